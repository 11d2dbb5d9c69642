/*
 * Defines body armour that trades one point of dodge for two of armour, so Equipment lists it as
 * "bronze armor [+2]".
 */
package net.tormelia.gar.items;

import net.tormelia.gar.Modifier.Stat;

/**
 * Light body armour.
 */
public class ArmorBronze extends Equipment {

	/**
	 * Creates an ArmorBronze.
	 */
	public ArmorBronze() {
		super(Type.EQUIPMENT, Slot.BODY, Display.ARMOR_BRONZE);
		stats.setStat(Stat.ARMOR, 2);
		stats.setStat(Stat.DODGE, -1);
		// Rarity stays at 0.
		dangerLevel = 2;
	}

	/** @inheritDoc */
	@Override
	public String getName() {
		return "bronze armor";
	}

}
