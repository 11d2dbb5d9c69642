package net.tormelia.gar.maps;

import net.tormelia.gar.Map;
import net.tormelia.gar.Tile;

/**
 * The dread knight's arena: an entrance hall, a long corridor and a pillared arena
 * strewn with skulls, where the knight waits at (17,19). The down stairs are past it.
 */
public class MapDread extends GenBase {

	/** The layout, one row of layout characters per map row (see GenBase.lay) */
	private static final String[] ROWS = {
		"########################################",
		"#######U################################",
		"####WWWWWWWW############################",
		"####WWWWWWWW############################",
		"####........WWWWWW######################",
		"####........WWWWWW######################",
		"####..............######################",
		"####........#####.######################",
		"#################.######################",
		"#################.######################",
		"#################.######################",
		"########WWWWWRWWW.WWWRWWWWWWWWW#########",
		"########WWWWWRWWW.WWWRWWWWWWWWW#########",
		"########.......................#########",
		"########...W...........W...W...#########",
		"########...W...........W...W...##WWWW###",
		"########.......................##WWWW###",
		"########.........k.............WW....###",
		"########...W...k...k...W...W...WW....###",
		"########...W...........W...W.........###",
		"########........k.k............##....###",
		"########......k.....k..........##....###",
		"########################################",
		"###################################D####",
		"########################################",
		"########################################"
	};

	/**
	 * Creates the map
	 * @param map	The map to generate
	 */
	public MapDread(Map map) {
		super(map);
	}

	/** @inheritDoc */
	@Override
	public void generate() {
		lay(ROWS, Tile.Set.DUNGEON);
	}

}
