package net.tormelia.gar.maps;

import net.tormelia.gar.Map;
import net.tormelia.gar.Tile;

/**
 * Flooded caverns: round blobs of floor joined by winding tunnels, with pools.
 */
public class GenBlob extends GenBase {

	/**
	 * Creates a blob cavern generator
	 * @param map	The map to generate
	 */
	public GenBlob(Map map) {
		super(map);
	}

	/** @inheritDoc */
	@Override
	public void generate() {
		randomLevel(Tile.Set.FLOODED);
	}

	/**
	 * Lays 4 to 7 blobs of overlapping discs, each joined to the one before by a tunnel that
	 * wanders towards it.
	 */
	@Override
	void build() {
		int px = 0, py = 0;
		for (int i = 4 + r.nextInt(4); i > 0; i--) {
			int cx = 4 + r.nextInt(w - 8), cy = 5 + r.nextInt(h - 10);
			for (int k = 0; k < 4; k++) {
				disc(cx + r.nextInt(7) - 3, cy + r.nextInt(5) - 2, 2 + r.nextInt(2));
			}
			// The tunnel steps towards the last blob two times in three, else to a random side.
			for (int x = px, y = py; px != 0 && (x != cx || y != cy);) {
				if (r.nextInt(3) > 0) {
					if (x != cx && (y == cy || r.nextBoolean())) {
						x += Integer.signum(cx - x);
					} else {
						y += Integer.signum(cy - y);
					}
				} else if (r.nextBoolean()) {
					x = Math.max(2, Math.min(w - 3, x + r.nextInt(3) - 1));
				} else {
					y = Math.max(4, Math.min(h - 4, y + r.nextInt(3) - 1));
				}
				rect(x, y, x, y);
			}
			px = cx;
			py = cy;
		}
	}

	/**
	 * Makes a disc of floor, clipped to the inside.
	 * @param cx	The centre's column
	 * @param cy	The centre's row
	 * @param rad	The radius
	 */
	private void disc(int cx, int cy, int rad) {
		for (int y = cy - rad; y <= cy + rad; y++) {
			for (int x = cx - rad; x <= cx + rad; x++) {
				if ((x - cx) * (x - cx) + (y - cy) * (y - cy) <= rad * rad + 1) {
					rect(x, y, x, y);
				}
			}
		}
	}

}
