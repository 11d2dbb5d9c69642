package net.tormelia.gar.maps;

import net.tormelia.gar.Map;
import net.tormelia.gar.Tile;

/**
 * A castle: a great hall hung with banners, four corner towers joined to it by
 * passages and ramparts. The up stairs are in the north-west tower, the down stairs in the
 * south-east one.
 */
public class MapCastle extends GenBase {

	/** The layout, one row of layout characters per map row (see GenBase.lay) */
	private static final String[] ROWS = {
		"########################################",
		"######U#################################",
		"###WWWWWW######################WWWWWW###",
		"###WWWWWW######################WWWWWW###",
		"###......WWWWWWW########WWWWWWW......###",
		"###......WWWWWWW########WWWWWWW......###",
		"###.............########.............###",
		"###......###WBW.WRWRRWRW.WBW###......###",
		"#####.######WBW.WRWRRWRW.WBW######.#####",
		"#####.######................######.#####",
		"#####.######................######.#####",
		"#####.WWWWWW...W........W...WWWWWW.#####",
		"#####.WWWWWW...W........W...WWWWWW.#####",
		"#####..............................#####",
		"#####.######................######.#####",
		"#####.######...W........W...######.#####",
		"###WW.WWW###...W........W...###WWW.WW###",
		"###WW.WWW###................###WWW.WW###",
		"###......WWWWWW.########.WWWWWW......###",
		"###......WWWWWW.########.WWWWWW......###",
		"###.............########.............###",
		"###......######################......###",
		"########################################",
		"##################################D#####",
		"########################################",
		"########################################"
	};

	/**
	 * Creates the map
	 * @param map	The map to generate
	 */
	public MapCastle(Map map) {
		super(map);
	}

	/** @inheritDoc */
	@Override
	public void generate() {
		lay(ROWS, Tile.Set.DUNGEON);
	}

}
