package net.tormelia.gar.items;

import net.tormelia.gar.Modifier.Stat;

/**
 * Gloves that put more force behind each blow.
 */
public class GlovesPower extends Equipment {

	/**
	 * Creates a GlovesPower.
	 */
	public GlovesPower() {
		super(Type.EQUIPMENT, Slot.GLOVES, Display.GLOVES_POWER);
		stats.setStat(Stat.DMG_BASE, 2);
		rarity = 40;
		dangerLevel = 6;
	}

	/** @inheritDoc */
	@Override
	public String getName() {
		return "power gloves";
	}

}
