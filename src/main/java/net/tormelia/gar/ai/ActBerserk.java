package net.tormelia.gar.ai;

import java.util.Vector;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;

/**
 * Some monsters just go crazy and want to attack everything around them.
 * This actions makes them a-Okay with attacking anything within their sight.
 */
public class ActBerserk extends Action {
	
	/**
	 * Creates a new berserk action for some mob
	 * @param	me			The mob to apply rules to
	 */
	public ActBerserk(Character me) {
		super(me);
	}
	
	/**
	 * @see net.tormelia.gar.ai.Action#doAction()
	 */
	@Override
	public int doAction() {

		// Every visible hitlist member is a target here, whatever its HP.
		Vector<Character> hitlist = me.getHitlist();
		for (int i = 0; i < hitlist.size(); i++) {
			if (me.inLoS(hitlist.get(i))) {
				return me.pathfindTo(hitlist.get(i));
			}
		}
		
		// After that, any visible character of any faction becomes a target.
		hitlist = Game.getMap().getCharacters();
		for (int i = 0; i < hitlist.size(); i++) {
			// Skip the mob itself so it never picks itself as a target.
			if (hitlist.get(i) == me) continue;
			if (me.inLoS(hitlist.get(i))) {
				return me.pathfindTo(hitlist.get(i));
			}
		}
		
		return 0;
	}

}
