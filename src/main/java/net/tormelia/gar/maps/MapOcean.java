package net.tormelia.gar.maps;

import net.tormelia.gar.Map;
import net.tormelia.gar.Tile;

/**
 * An underground sea between two shores, crossed by piers, bridges and islets. The up
 * stairs are on the north shore, the down stairs on the south shore.
 */
public class MapOcean extends GenBase {

	/** The layout, one row of layout characters per map row (see GenBase.lay) */
	private static final String[] ROWS = {
		"########################################",
		"############################U###########",
		"######WWWWPPWWWWWWWW######WWWWWWWWWWWW##",
		"##WWWWWWWWPPWWWWWWWWWWWWWWWWWWWWWWWWWW##",
		"##WWWW..............WWWWWW............##",
		"##....................................##",
		"##....................................##",
		"##~~~~~~.~~~~~~~~~~~~~~~~~~~~~~~~~~~~~##",
		"##~~~~~~.~~~~~~~~......~~~~~~~~~~~~~~~##",
		"##~~~~~~.~~~~~~~~......========~~~~~~~##",
		"##~~~~......~~~~~......~~~~~~~.~~~~~~~##",
		"##~~~~......=====.~~~~~~~~~~~~.~~~~~~~##",
		"##~~~~......~~~~~.~~~~~~~~~~~~.~~~~~~~##",
		"##~~~~~~~~~~~~~~~.~~~~~~~~~.......~~~~##",
		"##~~~~~~~~~~~~~~~.~~~~~~~~~.......~~~~##",
		"##~~~~~~~~~~~~.....~~~~~~~~.......~~~~##",
		"##~~~~~~~~~~~~.....=~~~~~~~~~~~.~~~~~~##",
		"##~~~~~~~~~~~~~~~~~=~~~~~~~~~~~.~~~~~~##",
		"##~~~~~~~~~~~~~~~~~=~~~~~~~~~~~.~~~~~~##",
		"##...............................WWWWW##",
		"##....................................##",
		"##########............................##",
		"########################################",
		"##############D#########################",
		"########################################",
		"########################################"
	};

	/**
	 * Creates the map
	 * @param map	The map to generate
	 */
	public MapOcean(Map map) {
		super(map);
	}

	/** @inheritDoc */
	@Override
	public void generate() {
		lay(ROWS, Tile.Set.FLOODED);
	}

}
