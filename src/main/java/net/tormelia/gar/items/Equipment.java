package net.tormelia.gar.items;

import net.tormelia.gar.Character;
import net.tormelia.gar.Modifier;

/**
 * An item worn or wielded in one equipment slot. Its stats count towards the wearer's.
 */
public abstract class Equipment extends Item {

	/**
	 * The equipment slots. BODY must stay first (ActEquipArmor fills the first slot), and there
	 * can be at most 10 (Equipped).
	 */
	public static enum Slot {
		BODY,
		WEAPON,
		HEAD,
		GLOVES,
		BOOTS,
		RING,
	}

	private final Slot slot;
	/** The stats this piece gives its wearer; never null */
	protected Modifier stats;

	/**
	 * Creates a piece of equipment with no stats.
	 * @param	type				The item type
	 * @param	slot				The slot it goes in
	 * @param	display				The display type
	 */
	protected Equipment(Item.Type type, Slot slot, Display display) {
		super(type, display);
		this.slot = slot;
		stats = new Modifier();
	}

	/**
	 * Gets the stats of this piece: the live object, so changes to it stay.
	 * @return	The stats
	 */
	public Modifier getStats() {
		return stats;
	}

	/**
	 * Gets the slot this piece goes in.
	 * @return	The slot
	 */
	public Slot getSlotType() {
		return slot;
	}

	/**
	 * Runs after each attack of the wearer. Does nothing unless overridden.
	 * @param	user				The wearer
	 * @param	target				The one attacked
	 * @param	dmg					The damage dealt
	 */
	public void specialAttack(Character user, Character target, int dmg) {
	}

	/**
	 * Runs on each turn of the wearer. Does nothing unless overridden.
	 * @param	user				The wearer
	 */
	public void passiveEffect(Character user) {
	}

	/**
	 * Puts this piece on the user.
	 * @param	user				The one to wear it
	 * @return	Always true
	 */
	@Override
	public boolean use(Character user) {
		user.equip(this);
		return true;
	}

	/**
	 * Adds the damage of a weapon, as "(min-max)", and any armour, as "[+n]".
	 * @return	The name with stat detail
	 */
	@Override
	public String getDisplayName() {
		String s = getName();
		if (slot == Slot.WEAPON) {
			int base = stats.getStat(Modifier.Stat.DMG_BASE);
			s += " (" + base + "-" + (base + stats.getStat(Modifier.Stat.DMG_RANGE)) + ")";
		}
		int armor = stats.getStat(Modifier.Stat.ARMOR);
		if (armor != 0) s += " [" + (armor > 0 ? "+" : "") + armor + "]";
		return s;
	}

}
