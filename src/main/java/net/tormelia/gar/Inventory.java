package net.tormelia.gar;

import java.util.Vector;

import net.tormelia.gar.items.Equipment;
import net.tormelia.gar.items.Item;
import net.tormelia.gar.items.Weapon;

public class Inventory {
	
	private Vector<Item> items;
	
	public Inventory() {
		items = new Vector<Item>();
	}
	
	/**
	 * Adds the given item to the inventory in alphabetical order.
	 * @param	toAdd The item to add
	 */
	public void addItem(Item toAdd) {
		int i;
		for (i = 0; i < items.size(); i++) {
			if (toAdd.getDisplayName().compareTo(this.getItem(i).getDisplayName()) < 0) {
				break;
			}
		}
		items.insertElementAt(toAdd, i);
	}
	
	/**
	 * Removes the given item from the inventory.
	 * @param	i The item to remove
	 */
	public void removeItem(Item i) {
		// Removes only the first element equal to i, and does nothing if there is none.
		items.remove(i);
	}
	
	/**
	 * Removes an item from the inventory.
	 * @param	n The index to remove from
	 */
	public void removeItem(int n) {
		// An index outside 0 to size-1 throws.
		items.remove(n);
	}
	
	/**
	 * Gets an item by its position in the inventory.
	 * @param	n The index of the item
	 * @return	The item in the inventory at n
	 */
	public Item getItem(int n) {
		return items.get(n);
	}

	/**
	 * returns the Item with the given Name
	 * @param name The name of the wanted Item
	 * @return The Item with the wanted Name, or a Null if no such item is found
	 */
	protected Item getItem(String name){
		// Matches on getName, not on the display name used for sorting, and returns the first
		// match.
		for(int i = 0; i < items.size(); i++)
			if(getItem(i).getName().equals(name))
				return getItem(i);
		return null;
	}
	
	/**
	 * Gets the item with the same name as the given one.
	 * @param	i The item to retrieve
	 * @return	The item with that name
	 */
	public Item getItem(Item i) {
		return getItem(i.getName());
	}
	
	/**
	 * Gets the inventory.
	 * @return	The vector holding the items
	 */
	public Vector<Item> getAllItems() {
		// This is the backing vector, so items added through it skip the alphabetical insert.
		return items;
	}
	
	/**
	 * Gets the first weapon in the inventory.
	 * @return	The first weapon found, or null if there is none
	 */
	public Weapon getWeapon() {
		for (int i = 0; i < items.size(); i++) {
			// The type is checked before the casts, which assume every WEAPON-slot item is a
			// Weapon.
			if (items.get(i).getType() == Item.Type.EQUIPMENT) {
				Equipment e = (Equipment)items.get(i);
				if (e.getSlotType() == Equipment.Slot.WEAPON)
					return (Weapon)items.get(i);
			}
		}
		return null;
	}
	
	/**
	 * Filters the items by type.
	 * @param	t The type to filter by
	 * @return	A vector of the items of that type
	 */
	public Vector<Item> filter(Item.Type t) {
		// A new vector is returned each time, but the items in it are the same objects.
		Vector<Item> result = new Vector<Item>();
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getType() == t) {
				result.add(items.get(i));
			}
		}
		return result;
	}
	
	/**
	 * Filters the equipment by slot.
	 * @param	s The slot to filter by
	 * @return	A vector of the equipment for that slot
	 */
	public Vector<Item> filter(Equipment.Slot s) {
		Vector<Item> result = new Vector<Item>();
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getType() == Item.Type.EQUIPMENT) {
				Equipment e = (Equipment)items.get(i);
				if (e.getSlotType() == s) {
					result.add(items.get(i));
				}
			}
		}
		return result;
	}
	
}
