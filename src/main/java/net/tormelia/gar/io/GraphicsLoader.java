package net.tormelia.gar.io;

import net.tormelia.gar.Sprite;
import net.tormelia.gar.Tile;
import net.tormelia.gar.items.Item;

/**
 * Loads the game's pictures. Each enum constant has one image file,
 * <code>&lt;base&gt;&lt;folder&gt;/&lt;constant name in lower case&gt;.png</code>, and its
 * image goes into the array slot of the constant's ordinal.
 * @param <T> The image type the parser makes
 */
public class GraphicsLoader<T> {

	/** The pictures that are neither sprites, tiles nor items. */
	public static enum Util {
		STATUS_BAR, MESSAGE_BAR, TITLE, GAME_OVER, MENU_BG, BLANK_BG, GAMEOVER_BG, DIARY_BG,
		LOS_UNKNOWN, LOS_KNOWN, LOS_VISIBLE, CURSOR,
	}

	/**
	 * Turns one image file into an image.
	 * @param <T> The image type made
	 */
	public static interface Parser<T> {
		/**
		 * Loads one image file.
		 * @param path The file's path
		 * @return The image
		 */
		T parse(String path);
	}

	private Parser<T> parser;
	private String base;

	/**
	 * Creates a loader.
	 * @param parser Loads each file
	 * @param base The folder holding the image folders, ending in "/"
	 */
	public GraphicsLoader(Parser<T> parser, String base) {
		this.parser = parser;
		this.base = base;
	}

	/**
	 * Loads one sprite sheet per Sprite.Type from the folder "sprites".
	 * @param images Filled at each type's ordinal
	 */
	public void loadSprites(T[] images) {
		load(images, Sprite.Type.values(), "sprites");
	}

	/**
	 * Loads one tile per Tile.Chip but NULL from the folder "tiles".
	 * @param images Filled at each chip's ordinal
	 */
	public void loadTiles(T[] images) {
		load(images, Tile.Chip.values(), "tiles");
	}

	/**
	 * Loads one picture per Item.Display from the folder "items".
	 * @param images Filled at each display's ordinal
	 */
	public void loadItems(T[] images) {
		load(images, Item.Display.values(), "items");
	}

	/**
	 * Loads one picture per Util from the folder "util".
	 * @param images Filled at each constant's ordinal
	 */
	public void loadUtil(T[] images) {
		load(images, Util.values(), "util");
	}

	/**
	 * Loads the file of every constant but Tile.Chip.NULL into its ordinal's slot.
	 * @param images The slots
	 * @param constants The constants to load
	 * @param folder The folder under the base
	 */
	private void load(T[] images, Enum<?>[] constants, String folder) {
		for (Enum<?> c : constants) {
			if (c == Tile.Chip.NULL) continue;
			images[c.ordinal()] = parser.parse(base + folder + "/" + c.name().toLowerCase() + ".png");
		}
	}

}
