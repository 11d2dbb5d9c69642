package net.tormelia.gar.characters;

import net.tormelia.gar.Character;
import net.tormelia.gar.Faction;
import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.ai.ActAgression;
import net.tormelia.gar.ai.ActCreepSummon;
import net.tormelia.gar.ai.ActRandomWalk;
import net.tormelia.gar.ai.Intelligence;

/**
 * An annoying fellow with a summoning ability.
 */
public class Creeper extends Character {
	
	/**
	 * Creates a new Creeper in the world
	 */
	public Creeper() {
		this(0, 0);
	}
	
	/**
	 * Creates a new Creeper at the given coordinates
	 * @param x The horizontal position in the world
	 * @param y The vertical position in the world
	 */
	public Creeper(int x, int y) {
		super();
		me = new Sprite(x, y, Sprite.Type.CREEPER);
		name = "the creeper";
		setStat(Modifier.Stat.DMG_BASE, 3);
		setStat(Modifier.Stat.DMG_RANGE, 10);
		setStat(Modifier.Stat.VISION, 4);
		setStat(Modifier.Stat.MHP, 32);
		setStat(Modifier.Stat.ARMOR, 5);
		setStat(Modifier.Stat.DODGE, 5);
		// hp copies the 32 MHP set just above through setStat.
		hp = getStat(Modifier.Stat.MHP);
		ai = new Intelligence(this);
		ai.add(new ActRandomWalk(this));
		ai.add(new ActAgression(this));
		// ActCreepSummon is the summoning act, added after walking and aggression.
		ai.add(new ActCreepSummon(this));
		
		// inventory left blank
		if (Game.getR().nextBoolean()) {
			// A coin flip on Game.getR() picks male or female, one draw per creeper.
			sex = Sex.MALE;
		} else {
			sex = Sex.FEMALE;
		}
		dangerLevel = 4;
		faction = new Faction(Faction.Family.BEAST);
	}
	
	@Override
	public String getSound() {
		return "croak";
	}

}
