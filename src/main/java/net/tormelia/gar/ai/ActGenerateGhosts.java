package net.tormelia.gar.ai;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;
import net.tormelia.gar.Point;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.characters.Ghost;

/**
 * This action is the one that makes ghosts spawn every so often.
 */
public class ActGenerateGhosts extends Action {
	
	/**
	 * The starting pool is 5 or 6 summons, drawn once per action.
	 */
	int summons = Game.getR().nextInt(2)+5;
	
	/**
	 * Creates an action for ghost generation for some mob.
	 * @param	me			The mob to apply rules to
	 */
	public ActGenerateGhosts(Character me) {
		super(me);
	}

	/**
	 * @see net.tormelia.gar.ai.Action#doAction()
	 */
	@Override
	public int doAction() {
		//5% chance to gain one more summon
		if (Game.getR().nextInt(100) < 5) this.summons++;
		
		//only summon while the PC is in sight
		if (!me.inLoS(Game.getPC())) return 0;
		
		// The pool can drop below zero after a two-summon spend, e.g. 1 - 2 = -1, hence <= rather
		// than ==.
		if (summons <= 0) return 0;
		
		int summoned = 0;
		
		//summon to each of the four directions 2, 4, 6 and 8
		for (int dir = 2; dir <= 9; dir+=2) {
			// dir takes the values 2, 4, 6 and 8; 10 ends the loop.
			Point p = Sprite.dirCoords(new Point(me.getX(), me.getY()), dir);
			if (Game.getMap().isOpen(p)) {
				Game.getMap().addCharacter(new Ghost(), p.x, p.y);
				summoned++;
			}
		}
		
		//use up summons from the pool
		if (summoned == 4) summons -= Game.getR().nextInt(2)+1; //use 1-2 summons if done on all sides
		else if (summoned > 0) summons--;
		else return 0;
		
		// Nothing is spent unless at least one ghost was placed.
		if (Game.getPC().inLoS(me)) Game.msg(me.getName()+" calls up spirits from the netherworld. ");
		return 1000;
	}

}
