package net.tormelia.gar.items;

import net.tormelia.gar.Character;

/**
 * Anything that can lie on a tile or be carried. Items are told apart by their name, so every
 * concrete item has its own fixed name and a cheap constructor (lookups build throw-away ones).
 */
public abstract class Item {

	/** What an item is for, which decides how characters handle it */
	public static enum Type {
		/** Worn or wielded in an equipment slot */
		EQUIPMENT,
		/** Used up when used, such as potions and lights */
		USABLE,
		/** Read for an effect */
		BOOK,
		/** Neither worn nor used, such as keys; item-use actions pass these over */
		MISC,
	}

	/**
	 * The image of an item. Each constant has its own image, found by the constant's name and
	 * stored at its ordinal, so there can be at most 100 of them.
	 */
	public static enum Display {
		RING_COLD,
		RING_LIZARD,
		RING_SPARK,
		SPEAR_STEEL,
		STAFF_TEAL,
		STAFF_RED,
		STAFF_BLUE,
		DARKBLADE,
		SWORD_FEATHER,
		SWORD_FROZEN,
		SWORD_GLADIUS,
		SWORD_OFFICER,
		SWORD_PLAIN,
		LIGHT_TORCH,
		SPEAR_BRONZE,
		SPEAR_BLOOD,
		ARMOR_BRONZE,
		ARMOR_STEEL,
		ARMOR_TRIMMED,
		HELMET_IRON,
		HELMET_DREAD,
		GLOVES_POWER,
		GLOVES_GHOST,
		BOOTS_PLAIN,
		BOOTS_STEEL,
		RING_GOLD,
		RING_BERSERK,
		POTION_HEALING,
		POTION_ELIXER,
		POTION_STRENGTH,
		LIGHT_LANTERN,
		BOOK_ANTITRAP,
		BOOK_BLINK,
		BOOK_LIZARD,
		KEY,
		RELIC,
	}

	private final Type type;
	/** The image shown for this item */
	protected Display display;
	/** How deep this item belongs; Map spawns it only from floor dangerLevel - 1 on */
	protected int dangerLevel;
	/** Percent chance that a spawn of this item is skipped */
	protected int rarity;

	/**
	 * Creates an item.
	 * @param	type				What the item is for
	 * @param	display				The display type
	 */
	protected Item(Type type, Display display) {
		this.type = type;
		this.display = display;
	}

	/**
	 * Gets the fixed name of this kind of item, which also identifies it.
	 * @return	The lower-case name
	 */
	public abstract String getName();

	/**
	 * Gets the name shown in lists and on tiles.
	 * @return	The name with any detail; by default the plain name
	 */
	public String getDisplayName() {
		return getName();
	}

	/**
	 * Gets what the item is for.
	 * @return	The item type
	 */
	public Type getType() {
		return type;
	}

	/**
	 * Gets the image of the item.
	 * @return	The display type
	 */
	public Display getDisplay() {
		return display;
	}

	/**
	 * Gets how deep the item belongs: Map spawns it only from floor dangerLevel - 1 on.
	 * @return	The danger level
	 */
	public int getDangerLevel() {
		return dangerLevel;
	}

	/**
	 * Gets the percent chance that a spawn of this item is skipped.
	 * @return	The rarity
	 */
	public int getRarity() {
		return rarity;
	}

	/**
	 * Uses the item.
	 * @param	user				The character using it
	 * @return	true if the item was used up or put on, so it leaves the inventory
	 */
	public boolean use(Character user) {
		return false;
	}

}
