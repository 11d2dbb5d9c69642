/*
 * Officer's sword with fixed stats and no random roll: base damage 5, range 5 and an armor stat of
 * 2.
 */
package net.tormelia.gar.items;

import net.tormelia.gar.Modifier;
import net.tormelia.gar.Modifier.Stat;

public class SwordOfficer extends Weapon {

	/**
	 * Creates an Officer's sword.
	 */
	public SwordOfficer() {
		super(Item.Display.SWORD_OFFICER);
		stats = new Modifier();
		stats.setStat(Stat.DMG_BASE, 5);
		stats.setStat(Stat.DMG_RANGE, 5);
		stats.setStat(Stat.ARMOR, 2);
	}

	@Override
	public String getName() {
		return "officer's sword";
	}
	
}
