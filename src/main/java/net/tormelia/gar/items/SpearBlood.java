package net.tormelia.gar.items;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Modifier.Stat;

/**
 * A spear that drains health from those it wounds.
 */
public class SpearBlood extends Weapon {

	/**
	 * Creates a SpearBlood.
	 */
	public SpearBlood() {
		super(Item.Display.SPEAR_BLOOD);
		stats = new Modifier();
		// DMG_RANGE is 3 or 4.
		int max = 3 + Game.getR().nextInt(2);
		stats.setStat(Stat.DMG_BASE, 4);
		stats.setStat(Stat.DMG_RANGE, max);
		stats.setStat(Stat.DODGE, -1);
		dangerLevel = 15;
	}

	/** @inheritDoc */
	@Override
	public String getName() {
		return "blood spear";
	}

	/**
	 * A damaging hit on a target that can be drained gives back one plus a quarter of the damage.
	 * @see net.tormelia.gar.items.Equipment#specialAttack(Character, Character, int)
	 */
	@Override
	public void specialAttack(Character user, Character target, int dmg) {
		if (dmg > 0 && !target.getFlag(Modifier.Flag.CANT_DRAIN)) {
			int drain = 1 + dmg / 4;
			if (Game.getPC().inLoS(user)) {
				Game.msg(user.getName() + " drains " + drain + " health via the " +
						this.getName() + ". ");
			}
			user.recover(drain);
		}
	}

}
