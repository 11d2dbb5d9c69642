package net.tormelia.gar.maps;

import net.tormelia.gar.Map;
import net.tormelia.gar.Tile;

/**
 * The duelling ring where the captain, at (19,8), and the grandfather, at (19,9), wait.
 * The hero comes up from the antechamber south of it; the down stairs are in the west room.
 */
public class MapDuel extends GenBase {

	/** The layout, one row of layout characters per map row (see GenBase.lay) */
	private static final String[] ROWS = {
		"########################################",
		"########################################",
		"##############################WWGGWW####",
		"##############WWRWWWWWRWW#####WWGGWW####",
		"##############WWRWWWWWRWW#####......####",
		"###WWWWW#####W...........W####......####",
		"###WWWWW#####W...........W####......####",
		"###.....WWWWW.............WWWW......####",
		"###.....WWWWW.............WWWW......####",
		"###.................................####",
		"###.....#####.............##############",
		"###.....#####.............##############",
		"##############...........###############",
		"#####D########...........###############",
		"###################.####################",
		"################U##.####################",
		"#############WWWWWW.WWWWWW##############",
		"#############WWWWWW.WWWWWW##############",
		"#############.............##############",
		"#############.............##############",
		"#############.............##############",
		"#############.............##############",
		"########################################",
		"########################################",
		"########################################",
		"########################################"
	};

	/**
	 * Creates the map
	 * @param map	The map to generate
	 */
	public MapDuel(Map map) {
		super(map);
	}

	/** @inheritDoc */
	@Override
	public void generate() {
		lay(ROWS, Tile.Set.DUNGEON);
	}

}
