package net.tormelia.gar.items;

import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Modifier.Stat;

/**
 * The lizard lancemen's spear, a weaker steel spear.
 */
public class SpearBronze extends Weapon {

	/**
	 * Creates a SpearBronze.
	 */
	public SpearBronze() {
		super(Item.Display.SPEAR_BRONZE);
		stats = new Modifier();
		// DMG_RANGE is 1, 2 or 3.
		int max = 1 + Game.getR().nextInt(3);
		stats.setStat(Stat.DMG_BASE, 2);
		stats.setStat(Stat.DMG_RANGE, max);
		stats.setStat(Stat.DODGE, -1);
	}

	/** @inheritDoc */
	@Override
	public String getName() {
		return "bronze spear";
	}

}
