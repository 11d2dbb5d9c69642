package net.tormelia.gar.ai;

import java.util.Vector;

import net.tormelia.gar.Character;

/**
 * This AI prioritzes attacking an enemy that is in the attacker list.
 * It pathfinds toward any living hitlist member in line of sight.
 */
public class ActRevenge extends Action {
	
	/**
	 * Creates a new rule to get REVENGE! for a mob
	 * @param	me			The mob to apply the rules to
	 */
	public ActRevenge(Character me) {
		super(me);
	}
	
	/**
	 * @see net.tormelia.gar.ai.Action#doAction()
	 */
	@Override
	public int doAction() {
		Vector<Character> hitlist = me.getHitlist();
		for (int i = 0; i < hitlist.size(); i++) {
			// Dead hitlist members are removed as they are met; only the first visible living
			// member is pursued.
			if (hitlist.get(i).getHP() <= 0) hitlist.remove(i--);
			else if (me.inLoS(hitlist.get(i))) {
				return me.pathfindTo(hitlist.get(i));
			}
		}
		return 0;
	}

}
