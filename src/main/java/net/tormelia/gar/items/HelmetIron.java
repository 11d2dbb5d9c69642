/*
 * Defines head-slot equipment whose one point of armour shows in lists as "iron helmet [+1]".
 */
package net.tormelia.gar.items;

import net.tormelia.gar.Modifier.Stat;

/**
 * A plain helmet.
 */
public class HelmetIron extends Equipment {

	/**
	 * Creates a HelmetIron.
	 */
	public HelmetIron() {
		super(Type.EQUIPMENT, Slot.HEAD, Display.HELMET_IRON);
		stats.setStat(Stat.ARMOR, 1);
		// Rarity stays at 0.
		dangerLevel = 3;
	}

	/** @inheritDoc */
	@Override
	public String getName() {
		return "iron helmet";
	}

}
