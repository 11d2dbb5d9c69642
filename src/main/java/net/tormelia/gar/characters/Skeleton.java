package net.tormelia.gar.characters;

import net.tormelia.gar.Character;
import net.tormelia.gar.Faction;
import net.tormelia.gar.Game;
import net.tormelia.gar.Map;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Point;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.ai.ActAgression;
import net.tormelia.gar.ai.ActEquipArmor;
import net.tormelia.gar.ai.ActEquipWeapon;
import net.tormelia.gar.ai.ActItemPickup;
import net.tormelia.gar.ai.ActRandomWalk;
import net.tormelia.gar.ai.Intelligence;

/**
 * They look the same as any other skeleton.
 */
public class Skeleton extends Character {
	
	/**
	 * Creates a new skeleton in the origin.
	 */
	public Skeleton() {
		this(0,0);
	}
	
	/**
	 * Creates a new new skeleton in the given coords.
	 * @param		x The posotion of the skeleton
	 * @param		y The posotion of the skeleton
	 */
	public Skeleton(int x, int y) {
		super();
		
		me = new Sprite(x, y, Sprite.Type.SKELETON);
		name = "the skeleton";
		setStat(Modifier.Stat.DMG_BASE, 10);
		setStat(Modifier.Stat.DMG_RANGE, 5);
		setStat(Modifier.Stat.VISION, 5);
		setStat(Modifier.Stat.MHP, 15);
		setStat(Modifier.Stat.ARMOR, 0);
		setStat(Modifier.Stat.DODGE, 0);
		// hp is read back from the MHP just set, giving 15.
		hp = getStat(Modifier.Stat.MHP);
		ai = new Intelligence(this);
		ai.add(new ActRandomWalk(this));
		ai.add(new ActItemPickup(this));
		ai.add(new ActEquipWeapon(this));
		ai.add(new ActEquipArmor(this));
		ai.add(new ActAgression(this));
		sex = Sex.NEITHER;
		// Marks the skeleton with the CANT_DRAIN flag.
		stats.setFlag(Modifier.Flag.CANT_DRAIN, Modifier.Flagval.ADD);
		faction = new Faction(Faction.Family.UNDEAD);
		dangerLevel = 2;
	}
	
	/**
	 * @override
	 * @see		net.tormelia.gar.Character#getSound()
	 */
	@Override
	public String getSound() {
		return "chatter";
	}
	
	/**
	 * @override
	 * @see		net.tormelia.gar.Character#afterPlacement(net.tormelia.gar.Map)
	 */
	@Override
	public void afterPlacement(Map map) {
		// i starts at 2 plus 0 to 2 and counts down to 0 inclusive. That places 3 to 5 extra
		// skeletons near this one, each built with the no-argument constructor.
		for (int i = 2 + Game.getR().nextInt(3); i >= 0; --i) {
			map.addNear(new Skeleton(), new Point(getX(), getY()));
		}
	}
}
