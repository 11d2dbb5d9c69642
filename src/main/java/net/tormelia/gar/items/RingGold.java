package net.tormelia.gar.items;

import net.tormelia.gar.Modifier.Stat;

/**
 * A gold ring that wards its wearer a little.
 */
public class RingGold extends Ring {

	/**
	 * Creates a RingGold.
	 */
	public RingGold() {
		super(Item.Display.RING_GOLD);
		stats.setStat(Stat.ARMOR, 1);
		stats.setStat(Stat.DODGE, 3);
		rarity = 30;
		dangerLevel = 4;
	}

	/** @inheritDoc */
	@Override
	public String getName() {
		return "gold ring";
	}

}
