package net.tormelia.gar.ai;

import java.util.Vector;

import net.tormelia.gar.Character;
import net.tormelia.gar.items.Equipment;
import net.tormelia.gar.items.Item;

/**
 * This causes a character to equip armor from its inventory into its first equipment slot
 * if that slot is empty.
 */
public class ActEquipArmor extends Action {
	
	/**
	 * Creates a new equip armor action for a character.
	 * @param	me			The character to equip armor to
	 */
	public ActEquipArmor(Character me) {
		super(me);
	}
	
	/**
	 * @see net.tormelia.gar.ai.Action#doAction()
	 */
	@Override
	public int doAction() {
		// Only the first slot declared in Equipment.Slot is ever filled by this action.
		Equipment.Slot s = Equipment.Slot.values()[0];
		if (me.getEquipment().getEquipped(s) == null) {
			Vector<Item> filter = me.getInventory().filter(s);
			if (filter.size() != 0) {
				// The cast assumes that filtering by slot returns only Equipment.
				me.equip((Equipment) filter.get(0));
				return 1000;
			}
		}
		return 0;
	}

}
