package net.tormelia.gar.features;

import net.tormelia.gar.Tile;

/**
 * Something that sits on a tile over its terrain: stairs, fountains, gates, traps, teleporters.
 * A character activates a passable feature by stepping onto it and an impassable one by bumping
 * into it.
 */
public abstract class DungeonFeature {

	/** The chip drawn over the tile's own chip; NULL draws nothing */
	protected Tile.Chip appearance;

	/**
	 * Creates a new feature
	 * @param appearance	The chip it is drawn with
	 */
	public DungeonFeature(Tile.Chip appearance) {
		this.appearance = appearance;
	}

	/**
	 * Gives the chip this feature currently looks like.
	 * @return	The chip drawn over the tile
	 */
	public Tile.Chip getChip() {
		return appearance;
	}

	/**
	 * Tells whether characters may walk onto this feature's tile.
	 * @return	true if it can be stepped on
	 */
	public abstract boolean isPassable();

	/**
	 * Does what this feature does when a character steps onto it or bumps into it.
	 * @param activator	The character who set it off, or null (traps only)
	 */
	public abstract void activate(net.tormelia.gar.Character activator);

	/**
	 * Gives the name of this feature; an empty name is not mentioned in descriptions.
	 * @return	The feature's name
	 */
	public abstract String getName();

}
