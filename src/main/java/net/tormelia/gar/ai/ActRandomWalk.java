package net.tormelia.gar.ai;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;

/**
 * For the lazy monsters that want to do nothing but wander around.
 */
public class ActRandomWalk extends Action {

	/**
	 * Creates a random walk for a lazy mob.
	 * @param	me			The mob to make wander
	 */
	public ActRandomWalk(Character me) {
		super(me);
	}

	/**
	 * @see net.tormelia.gar.ai.Action#doAction()
	 */
	@Override
	public int doAction() {
		// nextInt(8) + 1 gives directions 1 to 8; the turn costs 1000 EP whether or not the step
		// succeeds.
		me.stepTo(Game.getR().nextInt(8) + 1);
		return 1000;
	}

}
