package net.tormelia.gar.features;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.lang.reflect.Field;

import javax.swing.JPanel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.tormelia.gar.Game;
import net.tormelia.gar.Map;
import net.tormelia.gar.Point;
import net.tormelia.gar.characters.Hero;
import net.tormelia.gar.io.AppletIn;

/** Stairs, the stone pool and the pitfall. */
class FeaturesTest {

	/** The hero of a new game */
	private Hero hero;

	/** Starts a game. */
	@BeforeEach
	void start() {
		Game.getInstance().newGame("Tester");
		hero = Game.getPC();
	}

	/** Down and up the stairs, the hero changes floors and lists, and finds the same maps. */
	@Test
	void stairsMoveHeroBetweenFloors() {
		Map top = Game.getMap();
		Point d = top.getDownStairLoc();
		new UpStairs().activate(hero);
		assertEquals(0, Game.getDungeon().getLevel());
		top.getTile(d.x, d.y).getFeature().activate(hero);
		Map below = Game.getMap();
		assertEquals(1, Game.getDungeon().getLevel());
		assertFalse(top.getCharacters().contains(hero));
		assertTrue(below.getCharacters().contains(hero));
		Point u = below.getUpStairLoc();
		assertEquals(new Point(u.x, u.y + 3), new Point(hero.getX(), hero.getY()));
		below.getTile(u.x, u.y).getFeature().activate(hero);
		assertSame(top, Game.getMap());
		assertFalse(below.getCharacters().contains(hero));
		assertEquals(new Point(d.x, d.y - 2), new Point(hero.getX(), hero.getY()));
		top.getTile(d.x, d.y).getFeature().activate(hero);
		assertSame(below, Game.getMap());
	}

	/** Drinking from the stone pool heals the hurt hero. */
	@Test
	void fountainHeals() throws Exception {
		hero.takeDamage(40, null);
		int hp = hero.getHP();
		withKeys('y', () -> new Fountain().activate(hero));
		assertTrue(hero.getHP() > hp);
	}

	/** The pitfall takes the hero one floor down and off the upper floor's list. */
	@Test
	void pitfallDropsHeroOneFloor() throws Exception {
		Map top = Game.getMap();
		withKeys(' ', () -> new PitfallTrap().activate(hero));
		assertEquals(1, Game.getDungeon().getLevel());
		assertFalse(top.getCharacters().contains(hero));
		assertTrue(Game.getMap().getCharacters().contains(hero));
	}

	/**
	 * Runs something with the game's input holding one typed key.
	 * @param	key The key
	 * @param	r What to run
	 */
	private void withKeys(char key, Runnable r) throws Exception {
		Field f = Game.class.getDeclaredField("in");
		f.setAccessible(true);
		Object old = f.get(Game.getInstance());
		AppletIn in = new AppletIn(null);
		in.keyTyped(new KeyEvent(new JPanel(), KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, key));
		f.set(Game.getInstance(), in);
		try {
			r.run();
		} finally {
			f.set(Game.getInstance(), old);
		}
	}

}
