package net.tormelia.gar.maps;

import net.tormelia.gar.Map;
import net.tormelia.gar.Tile;

/**
 * The last sanctum: an antechamber under the up stairs and a pillared hall with stained
 * glass, where the grandfather stands at (19,13) over the relic's open floor at (19,14).
 */
public class MapFinal extends GenBase {

	/** The layout, one row of layout characters per map row (see GenBase.lay) */
	private static final String[] ROWS = {
		"########################################",
		"################U#######################",
		"###############WWWWWWWWWW###############",
		"###############WWWWWWWWWW###############",
		"###############..........###############",
		"###############..........###############",
		"###################..###################",
		"##########WWSWWSWCW..WCWSWWSWW##########",
		"##########WWSWWSWCW..WCWSWWSWW##########",
		"##########....................##########",
		"##########....................##########",
		"##########...W............W...##########",
		"##########...W............W...##########",
		"##########....................##########",
		"##########........k..k........##########",
		"##########.......W....W.......##########",
		"##########...W............W...##########",
		"##########...W............W...##########",
		"##########......k......k......##########",
		"##########....................##########",
		"##########.........kk.........##########",
		"##########....................##########",
		"########################################",
		"###########D############################",
		"########################################",
		"########################################"
	};

	/**
	 * Creates the map
	 * @param map	The map to generate
	 */
	public MapFinal(Map map) {
		super(map);
	}

	/** @inheritDoc */
	@Override
	public void generate() {
		lay(ROWS, Tile.Set.DUNGEON);
	}

}
