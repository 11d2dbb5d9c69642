package net.tormelia.gar.ai;

import net.tormelia.gar.Character;
import net.tormelia.gar.items.Equipment;

/**
 * Makes a character equip a weapon it's carrying when it has no weapon equipped.
 */
public class ActEquipWeapon extends Action {
	
	/**
	 * Creates a new actequipweapon for a character
	 * @param	me			The character to equip stuff to
	 */
	public ActEquipWeapon(Character me) {
		super(me);
	}
	
	/**
	 * @see net.tormelia.gar.ai.Action#doAction()
	 */
	@Override
	public int doAction() {
		// wpn may be null when no weapon is carried.
		Equipment wpn = me.getInventory().getWeapon();
		//if has a weapon in his inv, but not currently equipped
		if (wpn != null && wpn.getSlotType() == Equipment.Slot.WEAPON) if (me.getEquipment().getEquipped(Equipment.Slot.WEAPON) == null) {
			// The weapon leaves the inventory only when use reports success, but the turn is spent
			// either way.
			if (wpn.use(me)) me.getInventory().removeItem(wpn);
			return 1000;
		}
		return 0;
	}

}
