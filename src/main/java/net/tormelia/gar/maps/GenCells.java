package net.tormelia.gar.maps;

import net.tormelia.gar.Map;
import net.tormelia.gar.Tile;

/**
 * Overgrown caves grown by a cellular automaton.
 */
public class GenCells extends GenBase {

	/**
	 * Creates a cave generator
	 * @param map	The map to generate
	 */
	public GenCells(Map map) {
		super(map);
	}

	/** @inheritDoc */
	@Override
	public void generate() {
		randomLevel(Tile.Set.VINES);
	}

	/**
	 * Seeds the inside with 55% floor, then five times makes each cell rock where at least five
	 * of the nine cells around it (itself included, outside counting as rock) are rock.
	 */
	@Override
	void build() {
		boolean[][] open = new boolean[h][w];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				open[y][x] = inside(x, y) && r.nextInt(100) < 55;
			}
		}
		for (int step = 0; step < 5; step++) {
			boolean[][] next = new boolean[h][w];
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					int rock = 0;
					for (int dy = -1; dy <= 1; dy++) {
						for (int dx = -1; dx <= 1; dx++) {
							if (!inside(x + dx, y + dy) || !open[y + dy][x + dx]) {
								rock++;
							}
						}
					}
					next[y][x] = inside(x, y) && rock < 5;
				}
			}
			open = next;
		}
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				if (open[y][x]) {
					data[y][x] = Tile.Type.FLOOR;
				}
			}
		}
	}

}
