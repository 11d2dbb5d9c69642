package net.tormelia.gar.ai;

import java.util.Vector;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;
import net.tormelia.gar.Sprite;

/**
 * This AI will make the mob stay 12 tiles away from other characters.
 */
public class ActCoward extends Action {

	/**
	 * Creates a new cowardly action for some character
	 * @param	me			The character to create an action for
	 */
	public ActCoward(Character me) {
		super(me);
	}

	/**
	 * @see net.tormelia.gar.ai.Action#doAction()
	 */
	@Override
	public int doAction() {
		//if someone on the hitlist is close, go get his distance on!
		if (me.getHitlist().size() != 0) {
			Character attacker = me.getHitlist().get(0);
			// Only the first hitlist member is checked, and only a distance under 12 tiles
			// triggers the retreat.
			if (attacker != null && me.distTo(attacker) < 12) {
				int dir = me.dirTo(attacker.getX(), attacker.getY());
				// Turning the direction toward the threat around gives the direction away from it.
				dir = Sprite.inverseDir(dir);
				return me.homeOn(dir);
			}
		}
		
		//otherwise, run from anyone within 12 tiles
		Vector<Character> characters = Game.getMap().getCharacters();
		for (int i = 0; i < characters.size(); i++) {
			// Skip the mob itself; the first character within 12 tiles in map order is the one
			// fled from.
			if (me.distTo(characters.get(i)) < 12 && characters.get(i) != me) {
				int dir = me.dirTo(characters.get(i).getX(), characters.get(i).getY());
				dir = Sprite.inverseDir(dir);
				return me.homeOn(dir);
			}	
		}
		
		return 0;
	}

}
