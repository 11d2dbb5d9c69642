package net.tormelia.gar.ai;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;
import net.tormelia.gar.Point;
import net.tormelia.gar.Tile;

/**
 * This action causes the mob to pick up an item on the floor where it stands, or else
 * to move toward the nearest item if that item is in its line of sight. Otherwise it does nothing.
 */
public class ActItemPickup extends Action {

	/**
	 * Creates a new item pickup action for a mob
	 * @param	me			The charater to give rules to
	 */
	public ActItemPickup(Character me) {
		super(me);
	}

	/**
	 * @see net.tormelia.gar.ai.Action#doAction()
	 */
	@Override
	public int doAction() {
		Tile t = Game.getMap().getTile(me.getX(), me.getY());
		// Any result other than NO_ITEM counts as an item; only one item is taken per turn.
		if (t.pickup() != Tile.PickupResult.NO_ITEM) {
			me.pickUpItem(t.pickOneItem());
			return 1000;
		}
		Point p = Game.getMap().nearestItem(me);
		// The nearest item is chased only while visible. The result of homeOn is ignored, and the
		// turn costs 1000 EP either way.
		if (p != null && me.inLoS(p.x, p.y)) {
			me.homeOn(p.x, p.y);
			return 1000;
		}
		return 0;
	}

}
