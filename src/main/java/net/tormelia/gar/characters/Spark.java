package net.tormelia.gar.characters;

import net.tormelia.gar.Character;
import net.tormelia.gar.Faction;
import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.ai.ActBerserk;
import net.tormelia.gar.ai.ActRandomWalk;
import net.tormelia.gar.ai.Intelligence;

/**
 * Cthulhu would be proud
 */

public class Spark extends Character {
	
	/**
	 * Creates a new spark in the origin.
	 */
	public Spark() {
		this(0,0);
	}
	
	/**
	 * Creates a new spark in the given coords.
	 * @param		x The posotion of the spark
	 * @param		y The posotion of the spark
	 */
	public Spark(int x, int y) {
		super();
		
		me = new Sprite(x, y, Sprite.Type.SPARK);
		name = "the spark";
		setStat(Modifier.Stat.DMG_BASE, 10);
		setStat(Modifier.Stat.DMG_RANGE, 10);
		setStat(Modifier.Stat.VISION, 5);
		setStat(Modifier.Stat.MHP, 50);
		setStat(Modifier.Stat.ARMOR, 5);
		setStat(Modifier.Stat.DODGE, 20);
		setStat(Modifier.Stat.WALK_EP, 1000);
		// hp is read back from the MHP just set, giving 50.
		hp = getStat(Modifier.Stat.MHP);
		ai = new Intelligence(this);
		ai.add(new ActRandomWalk(this));
		ai.add(new ActBerserk(this));
		dangerLevel = 8;
		faction = new Faction(Faction.Family.NONE);
	}
	
	/**
	 * @override
	 * @see		net.tormelia.gar.Character#getSound()
	 */
	@Override
	public String getSound() {
		return "roar";
	}
	
	/**
	 * @override
	 * @see		net.tormelia.gar.Character#specialDamageEffect(int, net.tormelia.gar.Character)
	 */
	@Override
	public void specialDamageEffect(int dmg, Character target) {
		// nextInt(100) > 50 holds for 51 to 99, so a shock lands 49 times in 100. It only lands if
		// the target still has hp after the hit, and dmg itself is not checked.
		if (Game.getR().nextInt(100) > 50 && target.getHP() > 0) {
			if (Game.getPC().inLoS(target))
				Game.msg(target.getName()+" is shocked by "+getName()+". ");
			// The target gets a delay of 1000 whether or not the player sees the message.
			target.addDelay(1000);
		}
	}
}
