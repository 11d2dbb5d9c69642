package net.tormelia.gar.items;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Modifier.Stat;

public class Staff extends Weapon {
	
	/**
	 * Charges left. A plain Staff starts with none, so its specialAttack does nothing.
	 */
	protected int uses;

	/**
	 * Creates a Staff.
	 */
	public Staff() {
		super(Display.STAFF_TEAL);
		stats = new Modifier();
		// DMG_RANGE is 0 or 1.
		int max = Game.getR().nextInt(2);
		stats.setStat(Stat.DMG_BASE, 2);
		stats.setStat(Stat.DMG_RANGE, max);
		uses = 0;
	}

	@Override
	public String getName() {
		return "wooden staff";
	}
	
	@Override
	public String getDisplayName() {
		if (this instanceof Staff) return super.getDisplayName();
		if (uses == 0) return getName() + "(depleted)";
		else return getName() + " ("+uses+")";
	}
	
	@Override
	public void specialAttack(Character user, Character target, int dmg) {
		// use runs only while charges remain and spends one each time, so uses never drops below
		// zero.
		if (uses > 0) {
			use(user, target, dmg);
			uses--;
		}
	}
	
	/**
	 * Should be overwritten with the staff's effect.
	 * @param	user			The one with the weapon
	 * @param	target			The one getting attacked
	 * @param	dmg				The attack damage
	 */
	public void use(Character user, Character target, int dmg) {
		
	}

}
