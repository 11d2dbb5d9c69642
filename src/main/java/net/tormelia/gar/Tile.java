package net.tormelia.gar;

import java.util.Vector;

import net.tormelia.gar.features.DungeonFeature;
import net.tormelia.gar.items.Item;

/**
 * A dungeon tile, could be any number of floor/wall/etc tiles.
 */
public class Tile {
	
	private Vector<Item> items;
	private DungeonFeature feature;
	private Type id;
	private Chip chip;

	/** Graphic chip used to render the tile */
	public static enum Chip {
		NULL,
		DSTAIR, 			DSTAIR_P,
		FOUNTAIN,			WATER_T,
		WATER_B,			SGLASS_B,
		SGLASS_T,			SARC_B,
		SARC_T,				BWALL_T,
		BWALL_B,			STONESQ,
		TILE,				USTAIR,
		USTAIR_P1,			USTAIR_P2,
		BAN_BLUE_B,			BAN_BLUE_T,
		BAN_RED_B,			BAN_RED_T,
		DIRT,				DRAGON_B,
		DRAGON_T,			STONESQ_2,
		WOOD_BRIDGE,		PIPE_B,
		PIPE_T,				TP_SPIKES,
		TP_ACID,			TP_UNSPRUNG,
		TP_PITFALL,			FL_DSTAIR,
		FL_USTAIR,			FL_PIPE_B,
		FL_PIPE_T,			FL_BWALL_B,
		FL_STONESQ,			VINE_B,
		VINE_T,				STONESQ_MOSS,
		FL_TILE,			GATE,
		BWALL_CRACK_B,		BWALL_CRACK_T,
		FOUNTAIN_BLOOD,		SKULL_1,
		SKULL_2,			TP_UNSPRUNG_DIRT,
		TP_UNSPRUNG_FL,
	}
	
	public static enum Set {
		DUNGEON,
		FLOODED,
		VINES,
	}
	
	/** Tile id's */
	public static enum Type {
		CEILING,
		WATER,
		WALL,
		FLOOR,
	}
	
	/** The result of a pickup attempt */
	public enum PickupResult {
		/** No items are here */
		NO_ITEM, 		
		/** A single item is here */
		ONE_ITEM,		
		/** Multiple items are here */
		MANY_ITEM,
	}
	
	/**
	 * Creates a new tile
	 * @param tileID the ID of this tile
	 */
	public Tile (Type tileID) {
		// chip stays null until generateChip or setChip sets it.
		this.id = tileID;
		items = new Vector<Item>();
	}
	
	/**
	 * Adds an item to this tile.
	 * @param i the item this tile now has
	 */
	public void addItem (Item i) {
		items.add(i);
	}
	
	/**
	 * Adds a group of items to this tile.
	 * @param items the items this tile now has
	 */
	public void addItem (Vector<Item> items) {
		for (int i = 0; i < items.size(); i++) {
			addItem(items.get(i));
		}
	}
	
	/**
	 * Adds an array of items to this tile. Only the first ten slots are read.
	 * @param itemArray the items to add
	 */
	public void addItem (Item[] itemArray) {
		// Always reads indices 0 to 9, so the array needs at least ten slots or this throws. Null
		// slots are skipped.
		for (int i = 0; i < 10; i++) {
			if (itemArray[i] != null) {
				addItem(itemArray[i]);
			}
		}
	}
	
	/**
	 * Manually sets the type of a tile. Brazen!
	 * @param newType the type it should now have
	 */
	public void setType (Type newType) {
		this.id = newType;
	}
	
	/**
	 * Manually sets the chip this tile should have. Incorrect usage may cause
	 * errors in rendering.
	 * @param newChip the new chip
	 */
	public void setChip (Chip newChip) {
		this.chip = newChip;
	}
	
	/**
	 * Informs the player what's on her floor tile.
	 * @return the description as a string
	 */
	public String getMsg () {
		// The trailing space lets callers append further messages. The result is empty when
		// nothing is here.
		if (items.size() > 0) {
			if (items.size() > 1) {
				return ("Several items are lying here. ");
			} else {
				return ("A " + items.get(0).getDisplayName() + " is lying here. ");
			}
		} else {
			return("");
		}
	}
	
	/**
	 * Sets the feature that is on this tile, or null to remove it. Might
	 * override what's there!
	 * @param dungeonFeature the feature this tile has
	 */
	public void setFeature (DungeonFeature dungeonFeature) {
		this.feature = dungeonFeature;
	}
	
	/**
	 * Examine the tile and get a description!
	 * @return the tile's description
	 */
	public String getDescription() {
		String out;
		// chip is null until generateChip or setChip runs, and switching on a null enum throws, so
		// WALL and FLOOR tiles need a chip before being described.
		switch (id) {
		case WALL:
			switch (chip) {
			case BWALL_B:
			case BWALL_CRACK_B:
			case BWALL_CRACK_T:
			case BWALL_T: 	out = "A wall"; 					break;
			case VINE_B:
			case VINE_T:	out = "A vine-covered wall";		break;
			case PIPE_B:
			case PIPE_T:
			case FL_PIPE_B:
			case FL_PIPE_T:	out = "A pipe";						break;
			case DRAGON_B:
			case DRAGON_T:	out = "A carved dragon"; 			break;
			case BAN_RED_B:
			case BAN_RED_T:
			case BAN_BLUE_B:
			case BAN_BLUE_T:out = "A banner"; 					break;
			case SARC_B:
			case SARC_T:	out = "A stone carving"; 			break;
			case SGLASS_B:
			case SGLASS_T:	out = "Stained glass"; 				break;
			default:		out = "A wall";
			} 
			break;
		case FLOOR:
			switch (chip) {
			case WOOD_BRIDGE:	out = "A wooden bridge";	break;
			case TILE:			out = "Tile floor";			break;
			case DIRT:			out = "Dirt";				break;
			default:			out = "Floor";
			}
			break;
		case WATER: out = "Water"; break;
		case CEILING: out = "Ceiling"; break;
		default:
			String info = "No terrain descriptor for:\n" + toString();
			Game.error(new ErrorReport(new Exception(), info));
			out = "";
		}
		
		// A feature with an empty name adds nothing to the description.
		if (feature != null && !"".equals(feature.getName())) {
			out += (", " + " a " + feature.getName());
		}
		
		return (out);
	}
	
	/**
	 * Returns information about possible pickups on this floor.
	 * @return info about (absence of) items
	 */
	public PickupResult pickup () {
		if (items.size() == 0) return PickupResult.NO_ITEM;
		else if (items.size() == 1) return PickupResult.ONE_ITEM;
		else return PickupResult.MANY_ITEM;
	}
	
	/**
	 * Picks one item up off this tile.
	 * @return the item from the tile
	 */
	public Item pickOneItem () {
		// Items come off oldest first. Throws on an empty tile, so check pickup() before calling.
		Item i = items.get(0);
		items.remove(0);
		return (i);
	}
	
	/**
	 * Gives a list of items on this tile.
	 * @return all items on this tile
	 */
	public Vector<Item> getItems () {
		// Returns the live vector, so changes to it change this tile.
		return (items);
	}
	
	/**
	 * Returns the tile type.
	 * @return the tile type
	 */
	public Type getID () {
		return (id);
	}
	
	/**
	 * Returns the chip that is assigned to this.
	 * @return the bitmap chip
	 */
	public Chip getChip() {
		return chip;
	}
	
	/**
	 * Returns the dungeon feature that is on this, if any.
	 * @return the feature or null if there isn't one
	 */
	public DungeonFeature getFeature() {
		return (feature);
	}
	
	/**
	 * Determines whether this tile is passable. Takes into account tile type
	 * only, features and others that refer to the entity on the tile may
	 * override this.
	 * @return whether this tile is passable at all to anything
	 */
	public boolean isBasePassable () {
		switch (id) {
		case WALL:
		case WATER:
		case CEILING:
			return false;
		case FLOOR:
			return true;
		default:
			String info = "No base tile ID found for " + id + "\nin tile" + this;
			Game.error(new ErrorReport(new Exception(), info));
			return false;
		}
	}
	
	/**
	 * Is this terrain passable? Top-level function, checks both the feature
	 * and the base tile.
	 * @return true if any entity can go here, false otherwise
	 */
	public boolean isPassable () {
		// A feature can block a tile but never opens a blocked base tile.
		if (feature != null && !feature.isPassable()) return false;
		return isBasePassable();
	}
	
	/**
	 * Checks whether this is transparent, eg allows rays and vision through
	 * @return there you go!
	 */
	public boolean isTransparent() {
		// WALL and WATER let vision through; other types follow base passability, so CEILING is
		// the only type here that blocks sight.
		switch (id) {
		case WALL:
		case WATER:
			return true;
		default:
			return isBasePassable();
		}
	}
	
	/**
	 * Checks whether an item can be placed on this tile.
	 * @return a bool, mayhaps
	 */
	public boolean canPutItemHere() {
		// Any feature stops item placement, even a passable one.
		if (isBasePassable() && this.feature == null) return true;
		return false;
	}
	
	/**
	 * Decides how to render this tile, called by map after it's made ahead of
	 * time. As long as walls are set correctly, ie in the order we want their
	 * eventual tiling to show up, this will be done completely sequentially.
	 * @param map the map we are in
	 * @param x our x location
	 * @param y our y location
	 */
	public void generateChip(Map map, int x, int y) {
		switch (id) {
		case CEILING:
			// In the vines set half of ceilings get moss; in other sets 10% use the second stone
			// chip.
			if (map.getChipset() == Set.VINES) {
				if (Game.getR().nextInt(100) < 50) {
					// MOSS!
					this.chip = Chip.STONESQ_MOSS;
				} else {
					this.chip = Chip.STONESQ;
				}
			} else {
				if (Game.getR().nextInt(100) < 10) {
					this.chip = Chip.STONESQ_2;
				} else {
					this.chip = Chip.STONESQ;
				}
			}
			break;
		// With a height of 20, rows 0, 1, 18 and 19 get plain tile whatever lies to either side.
		case FLOOR:
			// Rows near the top and bottom edges get plain tiles
			if (y < 2 || y > map.getHeight() - 3) {
				if (map.getChipset() == Set.FLOODED) {
					this.chip = Chip.FL_TILE;
				} else {
					this.chip = Chip.TILE;
				}
			} else if (map.getTile(x-1, y).id == Type.WATER
					&& map.getTile(x+1, y).id == Type.WATER) {
				this.chip = Chip.WOOD_BRIDGE;
			} else if (map.getChipset() == Set.FLOODED) {
				this.chip = Chip.FL_TILE;
			} else if (map.getChipset() == Set.VINES) {
				this.chip = Chip.DIRT;
			} else {
				this.chip = Chip.TILE;
			}
			break;
		// y == 0 is tested first, so row 0 never looks at a row above and always gets a top wall.
		case WALL:
			// Wall terrain, more fun!
			// If we're on top, we're just a top wall
			if (y == 0 || map.getTile(x, y-1).getID() != Type.WALL) {
				this.chip = Chip.BWALL_T;
			} else if (map.getChipset() == Set.VINES) {
				if (map.getTile(x-1, y).getID() == Type.WALL
						&& map.getTile(x+1, y).getID() == Type.WALL) {
					// 12 of 100 rolls turn a lower wall flanked by walls into vines.
					if (Game.getR().nextInt(100) < 12) {
						this.chip = Chip.VINE_B;
						// Writes into the tile above, replacing the chip that tile set in its own
						// pass. This only sticks if the row above was generated first; a later
						// pass over that tile would overwrite it.
						map.getTile(x, y-1).chip = Chip.VINE_T;
					} else {
						this.chip = Chip.BWALL_B;
					}
				} else {
					this.chip = Chip.BWALL_B;
				}
			} else if (map.getChipset() == Set.FLOODED) {
				this.chip = Chip.FL_BWALL_B;
			} else if (map.getTile(x-1, y).getID() == Type.WALL
					&& map.getTile(x+1, y).getID() == Type.WALL) {
				// One roll picks at most one decoration, each 3 points wide: 0-2 carving, 3-5
				// glass, 6-8 blue banner, 9-11 red banner, 12-14 dragon. So 15% are decorated and
				// 85% are plain.
				int r = Game.getR().nextInt(100);
				if (r < 3) {
					this.chip = Chip.SARC_B;
					// Same rule as the vines: the top half goes into the tile above and relies on
					// that row having been generated already.
					map.getTile(x, y-1).chip = Chip.SARC_T;
				} else if (r < 6) {
					this.chip = Chip.SGLASS_B;
					map.getTile(x, y-1).chip = Chip.SGLASS_T;
				} else if (r < 9) {
					this.chip = Chip.BAN_BLUE_B;
					map.getTile(x, y-1).chip = Chip.BAN_BLUE_T;
				} else if (r < 12) {
					this.chip = Chip.BAN_RED_B;
					map.getTile(x, y-1).chip = Chip.BAN_RED_T;
				} else if (r < 15) {
					this.chip = Chip.DRAGON_B;
					map.getTile(x, y-1).chip = Chip.DRAGON_T;
				} else {
					this.chip = Chip.BWALL_B;
				}
			} else {
				this.chip = Chip.BWALL_B;
			}
			break;
		// The y != 0 check comes first, so the top row never reads above itself.
		case WATER:
			// Water terrain, more fun!
			if (y != 0 && map.getTile(x, y-1).id == Type.WATER) {
				// Water above, so this is a lower water tile
				this.chip = Chip.WATER_B;
			} else if (Game.getR().nextInt(100) < 10
					&& map.getTile(x-1, y).id == Type.WATER
					&& map.getTile(x+1, y).id == Type.WATER) {
				// Turn this column of water into a wooden bridge
				for (int wy = y; map.getTile(x, wy).id == Type.WATER; wy++) {
					map.getTile(x, wy).id = Type.FLOOR;
					map.getTile(x, wy).chip = Tile.Chip.WOOD_BRIDGE;
				}
			} else {
				// top
				this.chip = Chip.WATER_T;
			}
			break;
		default:
			// Nothing to see here, move along
			break;
		}
	}
	
	@Override
	public String toString() {
		return id + "(" + chip + ")";
	}
}
