package net.tormelia.gar.ai;

import java.util.Vector;

import net.tormelia.gar.Character;
import net.tormelia.gar.Faction;
import net.tormelia.gar.Game;
import net.tormelia.gar.items.Item;

/**
 * Action tells the mobs to use usable items and books while enemies are in sight,
 * regardless of whether or not they're following them. If the current hitlist has nothing
 * in sight, check for hostile characters in sight. If no enemies, don't use items.
 */
public class ActPassiveItemUse extends Action {

	/**
	 * Creates a new action for passive item use for some lazy mobs.
	 * @param	me			The mob to give rules to
	 */
	public ActPassiveItemUse(Character me) {
		super(me);
	}

	/**
	 * @see net.tormelia.gar.ai.Action#doAction()
	 */
	@Override
	public int doAction() {
		
		//find if someone enemy-ish is in sight
		Vector<Character> hitlist = me.getHitlist();
		// The first enemy in sight; it is only tested for null below.
		Character enemy = null;
		for (int i = 0; i < hitlist.size(); i++) {
			if (me.inLoS(hitlist.get(i))) {
				enemy = hitlist.get(i);
				break;
			}
		}
		
		//nothing in the hitlist, check faction status
		if (enemy == null) {
			Vector<Character> characters = Game.getMap().getCharacters();
			for (int i = 0; i < characters.size(); i++) {
				Character c = characters.get(i);
				// Same hostility rule as ActAgression: only a HOSTILE relation makes a character
				// count.
				if (me.inLoS(c) && me.getFaction().relate(c.getFaction()) == Faction.Relation.HOSTILE) {
					enemy = characters.get(i);
					break;
				}
			}
		}
		
		//can see someone in the hitlist or a hostile! use items.
		if (enemy != null) {
			//any items with type USABLE or BOOK in his inventory?
			Vector<Item> items = me.getInventory().getAllItems();
			for (int i = 0; i < items.size(); i++) {
				// Only the first USABLE or BOOK item in inventory order is tried each turn.
				if (items.get(i).getType() == Item.Type.USABLE || items.get(i).getType() == Item.Type.BOOK) {
					// The return right after the removal means the loop never goes on over the
					// shortened list. A failed use leaves the item and still spends the turn.
					if (items.get(i).use(me)) me.getInventory().removeItem(items.get(i));
					return 1000;
				}
			}
		}
		return 0;
	}
}
