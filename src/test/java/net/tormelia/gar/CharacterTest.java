package net.tormelia.gar;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.tormelia.gar.characters.ActiveCORE;
import net.tormelia.gar.characters.CorruptedCORE;
import net.tormelia.gar.characters.Hero;
import net.tormelia.gar.characters.Jelly;
import net.tormelia.gar.items.SwordOfficer;

/**
 * The rules characters live by: stats, sight, paths, fights, levels and spawns. Each
 * test runs on the hero's first floor, cleared to open floor inside a ceiling
 * border.
 */
class CharacterTest {

	private Hero hero;
	private Map map;

	/** Starts a game and clears the first floor down to the hero alone. */
	@BeforeEach
	void setUp() {
		Game.getInstance().newGame("Tester");
		hero = Game.getPC();
		map = Game.getMap();
		for (int y = 0; y < map.getHeight(); y++) {
			for (int x = 0; x < map.getWidth(); x++) {
				boolean border = x == 0 || y == 0 || x == map.getWidth() - 1 || y == map.getHeight() - 1;
				map.setTile(x, y, new Tile(border ? Tile.Type.CEILING : Tile.Type.FLOOR));
			}
		}
		map.getCharacters().clear();
		map.addCharacter(hero, 5, 5);
	}

	/** A jelly on the floor at a cell, with no dodge. */
	private Jelly jellyAt(int x, int y) {
		Jelly j = new Jelly();
		j.setStat(Modifier.Stat.DODGE, 0);
		map.addCharacter(j, x, y);
		return j;
	}

	/** setStat survives equipping; a timed effect counts down on the character's turns. */
	@Test
	void statsKeepBaseGearAndExpiringEffects() {
		Jelly j = jellyAt(10, 10);
		j.setStat(Modifier.Stat.ARMOR, 3);
		j.equip(new SwordOfficer());
		assertEquals(3 + 2, j.getStat(Modifier.Stat.ARMOR));
		Modifier m = new Modifier();
		m.setStat(Modifier.Stat.VISION, 4);
		j.addEffect(m);
		m.setDuration(2);
		int vision = j.getStat(Modifier.Stat.VISION);
		j.doTurn();
		assertEquals(vision, j.getStat(Modifier.Stat.VISION));
		j.doTurn();
		assertEquals(vision - 4, j.getStat(Modifier.Stat.VISION));
		assertEquals(5, j.getStat(Modifier.Stat.ARMOR));
	}

	/** Ceiling blocks sight; walls and floor don't; sight ends at VISION. */
	@Test
	void lineOfSight() {
		assertTrue(hero.inLoS(9, 5));
		map.setTile(7, 5, new Tile(Tile.Type.WALL));
		assertTrue(hero.inLoS(9, 5));
		map.setTile(7, 5, new Tile(Tile.Type.CEILING));
		assertFalse(hero.inLoS(9, 5));
		assertTrue(hero.inLoS(hero));
		assertFalse(hero.inLoS(5, 5 + hero.getStat(Modifier.Stat.VISION) + 1));
	}

	/** A jelly walks around a ceiling barrier to reach the hero, through stepTo. */
	@Test
	void pathfindingGoesAroundWalls() {
		for (int y = 1; y < 10; y++) map.setTile(8, y, new Tile(Tile.Type.CEILING));
		Jelly j = jellyAt(11, 5);
		for (int i = 0; i < 20 && j.distTo(hero) > 1; i++) {
			assertTrue(j.pathfindTo(hero) > 0);
			assertTrue(map.getTile(j.getX(), j.getY()).isPassable());
		}
		assertEquals(1, j.distTo(hero));
		assertNull(map.findPath(j, 0, 0));
	}

	/** Walking into a monster attacks it; the kill drops its items and the experience levels the hero. */
	@Test
	void killingGivesExperienceAndLevels() {
		Jelly j = jellyAt(6, 5);
		j.hp = 1;
		j.bexp = hero.nexp;
		SwordOfficer s = new SwordOfficer();
		j.getInventory().addItem(s);
		int mhp = hero.getMHP();
		assertEquals(1000, hero.stepTo(6));
		assertFalse(map.getCharacters().contains(j));
		assertTrue(j.getHitlist().contains(hero));
		assertTrue(map.getTile(6, 5).getItems().contains(s));
		assertEquals(2, hero.level);
		assertEquals(mhp + 6, hero.getMHP());
		assertEquals(5, hero.getX());
	}

	/** The corrupted soldier starts at full health; a soldier not turned on survives a blow of all its HP. */
	@Test
	void coreSoldiersStartFullAndHoldOn() {
		CorruptedCORE boss = new CorruptedCORE();
		assertEquals(boss.getMHP(), boss.getHP());
		ActiveCORE guard = new ActiveCORE();
		map.addCharacter(guard, 10, 10);
		guard.takeDamage(guard.getHP(), null);
		guard.checkDefeat(null, "a trap");
		assertTrue(map.getCharacters().contains(guard));
	}

	/** Nothing turns up where the generator forbids it; elsewhere the first call stocks the floor out of sight. */
	@Test
	void respawnHonoursTheGenerator() {
		map.getGenerator().shouldSpawn = false;
		map.respawn();
		assertEquals(1, map.getCharacters().size());
		map.getGenerator().shouldSpawn = true;
		map.respawn();
		assertTrue(map.getCharacters().size() > 1);
		for (Character c : map.getCharacters()) {
			if (c == hero) continue;
			assertTrue(c.dangerLevel <= map.getLevel() + 1);
			assertFalse(hero.inLoS(c));
		}
	}
}
