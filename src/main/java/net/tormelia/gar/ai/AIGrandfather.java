package net.tormelia.gar.ai;

import java.util.Vector;

import net.tormelia.gar.Character;

/**
 * AI for the grandfather. Steps toward any hitlist member he can see.
 */
public class AIGrandfather extends Action {
	
	/**
	 * Creates a new grandfather AI.
	 * @param	me			The character with the AI
	 */
	public AIGrandfather(Character me) {
		// Only the first living hitlist member he can see is chased.
		super(me);
	}
	
	/**
	 * @see net.tormelia.gar.ai.Action#doAction()
	 */
	@Override
	public int doAction() {
		Vector<Character> hitlist = me.getHitlist();
		for (int i = 0; i < hitlist.size(); i++) {
			// Dead hitlist members are removed as they are met.
			if (hitlist.get(i).getHP() <= 0) hitlist.remove(i--);
			else if (me.inLoS(hitlist.get(i))) {
				//when he's within the top rows and the target is above him, he stays put
				if (me.getY() <= 10 && me.getY()-hitlist.get(i).getY() > 0) return 0;
				// The energy cost is whatever stepTo reports.
				return me.stepTo(me.dirTo(hitlist.get(i)));
			}
		}
		return 0;
	}

}
