package net.tormelia.gar.characters;

import net.tormelia.gar.Faction;
import net.tormelia.gar.Game;
import net.tormelia.gar.Map;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Point;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.ai.ActAgression;
import net.tormelia.gar.ai.ActGenerateGhosts;
import net.tormelia.gar.ai.ActGenerateShadows;
import net.tormelia.gar.ai.ActRandomWalk;
import net.tormelia.gar.ai.Intelligence;
import net.tormelia.gar.items.GlovesGhost;
import net.tormelia.gar.items.Key;

/**
 * The wraith lord, an undead boss that carries a key and summons
 * ghosts and shadows.
 */
public class Wraith extends net.tormelia.gar.Character {
	
	/**
	 * Creates a new wraith the place
	 */
	public Wraith() {
		this (0, 0);
	}
	
	/**
	 * Creates a new wraith the place
	 * @param x	 The x coor for the place
	 * @param y	 The y coor for the place
	 */
	public Wraith(int x, int y) {
		me = new Sprite(x, y, Sprite.Type.WRAITH);
		name = "the wraith lord";
		
		baseStats.setStat(Modifier.Stat.DMG_BASE, 10);
		baseStats.setStat(Modifier.Stat.DMG_RANGE, 5);
		baseStats.setStat(Modifier.Stat.VISION, 6);
		baseStats.setStat(Modifier.Stat.MHP, 100);
		baseStats.setStat(Modifier.Stat.ARMOR, 0);
		baseStats.setStat(Modifier.Stat.DODGE, 30);
		baseStats.setStat(Modifier.Stat.ATTACK_EP, 333);
		// The base stats must be pushed into stats before hp is read from MHP below.
		this.recalcStats();
		
		level = 25;
		dangerLevel = 25;
		
		// Carries a Key, the item Gate looks for in the hero's inventory before it will unlock.
		this.getInventory().addItem(new Key());
		this.equip(new GlovesGhost());
		// hp is filled from stats only after the key and gloves are added.
		hp = stats.getStat(Modifier.Stat.MHP);
		
		// Set up his AI.
		ai = new Intelligence(this);		
		ai.add(new ActRandomWalk(this));
		ai.add(new ActAgression(this));
		ai.add(new ActGenerateGhosts(this));
		ai.add(new ActGenerateShadows(this));
		
		sex = Sex.NEITHER;

		nexp = 2500;
		bexp = 1200;
		
		faction = new Faction(Faction.Family.UNDEAD);
	}

	/** @inheritDoc */
	@Override
	public String getSound() {
		return "whispers";
		}

	/** @inheritDoc */
	@Override
	public String chat() {
		return this.getName() + " whispers \"Surrender to us... Surrender...!\" ";
	}
	
	/** @inheritDoc */
	@Override
	public void defeated() {
		super.defeated();
		// The base defeat handling runs first, then BOSS_5 is recorded on the hero.
		Game.getPC().addEvent(Hero.Event.BOSS_5);
	}
	
	/** @inheritDoc */
	@Override
	public void afterPlacement(Map m) {
		
		// Generate 10+d3 other skeletons. Wah hah hah hah!
		for (int i = Game.getR().nextInt(3) + 10; i >= 0; i--) {
			// nextInt(3) gives 0 to 2, and the loop runs down to i == 0 inclusive, so 11 to 13
			// skeletons appear. For example, a roll of 2 starts i at 12 and adds 13.
			m.addNear(new Skeleton(), 
					new Point(this.getX(), this.getY()));
		}
	}
}
