/*
 * Builds a boss enemy. Base stats are set and recalculated first. One of four random
 * sword-and-potion pairs goes into the inventory, and a helmet is equipped. Health is filled from
 * the recalculated maximum, and a set of AI actions is attached. When the knight is defeated, it
 * marks a boss event on the player character.
 */
package net.tormelia.gar.characters;

import net.tormelia.gar.Character;
import net.tormelia.gar.Faction;
import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.ai.ActAgression;
import net.tormelia.gar.ai.ActEquipWeapon;
import net.tormelia.gar.ai.ActItemPickup;
import net.tormelia.gar.ai.ActPanicItemUse;
import net.tormelia.gar.ai.ActPassiveItemUse;
import net.tormelia.gar.ai.ActRandomWalk;
import net.tormelia.gar.ai.Intelligence;
import net.tormelia.gar.items.HelmetDread;
import net.tormelia.gar.items.PotionElixer;
import net.tormelia.gar.items.PotionHealing;
import net.tormelia.gar.items.SwordDark;
import net.tormelia.gar.items.SwordFeathered;
import net.tormelia.gar.items.SwordGladius;
import net.tormelia.gar.items.SwordRapier;

/**
 * Boss character.
 */
public class DreadKnight extends Character {

	/**
	 * Creates a new DreadKnight at the world origin.
	 */
	public DreadKnight() {
		this(0, 0);
	}
	
	/**
	 * Creates a new DreadKnight at the given coordinates
	 * @param x The horizontal position
	 * @param y The vertical position
	 */
	public DreadKnight(int x, int y) {
		super();
		me = new Sprite(x, y, Sprite.Type.DREAD_K);
		name = "the dread knight";
		baseStats.setStat(Modifier.Stat.DMG_BASE, 12);
		baseStats.setStat(Modifier.Stat.DMG_RANGE, 9);
		baseStats.setStat(Modifier.Stat.VISION, 6);
		baseStats.setStat(Modifier.Stat.MHP, 100);
		baseStats.setStat(Modifier.Stat.ARMOR, 5);
		baseStats.setStat(Modifier.Stat.DODGE, 10);
		// Copies the base values into the live stats. The full-health assignment below reads MHP
		// from stats, so it has to come after this call.
		recalcStats();
		level = 10;
		// inventory
		dangerLevel = 10;
		// Each case puts one sword and one potion in the inventory rather than equipping the
		// sword. Only case 3 gives a healing potion instead of an elixer.
		switch (Game.getR().nextInt(4)) {
		case 0:
			inventory.addItem(new SwordRapier());
			inventory.addItem(new PotionElixer());
			break;
		case 1:
			inventory.addItem(new SwordDark());
			inventory.addItem(new PotionElixer());
			break;
		case 2:
			inventory.addItem(new SwordFeathered());
			inventory.addItem(new PotionElixer());
			break;
		case 3:
			inventory.addItem(new SwordGladius());
			inventory.addItem(new PotionHealing());
			break;
		}
		// equipment
		equip(new HelmetDread());
		// end inventory
		hp = stats.getStat(Modifier.Stat.MHP);
		ai = new Intelligence(this);
		ai.add(new ActRandomWalk(this));
		ai.add(new ActItemPickup(this));
		ai.add(new ActEquipWeapon(this));
		ai.add(new ActAgression(this));
		ai.add(new ActPassiveItemUse(this));
		ai.add(new ActPanicItemUse(this));
		sex = Sex.MALE;
		nexp = 1000; bexp = 300;
		faction = new Faction(Faction.Family.BOSS);
	}
	
	@Override
	public String getSound() {
		return "yells";
	}
	
	@Override
	public String chat() {
		return getName() + " says \"All trespassers must die!\" ";
	}
	
	@Override
	public void defeated() {
		// Runs the inherited defeat handling first, then records BOSS_1 on the player character.
		super.defeated();
		Game.getPC().addEvent(Hero.Event.BOSS_1);
	}
	
}
