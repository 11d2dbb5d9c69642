package net.tormelia.gar.maps;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.tormelia.gar.Game;
import net.tormelia.gar.Map;
import net.tormelia.gar.MapGenerator;
import net.tormelia.gar.Point;
import net.tormelia.gar.Tile;
import net.tormelia.gar.characters.CaptainAndrews;
import net.tormelia.gar.characters.DreadKnight;
import net.tormelia.gar.characters.GrandfatherFighting;
import net.tormelia.gar.characters.GrandfatherRunning;
import net.tormelia.gar.characters.LizardGeneral;
import net.tormelia.gar.characters.LizardLanceman;
import net.tormelia.gar.features.DownStairs;
import net.tormelia.gar.features.UpStairs;
import net.tormelia.gar.items.Relic;

/** The random generators and the fixed floors. */
class MapsTest {

	/** Starts a game, for the random source and the dungeon. */
	@BeforeEach
	void start() {
		Game.getInstance().newGame("Tester");
	}

	/**
	 * Every generator, the fixed maps too, gives a floor whose open cells are all connected,
	 * with both stairs in front of open floor and none on the outer ring, also after the chips.
	 */
	@Test
	void generatorsGiveConnectedFloorWithStairs() {
		List<Function<Map, MapGenerator>> gens = List.of(GenInfinite::new, GenMaze::new,
				GenCells::new, GenBlob::new, MapCastle::new, MapIsland::new, MapOcean::new,
				MapShrine::new, MapDread::new, MapGeneral::new, MapDuel::new, MapFinal::new);
		for (Function<Map, MapGenerator> g : gens) {
			for (int run = 0; run < 15; run++) {
				Map m = new Map(40, 26, 5, Game.getDungeon());
				g.apply(m).generate();
				for (int y = 0; y < 26; y++) {
					for (int x = 0; x < 40; x++) {
						if (m.getTile(x, y).getChip() == null) m.getTile(x, y).generateChip(m, x, y);
					}
				}
				Point up = m.getUpStairLoc(), down = m.getDownStairLoc();
				assertInstanceOf(UpStairs.class, m.getTile(up.x, up.y).getFeature());
				assertInstanceOf(DownStairs.class, m.getTile(down.x, down.y).getFeature());
				assertTrue(m.getTile(up.x, up.y + 3).isPassable());
				assertTrue(m.getTile(down.x, down.y - 2).isPassable());
				int open = 0;
				for (int y = 0; y < 26; y++) {
					for (int x = 0; x < 40; x++) {
						if (m.getTile(x, y).isPassable()) {
							open++;
							assertTrue(x > 0 && y > 0 && x < 39 && y < 25);
						}
						assertNotNull(m.getTile(x, y).getChip());
					}
				}
				assertEquals(open, reach(m, up).size(), g.apply(m).getClass().getName());
			}
		}
	}

	/** Floors 9, 22, 39 and 40 come with their characters, and the relic within reach. */
	@Test
	void fixedFloorsHaveTheirCharacters() {
		Map m = floor(8);
		assertInstanceOf(DreadKnight.class, m.charAt(17, 19));
		m = floor(21);
		assertEquals(18, m.getCharacters().stream().filter(c -> c instanceof LizardLanceman).count());
		assertInstanceOf(LizardLanceman.class, m.charAt(15, 13));
		assertInstanceOf(LizardGeneral.class, m.charAt(20, 16));
		assertFalse(m.canTeleport());
		m = floor(38);
		assertInstanceOf(CaptainAndrews.class, m.charAt(19, 8));
		assertInstanceOf(GrandfatherRunning.class, m.charAt(19, 9));
		m = floor(39);
		assertInstanceOf(GrandfatherFighting.class, m.charAt(19, 13));
		assertInstanceOf(Relic.class, m.getTile(19, 14).getItems().get(0));
		assertTrue(reach(m, m.getUpStairLoc()).contains(new Point(19, 14)));
		assertFalse(m.canTeleport());
	}

	/**
	 * @param	level The 0-based floor
	 * @return	The floor, built as the dungeon builds it
	 */
	private Map floor(int level) {
		Map m = new Map(40, 26, level, Game.getDungeon());
		m.init();
		return m;
	}

	/**
	 * @param	m The floor
	 * @param	from An open cell
	 * @return	The passable cells reachable from it
	 */
	private HashSet<Point> reach(Map m, Point from) {
		HashSet<Point> seen = new HashSet<Point>(List.of(from));
		ArrayDeque<Point> q = new ArrayDeque<Point>(seen);
		while (!q.isEmpty()) {
			Point p = q.poll();
			for (int d : new int[] { 2, 4, 6, 8 }) {
				Point n = net.tormelia.gar.Sprite.dirCoords(p, d);
				if (m.getTile(n.x, n.y).isPassable() && seen.add(n)) q.add(n);
			}
		}
		return seen;
	}

}
