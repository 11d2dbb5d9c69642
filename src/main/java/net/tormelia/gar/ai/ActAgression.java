package net.tormelia.gar.ai;

import java.util.Vector;

import net.tormelia.gar.Character;
import net.tormelia.gar.Faction;
import net.tormelia.gar.Game;

/**
 * This AI pursues any living hitlist member in line of sight. If there is none and the mob
 * isn't low on health, it pursues any hostile character in line of sight.
 */
public class ActAgression extends Action {

	/**
	 * Creates a new agression AI for the given character.
	 * @param	me			The character to create this AI for
	 */
	public ActAgression(Character me) {
		super(me);
	}

	/**
	 * @see net.tormelia.gar.ai.Action#doAction()
	 */
	@Override
	public int doAction() {
		Vector<Character> hitlist = me.getHitlist();
		for (int i = 0; i < hitlist.size(); i++) {
			if (hitlist.get(i).getHP() <= 0) hitlist.remove(i--);
			else if (me.inLoS(hitlist.get(i))) {
				return me.pathfindTo(hitlist.get(i));
			}
		}
		
		// A mob low on health keeps chasing its hitlist but starts no new fights; returning 0 lets
		// a lower-priority action run.
		if (me.isLowOnHealth()) return 0;
		
		//target hostile characters in sight
		Vector<Character> characters = Game.getMap().getCharacters();
		for (int i = 0; i < characters.size(); i++) {
			Character c = characters.get(i);
			// Only a HOSTILE relation counts, and the first such character in map order is chosen,
			// not the nearest.
			if (me.inLoS(c) && me.getFaction().relate(c.getFaction()) == Faction.Relation.HOSTILE) {
				return me.pathfindTo(c);
			}
		}
		
		return 0;
	}

}
