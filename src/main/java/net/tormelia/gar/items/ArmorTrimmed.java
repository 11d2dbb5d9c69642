package net.tormelia.gar.items;

import net.tormelia.gar.Modifier.Stat;

/**
 * Fine steel body armour, trimmed for ease of movement.
 */
public class ArmorTrimmed extends Equipment {

	/**
	 * Creates an ArmorTrimmed.
	 */
	public ArmorTrimmed() {
		super(Type.EQUIPMENT, Slot.BODY, Display.ARMOR_TRIMMED);
		stats.setStat(Stat.ARMOR, 5);
		stats.setStat(Stat.DODGE, -1);
	}

	/** @inheritDoc */
	@Override
	public String getName() {
		return "trimmed armor";
	}

}
