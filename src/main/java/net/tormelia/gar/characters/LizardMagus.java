/*
 * Defines a female lizard caster whose base stats, AI behaviors and chat match the lanceman's. It
 * differs in its weapon, which comes from a four-way roll, and in the lizard book it always
 * carries in its inventory. Stats are recalculated before hp is filled, and the weapon is equipped
 * afterwards. Its danger level is set to 2.
 */
package net.tormelia.gar.characters;

import net.tormelia.gar.Character;
import net.tormelia.gar.Faction;
import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.ai.ActAgression;
import net.tormelia.gar.ai.ActEquipArmor;
import net.tormelia.gar.ai.ActEquipWeapon;
import net.tormelia.gar.ai.ActFlee;
import net.tormelia.gar.ai.ActItemPickup;
import net.tormelia.gar.ai.ActPanicItemUse;
import net.tormelia.gar.ai.ActPassiveItemUse;
import net.tormelia.gar.ai.ActRandomWalk;
import net.tormelia.gar.ai.Intelligence;
import net.tormelia.gar.items.BookLizard;
import net.tormelia.gar.items.SpearBronze;
import net.tormelia.gar.items.Staff;
import net.tormelia.gar.items.StaffChaos;
import net.tormelia.gar.items.StaffFog;

/**
 * A lizard that carries a staff or a spear and a lizard book.
 */
public class LizardMagus extends Character {
	
	/**
	 * Creates a new lizard magus in the origin.
	 */
	public LizardMagus() {
		this(0,0);
	}
	
	/**
	 * Creates a new lizard magus the given coords.
	 * @param		x The posotion of the magus
	 * @param		y The posotion of the magus
	 */
	public LizardMagus(int x, int y) {
		super();
		
		me = new Sprite(x, y, Sprite.Type.LIZARD_B);
		name = "the lizard magus";
		baseStats.setStat(Modifier.Stat.DMG_BASE, 3);
		baseStats.setStat(Modifier.Stat.DMG_RANGE, 3);
		baseStats.setStat(Modifier.Stat.VISION, 5);
		baseStats.setStat(Modifier.Stat.MHP, 45);
		// hp comes from the derived stats, so they are rebuilt here before the next line reads the
		// maximum.
		recalcStats();
		hp = stats.getStat(Modifier.Stat.MHP);
		ai = new Intelligence(this);
		ai.add(new ActRandomWalk(this));
		ai.add(new ActItemPickup(this));
		ai.add(new ActEquipWeapon(this));
		ai.add(new ActEquipArmor(this));
		ai.add(new ActAgression(this));
		ai.add(new ActPassiveItemUse(this));
		ai.add(new ActFlee(this));
		ai.add(new ActPanicItemUse(this));
		sex = Sex.FEMALE;
		// r runs from 0 to 99, so each branch covers 25 values and has a 25% chance. For example,
		// r = 60 fails the tests for 25 and 50 but passes the test for 75, giving the fog staff.
		int r = Game.getR().nextInt(100);
		if (r < 25) {
			getEquipment().equip(new SpearBronze());
		} else if (r < 50) {
			getEquipment().equip(new StaffChaos());
		} else if (r < 75) {
			getEquipment().equip(new StaffFog());
		} else {
			getEquipment().equip(new Staff());
		}
		// The book is added whatever weapon was rolled.
		getInventory().addItem(new BookLizard());
		faction = new Faction(Faction.Family.LIZARD);
		dangerLevel = 2;
	}
	
	/**
	 * @override
	 * @see		net.tormelia.gar.Character#getSound()
	 */
	@Override
	public String getSound() {
		return "rasp";
	}
	
	/**
	 * @override
	 * @see		net.tormelia.gar.Character#chat()
	 */
	@Override
	public String chat() {
		// Low health is checked first. Any hp below the maximum comes next. Only at full hp is a
		// random line picked.
		if (isLowOnHealth()) {
			return getName() + " says \"Buzz off!\" ";
		} else if (getMHP() != hp) {
			return getName() + " says \"It's dangerous here!\" ";
		} else {
			// The four cases have equal odds, and default falls into the last line, so the method
			// always returns a string.
			switch (Game.getR().nextInt(4)) {
			case 0:
				return getName() + " says \"Keep your guard up.\" ";
			case 1:
				return getName() + " says \"You'll soon meet your end down here.\" ";
			case 2:
				return getName() + " says \"Go head back to the surface.\" ";
			case 3:
			default:
				return getName() + " says \"Run before it's too late.\" ";
			}
		}
	}

}
