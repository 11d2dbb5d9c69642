package net.tormelia.gar.ai;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;
import net.tormelia.gar.Point;
import net.tormelia.gar.Sprite;

/**
 * This AI makes the mob lash out at adjacent characters. It checks the neighboring squares in
 * direction order and homes on the first character it finds.
 */
public class ActFlail extends Action {
	
	/**
	 * Creates a new flailing action for some mob
	 * @param	me			The mob to make flail, flail like a chicken with it's head cut off
	 */
	public ActFlail(Character me) {
		super(me);
	}
	
	/**
	 * @see net.tormelia.gar.ai.Action#doAction()
	 */
	@Override
	public int doAction() {
		// Direction 5 is skipped, leaving eight neighbouring squares checked in order 1 to 9.
		for (int dir = 1; dir <= 9; dir++) {
			if (dir == 5) continue;
			Point p = Sprite.dirCoords(me.getX(), me.getY(), dir);
			Character c = Game.getMap().charAt(p);
			// The first occupied square wins, so lower direction numbers go first. The cost is
			// whatever homeOn reports.
			if (c != null) return me.homeOn(c);
		}
		return 0;
	}

}
