/*
 * Defines a boss snail whose base stats are set, turned into derived stats by recalcStats, and
 * then used to fill hp. When it moves onto a dirt tile with no feature while the player can see
 * it, it leaves an already-active acid trap on that tile. If it survives a hit from an armed
 * attacker, that weapon loses one point of base damage. Each call to specialDamageEffect takes one
 * point of armor from the first armored piece the target wears, checked in a fixed slot order. Its
 * defeat records a boss event on the player.
 */
package net.tormelia.gar.characters;

import net.tormelia.gar.Character;
import net.tormelia.gar.ErrorReport;
import net.tormelia.gar.Faction;
import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.Tile;
import net.tormelia.gar.ai.ActAgression;
import net.tormelia.gar.ai.Intelligence;
import net.tormelia.gar.features.AcidTrap;
import net.tormelia.gar.items.Equipment;

/**
 * Boss! This guy leaves a trail of dangerous acid everywhere he goes.
 */
public class KingSnail extends Character {
	
	/**
	 * Creates a new king snail in the origin.
	 */
	public KingSnail() {
		this(0,0);
	}
	
	/**
	 * Creates a new king snail in the given coords.
	 * @param		x The posotion of the snail
	 * @param		y The posotion of the snail
	 */
	public KingSnail(int x, int y) {
		super();
		
		me = new Sprite(x, y, Sprite.Type.SNAIL);
		name = "the king snail";
		baseStats.setStat(Modifier.Stat.DMG_BASE, 15);
		baseStats.setStat(Modifier.Stat.DMG_RANGE, 5);
		baseStats.setStat(Modifier.Stat.VISION, 4);
		baseStats.setStat(Modifier.Stat.MHP, 100);
		baseStats.setStat(Modifier.Stat.ARMOR, 15);
		baseStats.setStat(Modifier.Stat.DODGE, 0);
		baseStats.setStat(Modifier.Stat.WALK_EP, 1600);
		baseStats.setStat(Modifier.Stat.ATTACK_EP, 1200);
		// hp is read from stats, not from baseStats, so this recalculation has to sit between the
		// base settings and the hp line.
		recalcStats();
		level = 20;
		dangerLevel = 20;
		hp = stats.getStat(Modifier.Stat.MHP);
		ai = new Intelligence(this);
		ai.add(new ActAgression(this));
		sex = Sex.BOTH;
		nexp = 1500;
		bexp = 600;
		faction = new Faction(Faction.Family.BOSS);
	}
	
	/**
	 * @override
	 * @see		net.tormelia.gar.Character#stepTo(int, int, int)
	 */
	@Override
	public int stepTo(int x, int y, int dir) {
		int ep = super.stepTo(x, y, dir);
		// A zero cost is taken as no step, so no trail is checked. Any other cost leads to a check
		// of the tile at the snail's new position.
		if (ep != 0) {
			Tile t = Game.getMap().getTile(getX(), getY());
			// All three tests must pass: an existing feature is never replaced, only dirt takes
			// acid, and a move the player cannot see leaves no trail.
			if (t.getFeature() == null
			&& t.getChip() == Tile.Chip.DIRT
			&& Game.getPC().inLoS(this)) {
				Game.msg(getName() + " leaves an acidic trail. ");
				AcidTrap at = new AcidTrap(Game.getMap().getChipset());
				// The trap is activated before it is placed, so it is live as soon as the tile
				// holds it.
				at.activate(null);
				t.setFeature(at);
			}
		}
		return ep;
	}
	
	/**
	 * @override
	 * @see		net.tormelia.gar.Character#getSound()
	 */
	@Override
	public String getSound() {
		return "slurp";
	}
	
	/**
	 * @override
	 * @see		net.tormelia.gar.Character#defeated()
	 */
	@Override
	public void defeated() {
		super.defeated();
		Game.getPC().addEvent(Hero.Event.BOSS_2);
	}
	
	/**
	 * @override
	 * @see		net.tormelia.gar.Character#takeDamage(int, net.tormelia.gar.Character)
	 */
	@Override
	public int takeDamage(int damageBase, Character attacker) {
		int taken = super.takeDamage(damageBase, attacker);
		// With no attacker there is no weapon to corrode, so the damage result is returned
		// unchanged.
		if (attacker == null) return taken;
		// Corrosion happens only while the snail is still alive after this hit.
		if (hp > 0) {
			Equipment wpn = attacker.getEquipment().getEquipped(
					Equipment.Slot.WEAPON);
			if (wpn != null) {
				if (Game.getPC().inLoS(attacker))
					Game.msg(attacker.getName()+"'s "+wpn.getName()+" corrodes. ");
				// Each qualifying hit adds its own -1 modifier to the weapon's stats rather than
				// editing a stored total.
				Modifier m = new Modifier();
				m.setStat(Modifier.Stat.DMG_BASE, -1);
				wpn.getStats().add(m);
			}
		}
		return taken;
	}
	
	/**
	 * @override
	 * @see		net.tormelia.gar.Character#specialDamageEffect(int, net.tormelia.gar.Character)
	 */
	@Override
	public void specialDamageEffect(int dmg, Character target) {
		Equipment e;
		Equipment.Slot s;
		Modifier m;
		// Slots are tried in the order body, head, gloves, boots, ring. For example, a target with
		// no body armor, a helmet with armor 3 and boots with armor 2 loses one point on the
		// helmet only.
		for (int i = 0; i < 5; i++) {
			s = null;
			switch(i) {
			case 0:
				s = Equipment.Slot.BODY;
				break;
			case 1:
				s = Equipment.Slot.HEAD;
				break;
			case 2:
				s = Equipment.Slot.GLOVES;
				break;
			case 3:
				s = Equipment.Slot.BOOTS;
				break;
			case 4:
				s = Equipment.Slot.RING;
				break;
			default:
				Game.error(new ErrorReport(new Exception(), "PV DMG "+i));
			}
			e = target.getEquipment().getEquipped(s);
			if (e != null && e.getStats().getStat(Modifier.Stat.ARMOR) > 0) {
				if (Game.getPC().inLoS(target))
					Game.msg(target.getName()+"'s "+e.getName()+" corrodes. ");
				m = new Modifier();
				m.setStat(Modifier.Stat.ARMOR, -1);
				e.getStats().add(m);
				// Pushing i past the bound ends the loop, so at most one piece corrodes per call.
				i = 10;
			}
		}
	}

}
