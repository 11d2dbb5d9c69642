package net.tormelia.gar.characters;

import net.tormelia.gar.Character;
import net.tormelia.gar.Faction;
import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.ai.ActAgression;
import net.tormelia.gar.ai.ActRandomWalk;
import net.tormelia.gar.ai.Intelligence;

/**
 * Big old heavily armored turtle.
 */
public class BigTurtle extends Character {

	/**
	 * Creates a new BigTurtle in the world
	 */
	public BigTurtle() {
		this(0, 0);
	}
	/**
	 * Creates a new BigTurtle at the given coordinates
	 * @param x The horizontal position in the world
	 * @param y The vertical position in the world
	 */
	public BigTurtle(int x, int y) {
		super();
		me = new Sprite(x, y, Sprite.Type.TURTLE);
		name = "the big turtle";
		setStat(Modifier.Stat.DMG_BASE, 10);
		setStat(Modifier.Stat.DMG_RANGE, 2);
		setStat(Modifier.Stat.VISION, 5);
		setStat(Modifier.Stat.MHP, 30);
		// Armor 15 against only 30 MHP and dodge 2: hard to hit through, quick to fall once
		// through.
		setStat(Modifier.Stat.ARMOR, 15);
		setStat(Modifier.Stat.DODGE, 2);
		// hp copies the 30 MHP just written through setStat.
		hp = getStat(Modifier.Stat.MHP);
		// Sex below is a coin flip on Game.getR(), drawn once per turtle.
		ai = new Intelligence(this);
		ai.add(new ActRandomWalk(this));
		ai.add(new ActAgression(this));
		// inventory left empty
		// equipment left empty
		if (Game.getR().nextBoolean()) sex = Sex.MALE;
		else sex = Sex.FEMALE;
		// nexp left empty
		// level left empty
		// bexp left empty
		dangerLevel = 4;
		faction = new Faction(Faction.Family.WISE_BEAST);
	}
	
	@Override
	public String getSound() {
		// TODO: add sound
		return "grumble";
	}
}
