package net.tormelia.gar.maps;

import net.tormelia.gar.Map;
import net.tormelia.gar.Tile;

/**
 * An overgrown shrine: a sanctum with stained glass and a stone pool above a pillared
 * nave, between two gardens with ponds that hold the stairs.
 */
public class MapShrine extends GenBase {

	/** The layout, one row of layout characters per map row (see GenBase.lay) */
	private static final String[] ROWS = {
		"########################################",
		"########################################",
		"########################################",
		"#####U##########CSSWWSSC################",
		"###WWWWWWWW#####CSSWWSSC################",
		"###WWWWWWWW#####...F....################",
		"###........#####........################",
		"###........#####........################",
		"###........#####........################",
		"###...~~...##WWWWWW..WWWWWW#############",
		"###...~~...##WWWWWW..WWWWWW##WWWWWWWW###",
		"###........WW..............##WWWWWWWW###",
		"###........WW..............##........###",
		"###............W........W..WW........###",
		"###........##..W........W..WW........###",
		"#############...................~~...###",
		"#############..............##...~~...###",
		"#############..W........W..##........###",
		"#############..W........W..##........###",
		"#############..............##........###",
		"#############..............##........###",
		"########################################",
		"#################################D######",
		"########################################",
		"########################################",
		"########################################"
	};

	/**
	 * Creates the map
	 * @param map	The map to generate
	 */
	public MapShrine(Map map) {
		super(map);
	}

	/** @inheritDoc */
	@Override
	public void generate() {
		lay(ROWS, Tile.Set.VINES);
	}

}
