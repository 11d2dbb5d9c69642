package net.tormelia.gar.maps;

import net.tormelia.gar.Map;
import net.tormelia.gar.Tile;

/**
 * The lizard general's war hall. The up stairs open into its north wall, between the
 * spots where the lancemen stand in two files (x 15 to 16 and 24 to 25, y 9 to 17) and
 * the general at (20,16).
 */
public class MapGeneral extends GenBase {

	/** The layout, one row of layout characters per map row (see GenBase.lay) */
	private static final String[] ROWS = {
		"########################################",
		"########################################",
		"########################################",
		"########################################",
		"####################U###################",
		"###########WWWBWBWWWWWWWBWBWWW##########",
		"###########WWWBWBWWWWWWWBWBWWW##########",
		"###########...................##########",
		"###########..W.............W..##WWWWW###",
		"###WWWWWW##..W.............W..##WWWWW###",
		"###WWWWWW##...................WW.....###",
		"###......##...................WW.....###",
		"###......WW..W.............W.........###",
		"###......WW..W.............W..##.....###",
		"###...........................##.....###",
		"###......##...................##.....###",
		"###......##..W.............W..####.#####",
		"###########..W.............W..####.#####",
		"###########...................####.#####",
		"###########...................####.#####",
		"##################.....###########.#####",
		"##################.....###########.#####",
		"########################################",
		"##################################D#####",
		"########################################",
		"########################################"
	};

	/**
	 * Creates the map
	 * @param map	The map to generate
	 */
	public MapGeneral(Map map) {
		super(map);
	}

	/** @inheritDoc */
	@Override
	public void generate() {
		lay(ROWS, Tile.Set.VINES);
	}

}
