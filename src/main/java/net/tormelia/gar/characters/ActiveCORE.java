package net.tormelia.gar.characters;

import net.tormelia.gar.Character;
import net.tormelia.gar.Faction;
import net.tormelia.gar.Game;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.StringSource;
import net.tormelia.gar.ai.ActAgression;
import net.tormelia.gar.ai.ActRandomWalk;
import net.tormelia.gar.ai.Intelligence;
import net.tormelia.gar.io.Menu;
import net.tormelia.gar.items.SpearSteel;

/**
 * The CORE soldier that can be talked to. Intended to demonstrate CORE baddies
 * and to inform the player on what's going on.
 */
public class ActiveCORE extends AllCORE {

	/**
	 * Creates a new ActiveCORE at the origin
	 */
	public ActiveCORE() {
		this(0, 0);
	}
	
	/**
	 * Creates a new ActiveCORE at the given coordinates
	 * @param x The horizontal position in the world
	 * @param y The vertical position in the world
	 */
	public ActiveCORE(int x, int y) {
		// super() runs AllCORE's setup first, at the origin with its own sprite, AI and faction.
		// The lines below overwrite those, and x and y reach only the sprite.
		super();
		// Rebuilds the Intelligence that AllCORE already set up, with the same walk and aggression
		// acts.
		ai = new Intelligence(this);
		ai.add(new ActRandomWalk(this));
		ai.add(new ActAgression(this));
		// The steel spear is equipped, unlike AllCORE, which leaves equipment blank.
		getEquipment().equip(new SpearSteel());
		me = new Sprite(x, y, Sprite.Type.SOLDIER_A);
		// Replaces the KEY_NPC faction set by AllCORE.
		faction = new Faction(Faction.Family.STATIONARY);
	}
	
	@Override
	public String getSound() {
		// TODO: add a CORE grunt
		return "grunt";
	}
	
	@Override
	public String chat() {
		
		Game.getInstance().messageUpdate();
		Game.getInstance().messageUpdate();
		
		// A player on the hitlist gets a hostile line and no menu, so this path needs no
		// undrawMenu. The verb comes from getSound, giving "grunts".
		if (getHitlist().contains(Game.getPC())) {
			return getName() + " " + getSound() + "s \"You bastard!\"";
		}
		Menu m = new Menu("CORE Soldier:");
		m.addLine(false,
				StringSource.getStoryText(StringSource.Index.GUARD_START));
		m.addLine(false, "");
		m.addLine(true, "\"I came down here looking for all of you. You've "
				+ "been gone a long time.\"");
		m.addLine(true, "\"What are you doing here all on your own? "
				+ "Where are the others?\"");
		m.addLine(true, "\"I'll just keep moving...\"");
		// Only a SELECTION result opens a follow-up. A cancel, or a choice with no case below,
		// goes straight to undrawMenu.
		if (Game.getInstance().doMenu(m, Game.MenuBG.BLANK) == Game.Option.SELECTION) {
			switch (Game.getIn().getSelection()) {
			case 0:
				m = new Menu("CORE Soldier:");
				m.addLine(false,
						StringSource.getStoryText(StringSource.Index.GUARD_A));
				m.addLine(false, "");
				m.addLine(true, "\"People are dying!\"");
				m.addLine(true, "\"Where is everyone?\"");
				m.addLine(true, "\"Thanks, I better get going...\"");
				if (Game.getInstance().doMenu(m, Game.MenuBG.BLANK)
						== Game.Option.SELECTION) {
					switch (Game.getIn().getSelection()) {
					case 0:
						m = new Menu("CORE Soldier:");
						m.addLine(false, StringSource.getStoryText(
								StringSource.Index.GUARD_C));
						Game.getInstance().doMenu(m, Game.MenuBG.BLANK);
						break;
					case 1:
						m = new Menu("CORE Soldier:");
						m.addLine(false, StringSource.getStoryText(
								StringSource.Index.GUARD_D));
						Game.getInstance().doMenu(m, Game.MenuBG.BLANK);
						break;
					}
				}
				break;
			case 1:
				m = new Menu("CORE Soldier:");
				m.addLine(false, 
						StringSource.getStoryText(StringSource.Index.GUARD_B));
				Game.getInstance().doMenu(m, Game.MenuBG.BLANK);
				break;
			}
		}
		
		// Reached after every menu path, so the menu is cleared however the talk ended.
		Game.getInstance().undrawMenu();
		return getName() + " says \"Be careful, now!\"";
	}
	
	/**
	 * Blocks a killing blow from any attacker unless the player is on the hitlist. With 5 HP and
	 * an 8-point hit, HP rises to 13 before the base class takes the 8. A hit landing exactly on 0
	 * is caught too, since 0 HP is defeat.
	 */
	@Override
	public int takeDamage(int damageBase, Character attacker) {
		// can't be killed unless the player has turned on it
		if (getHP() - damageBase <= 0) {
			if (!getHitlist().contains(Game.getPC())) {
				hp += damageBase;
			}
		}
		return super.takeDamage(damageBase, attacker);
	}
	
}
