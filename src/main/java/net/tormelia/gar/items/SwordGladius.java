/*
 * Gladius weapon: base damage 6 plus a range rolled as 0 or 1, with its rarity and danger level
 * fields set in the constructor.
 */
package net.tormelia.gar.items;

import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;

public class SwordGladius extends Weapon{
	
	/**
	 * Creates a basic Gladius.
	 */
	public SwordGladius() {
		super(Item.Display.SWORD_GLADIUS);
		stats = new Modifier();
		int max = Game.getR().nextInt(2);
		stats.setStat(Modifier.Stat.DMG_BASE, 6);
		stats.setStat(Modifier.Stat.DMG_RANGE, max);
		rarity = 40;
		dangerLevel = 3;
	}

	@Override
	public String getName() {
		return "gladius";
	}
}
