package net.tormelia.gar.items;

import net.tormelia.gar.Modifier.Stat;

/**
 * A ring of reckless fury: harder blows, weaker guard.
 */
public class RingBerserk extends Ring {

	/**
	 * Creates a RingBerserk.
	 */
	public RingBerserk() {
		super(Item.Display.RING_BERSERK);
		stats.setStat(Stat.DMG_BASE, 4);
		stats.setStat(Stat.ARMOR, -2);
		dangerLevel = 15;
	}

	/** @inheritDoc */
	@Override
	public String getName() {
		return "berserk ring";
	}

}
