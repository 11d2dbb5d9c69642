/*
 * Defines a boss lizard with fixed base stats and a random loadout. A coin flip gives it either a
 * gladius alone, or steel armor with a steel spear. Both loadouts also get a lizard ring and a key
 * in the inventory. hp is filled only after this gear is in place. Six AI behaviors are added, and
 * its defeat records a different boss event from the snail's.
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
import net.tormelia.gar.items.ArmorSteel;
import net.tormelia.gar.items.Key;
import net.tormelia.gar.items.RingLizard;
import net.tormelia.gar.items.SpearSteel;
import net.tormelia.gar.items.SwordGladius;

/**
 * A tough lizard man.
 */
public class LizardGeneral extends Character {
	
	/**
	 * Creates a new lizard general in the origin.
	 */
	public LizardGeneral() {
		this(0,0);
	}
	
	/**
	 * Creates a new lizard general in the given coords.
	 * @param		x The posotion of the general
	 * @param		y The posotion of the general
	 */
	public LizardGeneral(int x, int y) {
		super();
		
		me = new Sprite(x, y, Sprite.Type.LIZARD_C);
		name = "the lizard general";
		baseStats.setStat(Modifier.Stat.DMG_BASE, 25);
		baseStats.setStat(Modifier.Stat.DMG_RANGE, 10);
		baseStats.setStat(Modifier.Stat.VISION, 6);
		baseStats.setStat(Modifier.Stat.MHP, 150);
		baseStats.setStat(Modifier.Stat.ARMOR, 5);
		baseStats.setStat(Modifier.Stat.DODGE, 5);
		baseStats.setStat(Modifier.Stat.ATTACK_EP, 750);
		recalcStats();
		level = 20;
		dangerLevel = 20;
		// nextInt(2) returns only 0 or 1, so both cases are covered and each comes up half the
		// time.
		switch (Game.getR().nextInt(2)) {
		case 0:
			getEquipment().equip(new SwordGladius());
			break;
		case 1:
			getEquipment().equip(new ArmorSteel());
			getEquipment().equip(new SpearSteel());
			break;
		}
		// The ring goes on through the character's own equip method and is given whichever case
		// was rolled.
		equip(new RingLizard());
		// The key is added to the inventory in every case.
		getInventory().addItem(new Key());
		// Read after equipping, hp equals whatever maximum stats holds at this point.
		hp = stats.getStat(Modifier.Stat.MHP);
		ai = new Intelligence(this);
		ai.add(new ActRandomWalk(this));
		ai.add(new ActItemPickup(this));
		ai.add(new ActAgression(this));
		ai.add(new ActPassiveItemUse(this));
		ai.add(new ActPanicItemUse(this));
		ai.add(new ActEquipWeapon(this));
		sex = Sex.MALE;
		nexp = 2000;
		bexp = 1000;
		faction = new Faction(Faction.Family.BOSS);
	}
	
	/**
	 * @override
	 * @see		net.tormelia.gar.Character#getSound()
	 */
	@Override
	public String getSound() {
		return "yell";
	}
	
	/**
	 * @override
	 * @see		net.tormelia.gar.Character#chat()
	 */
	@Override
	public String chat() {
		return getName() + " says \"Ssssssss! Death death blood!\" ";
	}
	
	/**
	 * @override
	 * @see		net.tormelia.gar.Character#defeated()
	 */
	@Override
	public void defeated() {
		super.defeated();
		// The event BOSS_3 marks this boss, while the king snail adds BOSS_2.
		Game.getPC().addEvent(Hero.Event.BOSS_3);
	}

}
