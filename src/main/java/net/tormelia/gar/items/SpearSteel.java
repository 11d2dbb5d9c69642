/*
 * Steel spear weapon with fixed base damage, a randomly rolled damage range and a dodge penalty.
 */
package net.tormelia.gar.items;

import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Modifier.Stat;

public class SpearSteel extends Weapon {

	/**
	 * Creates a SpearSteel.
	 */
	public SpearSteel() {
		super(Item.Display.SPEAR_STEEL);
		stats = new Modifier();
		// The range rolls as 2, 3 or 4.
		int max = 2 + Game.getR().nextInt(3);
		stats.setStat(Stat.DMG_BASE, 3);
		stats.setStat(Stat.DMG_RANGE, max);
		stats.setStat(Stat.DODGE, -1);
	}

	@Override
	public String getName() {
		return "steel spear";
	}

}
