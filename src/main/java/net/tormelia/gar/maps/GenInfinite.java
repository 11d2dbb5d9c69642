package net.tormelia.gar.maps;

import net.tormelia.gar.Map;
import net.tormelia.gar.Tile;

/**
 * The general random generator: rooms joined in a chain by corridors, in any of the tile sets.
 */
public class GenInfinite extends GenBase {

	/**
	 * Creates a rooms-and-corridors generator
	 * @param map	The map to generate
	 */
	public GenInfinite(Map map) {
		super(map);
	}

	/** @inheritDoc */
	@Override
	public void generate() {
		randomLevel(Tile.Set.values()[r.nextInt(Tile.Set.values().length)]);
	}

	/** Lays 6 to 10 rooms, each joined to the one before by an L-shaped corridor. */
	@Override
	void build() {
		int px = 0, py = 0;
		for (int i = 6 + r.nextInt(5); i > 0; i--) {
			int rw = 3 + r.nextInt(7), rh = 2 + r.nextInt(4);
			int x0 = 2 + r.nextInt(w - 3 - rw), y0 = 3 + r.nextInt(h - 5 - rh);
			rect(x0, y0, x0 + rw - 1, y0 + rh - 1);
			int cx = x0 + rw / 2, cy = y0 + rh / 2;
			if (px != 0) {
				// Either leg may come first.
				if (r.nextBoolean()) {
					rect(px, py, cx, py);
					rect(cx, py, cx, cy);
				} else {
					rect(px, py, px, cy);
					rect(px, cy, cx, cy);
				}
			}
			px = cx;
			py = cy;
		}
	}

}
