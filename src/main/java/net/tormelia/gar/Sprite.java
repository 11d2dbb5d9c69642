package net.tormelia.gar;

/**
 * The picture of a character on the map: which sheet it is drawn from, the
 * cell it stands on and the direction it faces. Directions follow the keypad,
 * 1 to 9 with 5 the centre, and y grows downward.
 */
public class Sprite {
	
	/** The sprite sheets; a type's ordinal indexes the loaded images. */
	public static enum Type {
		SLIME_A, SLIME_B, SLIME_C, SLIME_D, SLIME_E, SLIME_F, EYEBALL, CRAB, SPARK, FLAME, CREEPER,
		SKELETON, SHADOW, GHOST, WRAITH, ARMOR, TURTLE, SOLDIER_A, SOLDIER_B, SNAIL, DREAD_K,
		LIZARD_A, LIZARD_B, LIZARD_C, ANDREWS, GRANDFATHER, HERO,
	}
	
	private Type type;
	private int x, y;
	private int facing;
	
	/**
	 * Creates a sprite facing south.
	 * @param	x The column it stands in
	 * @param	y The row it stands in
	 * @param	t The sheet it is drawn from
	 */
	public Sprite(int x, int y, Type t) {
		this.x = x;
		this.y = y;
		this.type = t;
		this.facing = 2;
	}
	
	/** @return The sheet this is drawn from */
	public Type getType() {
		return type;
	}
	
	/** @return The direction code this faces */
	public int getFacing() {
		return facing;
	}
	
	/** @param	dir The direction code to face */
	public void setFacing(int dir) {
		facing = dir;
	}
	
	/** @return The column */
	public int getX() {
		return x;
	}
	
	/** @return The row */
	public int getY() {
		return y;
	}
	
	/**
	 * Moves the sprite to a cell.
	 * @param	x The column
	 * @param	y The row
	 */
	public void setLoc(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	/**
	 * Gives the opposite direction.
	 * @param	dir A direction code
	 * @return	The direction pointing the other way
	 */
	public static int inverseDir(int dir) {
		return 10 - dir;
	}
	
	/**
	 * Gives the cell one step from a point in a direction.
	 * @param	x The starting column
	 * @param	y The starting row
	 * @param	dir The direction code
	 * @return	The neighbouring cell
	 */
	public static Point dirCoords(int x, int y, int dir) {
		return new Point(x + (dir - 1) % 3 - 1, y + 1 - (dir - 1) / 3);
	}
	
	/**
	 * Gives the cell one step from a point in a direction.
	 * @param	p The starting cell
	 * @param	dir The direction code
	 * @return	The neighbouring cell
	 */
	public static Point dirCoords(Point p, int dir) {
		return dirCoords(p.x, p.y, dir);
	}
}
