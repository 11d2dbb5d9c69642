/*
 * Defines a ghost enemy of the undead faction that wanders at random and acts aggressively. It
 * starts with full health taken from the stats it has just set. Each damaging hit it lands adds a
 * modifier to the target that lowers maximum health by one.
 */
package net.tormelia.gar.characters;

import net.tormelia.gar.Character;
import net.tormelia.gar.Faction;
import net.tormelia.gar.Faction.Family;
import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Modifier.Flag;
import net.tormelia.gar.Modifier.Flagval;
import net.tormelia.gar.Modifier.Stat;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.Sprite.Type;
import net.tormelia.gar.ai.ActAgression;
import net.tormelia.gar.ai.ActRandomWalk;
import net.tormelia.gar.ai.Intelligence;

/**
 * Spooky ghouls jumping out at you.
 */
public class Ghost extends Character {

	/**
	 * Creates the ghost
	 */
	public Ghost() {
		this(0, 0);
	}
	
	/**
	 * Creates a new ghost at the given location
	 * @param x The x loc
	 * @param y The y loc
	 */
	public Ghost(int x, int y) {
		super();
		this.me = new Sprite(x, y, Type.GHOST);
		this.name = "the ghost";
		
		this.setStat(Stat.DMG_BASE, 2);
		this.setStat(Stat.DMG_RANGE, 5);
		this.setStat(Stat.VISION, 4);
		this.setStat(Stat.MHP, 40);
		this.setStat(Stat.DODGE, 20);
		this.setFlag(Flag.CANT_DRAIN, Flagval.ADD);
		// Read after the stat calls so the ghost starts at its full 40 maximum health.
		this.hp = this.getStat(Stat.MHP);
		this.ai = new Intelligence(this);
		this.ai.add(new ActRandomWalk(this));
		this.ai.add(new ActAgression(this));
		this.dangerLevel = 2;
		this.faction = new Faction(Family.UNDEAD);

	}
	
	@Override
	public String getSound() {
		return "whispers";
	}
	
	@Override
	public String chat() {
		return this.getName() + " whispers \"Eheheeheheheeeh...!\"";
	}
	
	/**
	 * Exhaust anyone damaged. Mwahahaha.
	 * @see net.tormelia.gar.Character#specialDamageEffect(int, net.tormelia.gar.Character)
	 */
	@Override
	public void specialDamageEffect(int dmg, Character target) {
		// Hits dealing zero or negative damage add no effect and print no message.
		if (dmg > 0) {
			// A new modifier is built on each call, so three damaging hits add three separate
			// minus-one effects.
			Modifier m = new Modifier();
			m.setStat(Stat.MHP, -1);
			target.addEffect(m);
			// The message is shown only when the player character has line of sight to the target.
			if (Game.getPC().inLoS(target)) {
				Game.msg(target.getName() + " is exhausted. ");
			}
		}
	}
	
}
