package net.tormelia.gar.items;

import net.tormelia.gar.Modifier.Stat;

/**
 * Light boots, good for sidestepping.
 */
public class BootsPlain extends Equipment {

	/**
	 * Creates a BootsPlain.
	 */
	public BootsPlain() {
		super(Type.EQUIPMENT, Slot.BOOTS, Display.BOOTS_PLAIN);
		stats.setStat(Stat.DODGE, 2);
	}

	/** @inheritDoc */
	@Override
	public String getName() {
		return "plain boots";
	}

}
