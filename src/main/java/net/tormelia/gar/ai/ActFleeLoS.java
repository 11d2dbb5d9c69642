package net.tormelia.gar.ai;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;
import net.tormelia.gar.Sprite;

/**
 * Once the player sees the subject, it runs away from the player. When it gets out of the
 * player's line of sight, it is removed from the map.
 */
public class ActFleeLoS extends Action {
	
	/**
	 * Set once the PC first sees the mob and never cleared.
	 */
	boolean fled = false;
	
	/**
	 * Creates a new action fleeing LoS on someone
	 * @param	me			The character to apply to
	 */
	public ActFleeLoS(Character me) {
		super(me);
	}
	
	/**
	 * @see net.tormelia.gar.ai.Action#doAction()
	 */
	@Override
	public int doAction() {
		if (fled) {
			if (Game.getPC().inLoS(me)) {
				int dir = me.dirTo(Game.getPC().getX(), Game.getPC().getY());
				dir = Sprite.inverseDir(dir);
				me.homeOn(dir);
				return 1000;
			} else {
				Game.getMap().removeCharacter(me);
				// Returns 1 rather than 0 so the intelligence stops after the mob has been
				// removed.
				return 1;
			}
		} else {
			if (Game.getPC().inLoS(me)) {
				// Noticing the PC uses a full turn; running starts on the next action.
				fled = true;
				return 1000;
			} else return 0;
		}
	}
}
