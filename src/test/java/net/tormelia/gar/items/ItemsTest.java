package net.tormelia.gar.items;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.lang.reflect.Field;

import javax.swing.JPanel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier.Stat;
import net.tormelia.gar.Point;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.Tile;
import net.tormelia.gar.ai.ActEquipArmor;
import net.tormelia.gar.ai.ActPanicItemUse;
import net.tormelia.gar.characters.AngelicJelly;
import net.tormelia.gar.characters.Ghost;
import net.tormelia.gar.characters.Hero;
import net.tormelia.gar.characters.Jelly;
import net.tormelia.gar.features.Gate;
import net.tormelia.gar.io.AppletIn;

/**
 * Items as characters use them: potions, armour, timed lights, on-hit effects, keys.
 */
class ItemsTest {

	private Hero hero;

	/** Starts a game, so there is a hero on a map. */
	@BeforeEach
	void setUp() {
		Game.getInstance().newGame("Tester");
		hero = Game.getPC();
	}

	/** A character low on health drinks its healing potion, which heals 30 and is gone. */
	@Test
	void panicDrinksHealingPotion() {
		hero.getInventory().addItem(new PotionHealing());
		hero.takeDamage(hero.getHP() - 5, null);
		assertEquals(1000, new ActPanicItemUse(hero).doAction());
		assertEquals(35, hero.getHP());
		assertNull(hero.getInventory().getItem(new PotionHealing()));
	}

	/** Armour goes into the body slot, adds its stats, and taking it off restores them. */
	@Test
	void armourChangesStatsUntilTakenOff() {
		int armor = hero.getStat(Stat.ARMOR), dodge = hero.getStat(Stat.DODGE);
		ArmorSteel a = new ArmorSteel();
		hero.getInventory().addItem(a);
		new ActEquipArmor(hero).doAction();
		assertSame(a, hero.getEquipment().getEquipped(Equipment.Slot.BODY));
		assertEquals(armor + 4, hero.getStat(Stat.ARMOR));
		assertEquals(dodge - 3, hero.getStat(Stat.DODGE));
		hero.unequip(a);
		assertEquals(armor, hero.getStat(Stat.ARMOR));
		assertEquals(dodge, hero.getStat(Stat.DODGE));
		assertSame(a, hero.getInventory().getItem(a));
	}

	/** A monster's torch lights the monster, not the hero, for exactly 75 turns. */
	@Test
	void torchLightsItsUserAndBurnsOut() {
		Character j = new AngelicJelly();
		Game.getMap().addRandomly(j);
		int vision = j.getStat(Stat.VISION), heroVision = hero.getStat(Stat.VISION);
		assertTrue(new Torch().use(j));
		assertEquals(vision + 2, j.getStat(Stat.VISION));
		assertEquals(heroVision, hero.getStat(Stat.VISION));
		for (int i = 0; i < 74; i++) j.doTurn();
		assertEquals(vision + 2, j.getStat(Stat.VISION));
		j.doTurn();
		assertEquals(vision, j.getStat(Stat.VISION));
	}

	/** The blood spear gives back 1 + damage/4 on a hit, but nothing from the undrainable. */
	@Test
	void bloodSpearDrainsOnHit() {
		hero.equip(new SpearBlood());
		hero.takeDamage(40, null);
		Character jelly = new Jelly();
		Game.getMap().addRandomly(jelly);
		int[] hit = firstHit(jelly);
		assertEquals(1 + hit[0] / 4, hit[1]);
		Character ghost = new Ghost();
		Game.getMap().addRandomly(ghost);
		assertEquals(0, firstHit(ghost)[1]);
	}

	/**
	 * Attacks until a blow deals damage.
	 * @param	target The one attacked
	 * @return	The damage dealt and the health the hero gained
	 */
	private int[] firstHit(Character target) {
		while (true) {
			int hp = hero.getHP(), thp = target.getHP();
			hero.attack(target);
			if (target.getHP() < thp) return new int[] {thp - target.getHP(), hero.getHP() - hp};
		}
	}

	/** Bumping a gate with a key, answering yes, uses the key up and opens the way. */
	@Test
	void keyOpensGate() throws Exception {
		int dir = 1;
		while (!openCell(dir)) dir = dir == 4 ? 6 : dir + 1;
		Point c = Sprite.dirCoords(hero.getX(), hero.getY(), dir);
		Gate gate = new Gate();
		Game.getMap().getTile(c.x, c.y).setFeature(gate);
		hero.getInventory().addItem(new Key());
		// The gate asks through the game's input, so one is put in place with a 'y' queued.
		Field f = Game.class.getDeclaredField("in");
		f.setAccessible(true);
		Object old = f.get(Game.getInstance());
		AppletIn in = new AppletIn(null);
		in.keyTyped(new KeyEvent(new JPanel(), KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'y'));
		f.set(Game.getInstance(), in);
		try {
			assertEquals(1000, hero.stepTo(c.x, c.y, dir));
		} finally {
			f.set(Game.getInstance(), old);
		}
		assertNull(hero.getInventory().getItem(new Key()));
		hero.stepTo(c.x, c.y, dir);
		assertEquals(c.x, hero.getX());
		assertEquals(c.y, hero.getY());
	}

	/**
	 * @param	dir A direction from the hero
	 * @return	Whether the cell there is empty floor
	 */
	private boolean openCell(int dir) {
		Point c = Sprite.dirCoords(hero.getX(), hero.getY(), dir);
		Tile t = Game.getMap().getTile(c.x, c.y);
		return t.isPassable() && t.getFeature() == null && Game.getMap().charAt(c) == null;
	}

}
