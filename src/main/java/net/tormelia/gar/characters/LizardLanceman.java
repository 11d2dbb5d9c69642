/*
 * Defines a common lizard with low base stats, a bronze spear and eight AI behaviors in the LIZARD
 * faction. Its chat line depends on its health. Low health wins first. Any missing hp comes next.
 * At full hp it picks one of four lines at random.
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
import net.tormelia.gar.items.SpearBronze;

/**
 * It's a dangerous monster.
 */
public class LizardLanceman extends Character {
	
	/**
	 * Creates a new lizard lanceman in the origin.
	 */
	public LizardLanceman() {
		this(0,0);
	}
	
	/**
	 * Creates a new lizard lanceman in the given coords.
	 * @param		x The posotion of the lanceman
	 * @param		y The posotion of the lanceman
	 */
	public LizardLanceman(int x, int y) {
		super();
		
		me = new Sprite(x, y, Sprite.Type.LIZARD_A);
		name = "the lizard lanceman";
		baseStats.setStat(Modifier.Stat.DMG_BASE, 3);
		baseStats.setStat(Modifier.Stat.DMG_RANGE, 3);
		baseStats.setStat(Modifier.Stat.VISION, 5);
		baseStats.setStat(Modifier.Stat.MHP, 45);
		// Derived stats must be rebuilt before hp reads the maximum from them.
		recalcStats();
		hp = stats.getStat(Modifier.Stat.MHP);
		ai = new Intelligence(this);
		ai.add(new ActRandomWalk(this));
		ai.add(new ActPassiveItemUse(this));
		ai.add(new ActItemPickup(this));
		ai.add(new ActEquipWeapon(this));
		ai.add(new ActEquipArmor(this));
		ai.add(new ActAgression(this));
		ai.add(new ActFlee(this));
		ai.add(new ActPanicItemUse(this));
		sex = Sex.MALE;
		// The spear is equipped after hp has already been set from the maximum.
		getEquipment().equip(new SpearBronze());
		faction = new Faction(Faction.Family.LIZARD);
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
		// The order matters: the low-health test is checked before the plain damage test. For
		// example, at 40 of 45 hp with isLowOnHealth false, it says the danger line.
		if (isLowOnHealth()) {
			return getName() + " says \"Buzz off!\" ";
		} else if (getMHP() != hp) {
			return getName() + " says \"It's dangerous here!\" ";
		} else {
			// nextInt(4) gives 0 to 3, each with a quarter chance. Default shares the last line,
			// so every path returns.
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
