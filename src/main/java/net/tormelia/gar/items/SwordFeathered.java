/*
 * Light sword trading base damage for a dodge bonus; both its damage range and dodge are rolled at
 * creation.
 */
package net.tormelia.gar.items;

import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Modifier.Stat;

public class SwordFeathered extends Weapon {

	/**
	 * Creates a SwordFeathered.
	 */
	public SwordFeathered() {
		super(Item.Display.SWORD_FEATHER);
		stats = new Modifier();
		// Range rolls as 1 or 2; dodge as 3 or 4.
		int max = 1 + Game.getR().nextInt(2);
		stats.setStat(Stat.DMG_BASE, 2);
		stats.setStat(Stat.DMG_RANGE, max);
		stats.setStat(Stat.DODGE, 3 + Game.getR().nextInt(2));
	}

	@Override
	public String getName() {
		return "feathered sword";
	}
	
}
