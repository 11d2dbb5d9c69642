package net.tormelia.gar.items;

public abstract class Weapon extends Equipment {

	/**
	 * Create a Weapon.
	 * @param	display				The display type
	 */
	protected Weapon(Display display) {
		// Every weapon is equipment that goes in the weapon slot.
		super(Type.EQUIPMENT, Slot.WEAPON, display);
	}

}
