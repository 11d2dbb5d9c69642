package net.tormelia.gar.maps;

import java.util.ArrayDeque;

import net.tormelia.gar.Map;
import net.tormelia.gar.Tile;

/**
 * A maze of narrow passages with a few loops. Passage rows lie three apart, so each has room
 * for its wall face.
 */
public class GenMaze extends GenBase {

	/**
	 * Creates a maze generator
	 * @param map	The map to generate
	 */
	public GenMaze(Map map) {
		super(map);
	}

	/** @inheritDoc */
	@Override
	public void generate() {
		randomLevel(Tile.Set.DUNGEON);
	}

	/**
	 * Carves a depth-first maze over cells at (2 + 2i, 4 + 3j), then opens some extra links.
	 */
	@Override
	void build() {
		int nx = (w - 3) / 2, ny = (h - 4) / 3;
		boolean[][] seen = new boolean[ny][nx];
		ArrayDeque<int[]> stack = new ArrayDeque<int[]>();
		stack.push(new int[] { r.nextInt(nx), r.nextInt(ny) });
		seen[stack.peek()[1]][stack.peek()[0]] = true;
		int[][] dirs = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };
		while (!stack.isEmpty()) {
			int[] c = stack.peek();
			rect(2 + 2 * c[0], 4 + 3 * c[1], 2 + 2 * c[0], 4 + 3 * c[1]);
			int[] d = null;
			for (int k = 0, n = 0; k < 4; k++) {
				int i = c[0] + dirs[k][0], j = c[1] + dirs[k][1];
				if (i >= 0 && j >= 0 && i < nx && j < ny && !seen[j][i] && r.nextInt(++n) == 0) {
					d = dirs[k];
				}
			}
			if (d == null) {
				stack.pop();
				continue;
			}
			link(c[0], c[1], d);
			seen[c[1] + d[1]][c[0] + d[0]] = true;
			stack.push(new int[] { c[0] + d[0], c[1] + d[1] });
		}
		for (int k = nx * ny / 8; k > 0; k--) {
			int i = r.nextInt(nx - 1), j = r.nextInt(ny - 1);
			link(i, j, dirs[r.nextInt(2) * 2]);
		}
	}

	/**
	 * Opens the passage from a maze cell to its neighbour.
	 * @param i	The cell's column
	 * @param j	The cell's row
	 * @param d	The direction, {dx, dy}
	 */
	private void link(int i, int j, int[] d) {
		int x = 2 + 2 * i, y = 4 + 3 * j;
		rect(x, y, x + 2 * d[0], y + 3 * d[1]);
	}

}
