package net.tormelia.gar;

/**
 * A cell on a map, x being the column and y the row. Points are equal when
 * their coordinates are.
 */
public class Point {
	
	public int x, y;
	
	/**
	 * Creates a new point.
	 * @param	x The column
	 * @param	y The row
	 */
	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	/** Points with the same coordinates are equal. */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Point)) return false;
		Point p = (Point)o;
		return p.x == x && p.y == y;
	}
	
	/** Matches equals. */
	@Override
	public int hashCode() {
		return x * 31 + y;
	}
	
	/** Shows the point as (x, y). */
	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}
