package net.tormelia.gar.ai;

import net.tormelia.gar.Character;
import net.tormelia.gar.items.BookAntitrap;
import net.tormelia.gar.items.BookBlink;
import net.tormelia.gar.items.Item;
import net.tormelia.gar.items.PotionElixer;
import net.tormelia.gar.items.PotionHealing;

/**
 * This AI priority will tell the mob to use an item at it's disposal
 * to save it's life. Items in order of priority are healing potions, antitrap books, 
 * elixirs, and blink books. It only comes up when a character is low on health.
 */
public class ActPanicItemUse extends Action {

	/**
	 * Creates a new action giving a character the opportunity to save itself.
	 * @param	me			The character to check
	 */
	public ActPanicItemUse(Character me) {
		super(me);
	}
	
	/**
	 * @see net.tormelia.gar.ai.Action#doAction()
	 */
	@Override
	public int doAction() {
		//item use! pick the first life-saving item in the inventory
		if (me.isLowOnHealth()) {
			// Each lookup passes a new instance to match against the inventory. The chain stops at
			// the first hit: healing, then antitrap, then elixir, then blink.
			Item i = me.getInventory().getItem(new PotionHealing());
			if (i == null) i = me.getInventory().getItem(new BookAntitrap());
			if (i == null) i = me.getInventory().getItem(new PotionElixer());
			if (i == null) i = me.getInventory().getItem(new BookBlink());
			if (i != null) {
				// The item is removed only when use reports success; the turn is spent either way.
				if (i.use(me)) me.getInventory().removeItem(i);
				return 1000;
			}
		}
		return 0;
	}

}
