package net.tormelia.gar.maps;

import net.tormelia.gar.Map;
import net.tormelia.gar.Tile;

/**
 * A flooded cavern around a lake. Two wooden bridges lead to the island in its middle,
 * where the down stairs go into the island's rock.
 */
public class MapIsland extends GenBase {

	/** The layout, one row of layout characters per map row (see GenBase.lay) */
	private static final String[] ROWS = {
		"########################################",
		"########################################",
		"#########U##############################",
		"#######WWWWW###WWWWWWWWWWWWWWWWWW#######",
		"#######WWWWWWWWWWWWWWWWWWWWWWWWWW#######",
		"#######.....WWW..................WWWW###",
		"###WWWW..........................WWWW###",
		"###WWWW..............................###",
		"###....~~~~~~~~~~~~~~~~~~~~~~~~~~....###",
		"###....~~~~~~~~~~~~~~~~~~~~~~~~~~....###",
		"###....~~~~~~~............~~~~~~~....###",
		"###....~~~~~~~............~~~~~~~....###",
		"###....~~~~~~~............=======....###",
		"###....=======....####....~~~~~~~....###",
		"###....~~~~~~~....WDWW....~~~~~~~....###",
		"###....~~~~~~~....WWWW....~~~~~~~....###",
		"###....~~~~~~~............~~~~~~~....###",
		"###....~~~~~~~~~~~~~~~~~~~~~~~~~~....###",
		"###....~~~~~~~~~~~~~~~~~~~~~~~~~~..#####",
		"######.............................#####",
		"######.............................#####",
		"######....................####.....#####",
		"########################################",
		"########################################",
		"########################################",
		"########################################"
	};

	/**
	 * Creates the map
	 * @param map	The map to generate
	 */
	public MapIsland(Map map) {
		super(map);
	}

	/** @inheritDoc */
	@Override
	public void generate() {
		lay(ROWS, Tile.Set.FLOODED);
	}

}
