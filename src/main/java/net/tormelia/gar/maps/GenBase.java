package net.tormelia.gar.maps;

import java.util.ArrayDeque;
import java.util.Random;
import java.util.Vector;

import net.tormelia.gar.Game;
import net.tormelia.gar.Map;
import net.tormelia.gar.MapGenerator;
import net.tormelia.gar.Point;
import net.tormelia.gar.Tile;
import net.tormelia.gar.features.Fountain;

/**
 * Tools shared by the random generators and the hand-laid maps of this package. Floor stays off
 * the outer ring and the top three and bottom two rows, so every tile's chip can look at its
 * neighbours and both stairs fit. A wall is a face seen from the floor: the two ceiling cells
 * above a floor cell become WALL.
 */
abstract class GenBase extends MapGenerator {

	/** The map's size */
	protected int w, h;
	/** Where the stairs go */
	protected Point up, down;
	/** The random source */
	protected Random r;

	/**
	 * Creates a generator for a map
	 * @param map	The map to generate
	 */
	GenBase(Map map) {
		super(map);
		w = map.getWidth();
		h = map.getHeight();
		r = Game.getR();
	}

	/** Lays one random attempt of FLOOR on a fresh all-CEILING data. */
	void build() {
	}

	/**
	 * Builds a random level: attempts until the largest connected floor is big enough and both
	 * stairs fit, then makes the tiles with their chipset and stairs.
	 * @param set	The tile set of the level; FLOODED levels get pools
	 */
	protected void randomLevel(Tile.Set set) {
		do {
			init();
			build();
			keepLargest();
			if (set == Tile.Set.FLOODED) {
				pools();
			}
			walls();
		} while (count(Tile.Type.FLOOR) < w * h / 6 || !placeStairs());
		convert();
		setChipset(set);
		stairs();
	}

	/**
	 * Tells whether a cell may be floor: off the outer ring, below row 2 and above the last two.
	 * @param x	The column
	 * @param y	The row
	 * @return	true if floor may go there
	 */
	boolean inside(int x, int y) {
		return x >= 1 && x <= w - 2 && y >= 3 && y <= h - 3;
	}

	/**
	 * Makes a rectangle floor, clipped to the inside.
	 * @param x0	Left column
	 * @param y0	Top row
	 * @param x1	Right column
	 * @param y1	Bottom row
	 */
	void rect(int x0, int y0, int x1, int y1) {
		for (int y = Math.min(y0, y1); y <= Math.max(y0, y1); y++) {
			for (int x = Math.min(x0, x1); x <= Math.max(x0, x1); x++) {
				if (inside(x, y)) {
					data[y][x] = Tile.Type.FLOOR;
				}
			}
		}
	}

	/**
	 * Counts the cells of a type.
	 * @param t	The type
	 * @return	How many cells of data have it
	 */
	int count(Tile.Type t) {
		int n = 0;
		for (Tile.Type[] row : data) {
			for (Tile.Type c : row) {
				if (c == t) {
					n++;
				}
			}
		}
		return n;
	}

	/**
	 * Labels the FLOOR cells by 4-connected area.
	 * @return	The area number of each cell, 0 for non-floor; areas count from 1
	 */
	int[][] areas() {
		int[][] a = new int[h][w];
		int n = 0;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				if (data[y][x] != Tile.Type.FLOOR || a[y][x] != 0) {
					continue;
				}
				n++;
				ArrayDeque<int[]> q = new ArrayDeque<int[]>();
				q.add(new int[] { x, y });
				a[y][x] = n;
				while (!q.isEmpty()) {
					int[] c = q.poll();
					for (int d = 0; d < 4; d++) {
						int nx = c[0] + (d == 0 ? 1 : d == 1 ? -1 : 0);
						int ny = c[1] + (d == 2 ? 1 : d == 3 ? -1 : 0);
						if (nx >= 0 && ny >= 0 && nx < w && ny < h && a[ny][nx] == 0
								&& data[ny][nx] == Tile.Type.FLOOR) {
							a[ny][nx] = n;
							q.add(new int[] { nx, ny });
						}
					}
				}
			}
		}
		return a;
	}

	/** Turns every floor outside the largest connected area back into ceiling. */
	void keepLargest() {
		int[][] a = areas();
		int[] size = new int[w * h + 1];
		int best = 0;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				size[a[y][x]]++;
			}
		}
		for (int i = 1; i < size.length; i++) {
			if (size[i] > size[best] || best == 0) {
				best = i;
			}
		}
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				if (a[y][x] != best) {
					data[y][x] = Tile.Type.CEILING;
				}
			}
		}
	}

	/**
	 * Sinks a few pools into open floor. Each lies wholly inside a ring of floor and away from
	 * other water, so the floor stays connected around it and any bridge the chips lay across it
	 * lands on floor at both ends.
	 */
	void pools() {
		for (int i = 0; i < 40; i++) {
			int pw = 2 + r.nextInt(4), ph = 2 + r.nextInt(2);
			int x0 = 2 + r.nextInt(w - 4 - pw), y0 = 4 + r.nextInt(h - 7 - ph);
			boolean ok = true;
			for (int y = y0 - 2; y <= y0 + ph + 1 && ok; y++) {
				for (int x = x0 - 2; x <= x0 + pw + 1 && ok; x++) {
					boolean ring = y >= y0 - 1 && y <= y0 + ph && x >= x0 - 1 && x <= x0 + pw;
					Tile.Type t = y >= 0 && x >= 0 && y < h && x < w ? data[y][x] : Tile.Type.CEILING;
					ok = ring ? t == Tile.Type.FLOOR : t != Tile.Type.WATER;
				}
			}
			if (ok) {
				for (int y = y0; y < y0 + ph; y++) {
					for (int x = x0; x < x0 + pw; x++) {
						data[y][x] = Tile.Type.WATER;
					}
				}
			}
		}
	}

	/** Raises a wall face on the (up to two) ceiling cells above each floor cell. */
	void walls() {
		for (int y = 2; y < h; y++) {
			for (int x = 0; x < w; x++) {
				if (data[y][x] == Tile.Type.FLOOR && data[y - 1][x] == Tile.Type.CEILING) {
					data[y - 1][x] = Tile.Type.WALL;
					if (data[y - 2][x] == Tile.Type.CEILING) {
						data[y - 2][x] = Tile.Type.WALL;
					}
				}
			}
		}
	}

	/**
	 * Tells whether the cells of a column are all ceiling or wall.
	 * @param x		The column
	 * @param y0	The first row
	 * @param y1	The last row
	 * @return	true if every cell is in bounds and solid
	 */
	boolean solid(int x, int y0, int y1) {
		for (int y = y0; y <= y1; y++) {
			if (x < 0 || y < 0 || x >= w || y >= h
					|| (data[y][x] != Tile.Type.CEILING && data[y][x] != Tile.Type.WALL)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Picks the stairs: the up stairs cut into the solid rock above a random floor cell, the down
	 * stairs below the floor cell farthest from them. Their cells become FLOOR in data.
	 * @return	false if either has no room
	 */
	boolean placeStairs() {
		Vector<Point> ups = new Vector<Point>();
		for (int y = 4; y < h; y++) {
			for (int x = 1; x < w - 1; x++) {
				if (data[y][x] == Tile.Type.FLOOR && solid(x, y - 4, y - 1)
						&& solid(x - 1, y - 3, y - 1) && solid(x + 1, y - 3, y - 1)) {
					ups.add(new Point(x, y - 3));
				}
			}
		}
		if (ups.isEmpty()) {
			return false;
		}
		up = ups.get(r.nextInt(ups.size()));
		column(up.x, up.y, up.y + 2);
		down = null;
		for (int y = 0; y < h - 3; y++) {
			for (int x = 1; x < w - 1; x++) {
				if (data[y][x] == Tile.Type.FLOOR && solid(x, y + 1, y + 3)
						&& solid(x - 1, y + 1, y + 2) && solid(x + 1, y + 1, y + 2)
						&& (down == null || Math.abs(x - up.x) + Math.abs(y - up.y)
								> Math.abs(down.x - up.x) + Math.abs(down.y - 2 - up.y))) {
					down = new Point(x, y + 2);
				}
			}
		}
		if (down == null) {
			return false;
		}
		column(down.x, down.y - 1, down.y);
		return true;
	}

	/**
	 * Makes part of a column FLOOR, unclipped (stair cells).
	 * @param x		The column
	 * @param y0	The first row
	 * @param y1	The last row
	 */
	private void column(int x, int y0, int y1) {
		for (int y = y0; y <= y1; y++) {
			data[y][x] = Tile.Type.FLOOR;
		}
	}

	/** Records the stair locations on the map and builds both stairs. */
	void stairs() {
		map.setDownStairLoc(down);
		map.setUpStairLoc(up);
		addUpStairs(up);
		addDownStairs(down);
	}

	/**
	 * Lays a hand-drawn level, one string of layout characters per row, then builds its stairs.
	 * '#' ceiling, 'W' wall, '.' floor, '~' water, 'U' and 'D' the up and down stair points.
	 * Walls with a fixed look (the upper half where the cell above is no wall): 'S' stained
	 * glass, 'C' carving, 'R' red and 'B' blue banner, 'G' dragon, 'P' pipe (the flooded pipe in
	 * the FLOODED set). Floors with a fixed look: '=' wooden bridge, 'k' skull. 'F' is floor
	 * holding a stone pool. Every other chip is left to the map.
	 * @param rows	The layout, h strings of w characters
	 * @param set	The tile set of the level
	 */
	void lay(String[] rows, Tile.Set set) {
		init();
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				char c = rows[y].charAt(x);
				data[y][x] = c == '~' ? Tile.Type.WATER
						: "WSCRBGP".indexOf(c) >= 0 ? Tile.Type.WALL
						: ".=kF".indexOf(c) >= 0 ? Tile.Type.FLOOR : Tile.Type.CEILING;
				if (c == 'U') {
					up = new Point(x, y);
				} else if (c == 'D') {
					down = new Point(x, y);
				}
			}
		}
		convert();
		setChipset(set);
		Tile.Chip[][] pairs = { { Tile.Chip.SGLASS_T, Tile.Chip.SGLASS_B },
				{ Tile.Chip.SARC_T, Tile.Chip.SARC_B }, { Tile.Chip.BAN_RED_T, Tile.Chip.BAN_RED_B },
				{ Tile.Chip.BAN_BLUE_T, Tile.Chip.BAN_BLUE_B }, { Tile.Chip.DRAGON_T, Tile.Chip.DRAGON_B },
				{ Tile.Chip.PIPE_T, Tile.Chip.PIPE_B } };
		Tile.Chip[] floors = { Tile.Chip.WOOD_BRIDGE, Tile.Chip.SKULL_1 };
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				char c = rows[y].charAt(x);
				int k = "SCRBGP".indexOf(c);
				if (k >= 0) {
					boolean top = y == 0 || data[y - 1][x] != Tile.Type.WALL;
					Tile.Chip chip = pairs[k][top ? 0 : 1];
					if (set == Tile.Set.FLOODED && c == 'P') {
						chip = top ? Tile.Chip.FL_PIPE_T : Tile.Chip.FL_PIPE_B;
					}
					map.getTile(x, y).setChip(chip);
				} else if ("=k".indexOf(c) >= 0) {
					map.getTile(x, y).setChip(floors["=k".indexOf(c)]);
				} else if (c == 'F') {
					map.getTile(x, y).setFeature(new Fountain());
				}
			}
		}
		stairs();
	}

}
