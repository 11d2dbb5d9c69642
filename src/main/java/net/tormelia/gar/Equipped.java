package net.tormelia.gar;

import java.util.Objects;

import net.tormelia.gar.items.Equipment;

public class Equipped {
	
	public static final int ARRAY_SIZE = 10;
	/**
	 * Slots are indexed by Equipment.Slot ordinal, so that enum must have no more than 10
	 * constants.
	 */
	private Equipment equipment[] = new Equipment[ARRAY_SIZE];
	
	public Equipment[] getItems() {
		// This returns the backing array itself, so writes to it change what is equipped.
		return equipment;
	}
	
	public Equipment getEquipped(Equipment.Slot et) {
		return equipment[et.ordinal()];
	}
	
	/**
	 * Returns whatever was in that slot before, or null if the slot was empty.
	 */
	public Equipment equip(Equipment e) {
		Equipment temp = equipment[e.getSlotType().ordinal()];
		equipment[e.getSlotType().ordinal()] = e;
		return temp;
	}
	
	/**
	 * Clears the slot for e's type even if a different item is in it.
	 */
	public void unequip(Equipment e) {
		equipment[e.getSlotType().ordinal()] = null;
	}
	/**
	 * 
	 * @param targetItemName the name of the item to look for
	 * @return true if an item with this name matches to any slot in equipment
	 */
	public boolean isEquipped(String targetItemName) {
		for(int i = 0; i < ARRAY_SIZE; i++){
			if(equipment[i] != null && Objects.equals(equipment[i].getName(), targetItemName))
				return true;
		}
		return false;
	}
}
