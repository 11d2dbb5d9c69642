package net.tormelia.gar.items;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier.Stat;

/**
 * The dread knight's helmet. Its look can make a foe falter.
 */
public class HelmetDread extends Equipment {

	/**
	 * Creates a HelmetDread.
	 */
	public HelmetDread() {
		super(Type.EQUIPMENT, Slot.HEAD, Display.HELMET_DREAD);
		stats.setStat(Stat.ARMOR, 2);
		dangerLevel = 10;
	}

	/** @inheritDoc */
	@Override
	public String getName() {
		return "dread helmet";
	}

	/**
	 * A 15% chance per damaging hit that the target falters and loses half a turn.
	 * @see net.tormelia.gar.items.Equipment#specialAttack(Character, Character, int)
	 */
	@Override
	public void specialAttack(Character user, Character target, int dmg) {
		if (dmg > 0 && Game.getR().nextInt(100) < 15) {
			if (Game.getPC().inLoS(target)) {
				Game.msg(target.getName() + " falters before " + user.getName() + "'s " +
						this.getName() + ". ");
			}
			target.addDelay(500);
		}
	}

}
