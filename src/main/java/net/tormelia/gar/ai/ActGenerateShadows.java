package net.tormelia.gar.ai;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;
import net.tormelia.gar.Point;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.characters.Shadow;

/**
 * This action is the one that makes shadows spawn every so often.
 */
public class ActGenerateShadows extends Action {
	
	/**
	 * Creates an action for shadow generation for some mob.
	 * @param	me			The mob to apply rules to
	 */	
	public ActGenerateShadows(Character me) {
		super(me);
	}

	/**
	 * @see net.tormelia.gar.ai.Action#doAction()
	 */
	@Override
	public int doAction() {
		// shadows will only summon if you are adjacent to the shadow.
		if (me.distTo(Game.getPC()) > 1) return 0;
		
		// 60% chance to summon shadows
		if (Game.getR().nextInt(100) < 40) return 0;
		
		// There is no pool here, so every qualifying turn can fill all four open sides.
		int summoned = 0;
		
		//summon to each of the four directions 2, 4, 6 and 8
		for (int dir = 2; dir <= 9; dir+=2) {
			Point p = Sprite.dirCoords(new Point(me.getX(), me.getY()), dir);
			if (Game.getMap().isOpen(p)) {
				Game.getMap().addCharacter(new Shadow(), p.x, p.y);
				summoned++;
			}
		}
		
		// With no open side nothing is summoned and no EP is used, so a lower-priority action
		// still runs.
		if (summoned == 0) return 0;
		if (Game.getPC().inLoS(me)) Game.msg(me.getName()+" calls up spirits from the netherworld. ");
		return 1000;
	}

}
