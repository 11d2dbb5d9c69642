/*
 * Rapier with low base damage and a damage range rolled at creation.
 */
package net.tormelia.gar.items;

import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;

public class SwordRapier extends Weapon {

	/**
	 * Creates a SwordRapier.
	 */
	public SwordRapier() {
		super(Item.Display.SWORD_PLAIN);
		stats = new Modifier();
		// Range is 2 or 3 over a base of 2.
		int max = Game.getR().nextInt(2) + 2;
		stats.setStat(Modifier.Stat.DMG_BASE, 2);
		stats.setStat(Modifier.Stat.DMG_RANGE, max);
	}

	@Override
	public String getName() {
		return "rapier";
	}

}
