/*
 * Defines boot-slot equipment with +2 armour and -1 dodge, listed by Equipment as "steel boots
 * [+2]".
 */
package net.tormelia.gar.items;

import net.tormelia.gar.Modifier.Stat;

/**
 * Armoured boots.
 */
public class BootsSteel extends Equipment {

	/**
	 * Creates a BootsSteel.
	 */
	public BootsSteel() {
		super(Type.EQUIPMENT, Slot.BOOTS, Display.BOOTS_STEEL);
		stats.setStat(Stat.ARMOR, 2);
		stats.setStat(Stat.DODGE, -1);
		// Rarity stays at 0.
		dangerLevel = 5;
	}

	/** @inheritDoc */
	@Override
	public String getName() {
		return "steel boots";
	}

}
