package net.tormelia.gar.characters;

import net.tormelia.gar.Character;
import net.tormelia.gar.Faction;
import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.ai.ActBerserk;
import net.tormelia.gar.ai.Intelligence;
import net.tormelia.gar.items.ArmorTrimmed;
import net.tormelia.gar.items.BootsSteel;
import net.tormelia.gar.items.GlovesPower;
import net.tormelia.gar.items.HelmetIron;
import net.tormelia.gar.items.Lantern;
import net.tormelia.gar.items.PotionElixer;
import net.tormelia.gar.items.PotionStrength;
import net.tormelia.gar.items.RingBerserk;
import net.tormelia.gar.items.SpearBlood;

/**
 * A stronger, berserk CORE guard with stronger equipment. Serves as a boss.
 */
public class CorruptedCORE extends AllCORE {

	
	/**
	 * Creates a new CorruptedCORE at the origin
	 */
	public CorruptedCORE() {
		this(0, 0);
	}
	
	/**
	 * Creates a new CorruptedCORE at the given coordinates
	 * @param x The horizontal position in the world
	 * @param y The vertical position in the world
	 */
	public CorruptedCORE(int x, int y) {
		// super() builds a full AllCORE at the origin, name included. The lines below replace the
		// AI, sprite and faction but keep the name "the CORE soldier".
		super();
		// A fresh Intelligence drops AllCORE's walk and aggression acts, leaving ActBerserk alone.
		ai = new Intelligence(this);
		ai.add(new ActBerserk(this));
		// Raised from AllCORE's 10 damage and 60 MHP, written through setStat.
		setStat(Modifier.Stat.DMG_BASE, 20);
		setStat(Modifier.Stat.MHP, 120);
		equip(new SpearBlood());
		equip(new ArmorTrimmed());
		equip(new BootsSteel());
		equip(new GlovesPower());
		equip(new HelmetIron());
		equip(new RingBerserk());
		getInventory().addItem(new PotionElixer());
		getInventory().addItem(new PotionStrength());
		getInventory().addItem(new Lantern());
		// Starts at full health, from the raised MHP and the gear.
		hp = getMHP();
		// The sprite is replaced here so the x and y given reach the world.
		me = new Sprite(x, y, Sprite.Type.SOLDIER_A);
		faction = new Faction(Faction.Family.BOSS);
	}
	
	@Override
	public String getSound() {
		return "grunt";
	}
	
	@Override
	public String chat() {
		return getName() + " says \"It... shall... be... MINE!\" ";
	}
	
	/**
	 * Same guard as ActiveCORE: a blow that would take HP to zero or below is offset in advance
	 * unless the player is on the hitlist.
	 */
	@Override
	public int takeDamage(int damageBase, Character attacker) {
		// can't be killed unless the player has turned on it
		if (getHP() - damageBase <= 0) {
			if (!getHitlist().contains(Game.getPC())) {
				hp += damageBase;
			}
		}
		return super.takeDamage(damageBase, attacker);
	}
	
	@Override
	public void defeated() {
		super.defeated();
		// Runs after the base defeat handling and records BOSS_4 on the player.
		Game.getPC().addEvent(Hero.Event.BOSS_4);
	}

}
