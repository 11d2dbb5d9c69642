package net.tormelia.gar;

import net.tormelia.gar.features.DownStairs;
import net.tormelia.gar.features.UpStairs;

/**
 * Builds the terrain of one floor. Subclasses lay out data, indexed [y][x],
 * turn it into tiles with convert(), then dress the tiles and add the stairs.
 */
public abstract class MapGenerator {
	
	/** The floor being built */
	protected Map map;
	/** The terrain types, indexed [y][x] */
	protected Tile.Type[][] data;
	/** Whether monsters may turn up on this floor by themselves */
	protected boolean shouldSpawn = true;
	/** Whether things may teleport on this floor */
	protected boolean canTeleport = true;
	
	/**
	 * Creates a generator for a floor.
	 * @param	m The floor to build
	 */
	public MapGenerator(Map m) {
		map = m;
	}
	
	/** Builds the whole floor. */
	public abstract void generate();
	
	/** Runs when the hero arrives on the floor; nothing by default. */
	public void onEntry() {}
	
	/** Makes data the size of the map, all ceiling. */
	protected void init() {
		data = new Tile.Type[map.getHeight()][map.getWidth()];
		for (Tile.Type[] row : data) java.util.Arrays.fill(row, Tile.Type.CEILING);
	}
	
	/** Makes the map's tiles from data; their chips are left for later. */
	protected void convert() {
		for (int y = 0; y < map.getHeight(); y++) {
			for (int x = 0; x < map.getWidth(); x++) {
				map.setTile(x, y, new Tile(data[y][x]));
			}
		}
	}
	
	/** @param	s The tile set the floor is drawn in */
	protected void setChipset(Tile.Set s) {
		map.setChipset(s);
	}
	
	/**
	 * Cuts the up stairs into the ceiling above a floor cell: the stairs at p
	 * and two steps below it, with the floor at p.y + 3 in front.
	 * @param	p Where the stairs are
	 */
	protected void addUpStairs(Point p) {
		Tile.Chip[] chips = { Tile.Chip.USTAIR, Tile.Chip.USTAIR_P1, Tile.Chip.USTAIR_P2 };
		for (int i = 0; i < 3; i++) {
			Tile t = map.getTile(p.x, p.y + i);
			t.setType(Tile.Type.FLOOR);
			t.setChip(chips[i]);
		}
		map.getTile(p.x, p.y).setFeature(new UpStairs());
	}
	
	/**
	 * Cuts the down stairs below a floor cell: a step at p.y - 1 and the stairs
	 * at p, with the floor at p.y - 2 in front.
	 * @param	p Where the stairs are
	 */
	protected void addDownStairs(Point p) {
		Tile.Chip[] chips = { Tile.Chip.DSTAIR_P, Tile.Chip.DSTAIR };
		for (int i = 0; i < 2; i++) {
			Tile t = map.getTile(p.x, p.y - 1 + i);
			t.setType(Tile.Type.FLOOR);
			t.setChip(chips[i]);
		}
		map.getTile(p.x, p.y).setFeature(new DownStairs());
	}
}
