package net.tormelia.gar.items;

import net.tormelia.gar.Modifier.Stat;

/**
 * Heavy body armour: more protection, harder to dodge in.
 */
public class ArmorSteel extends Equipment {

	/**
	 * Creates an ArmorSteel.
	 */
	public ArmorSteel() {
		super(Type.EQUIPMENT, Slot.BODY, Display.ARMOR_STEEL);
		stats.setStat(Stat.ARMOR, 4);
		stats.setStat(Stat.DODGE, -3);
		rarity = 40;
		dangerLevel = 8;
	}

	/** @inheritDoc */
	@Override
	public String getName() {
		return "steel armor";
	}

}
