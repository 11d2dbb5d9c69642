package net.tormelia.gar.ai;

import net.tormelia.gar.Character;
import net.tormelia.gar.Sprite;

/**
 * This AI tells the mob to run away from its attacker when it's low on health.
 */
public class ActFlee extends Action {

	/**
	 * Creates a new Flee action for a character.
	 * @param	me			The character to apply to
	 */
	public ActFlee(Character me) {
		super(me);
	}

	/**
	 * @see net.tormelia.gar.ai.Action#doAction()
	 */
	@Override
	public int doAction() {
		if (me.getHitlist().size() == 0) return 0;
		// Only the first hitlist member counts as the attacker.
		Character attacker = me.getHitlist().get(0);
		if (me.isLowOnHealth() && me.distTo(attacker) < 12) {
			int dir = me.dirTo(attacker.getX(), attacker.getY());
			dir = Sprite.inverseDir(dir);
			// The result of homeOn is ignored; fleeing costs 1000 EP even if no step was taken.
			me.homeOn(dir);
			return 1000;
		}
		return 0;
	}

}
