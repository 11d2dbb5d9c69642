package net.tormelia.gar.characters;

import net.tormelia.gar.Game;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.StringSource;
import net.tormelia.gar.ai.ActFlail;
import net.tormelia.gar.ai.Intelligence;
import net.tormelia.gar.io.Menu;

/**
 * A quest soldier. Its AI holds only an ActFlail action, and chat() runs a branching dialogue
 * unless the hero is on its hit list.
 */
public class WoundedCORE extends AllCORE {

	/**
	 * Creates a new wounded soldier
	 */
	public WoundedCORE() {
		this(0, 0);
	}
	
	/**
	 * Creates a new wounded soldier
	 * @param x	The x to place it at
	 * @param y	The y to place it at
	 */
	public WoundedCORE(int x, int y) {
		super();
		ai = new Intelligence(this);
		ai.add(new ActFlail(this));
		me = new Sprite(x, y, Sprite.Type.SOLDIER_B);
	}
	
	/** @inheritDoc */
	@Override
	public String getSound() {
		return "grunt";
	}

	/** @inheritDoc */
	@Override
	public String chat() {
				
		// This is a quest entity. 
		Menu m;
		Game.getInstance().messageUpdate();
		Game.getInstance().messageUpdate();
				
		// A hero on the hit list gets the hostile line at once. This returns before any menu
		// opens, so undrawMenu is never reached on this path.
		if (this.getHitlist().contains(Game.getPC())) {
			return this.getName()+" "+this.getSound()+"s \"You bastard!\"";
		}
				
		m = new Menu("CORE Soldier:");
		m.addLine(false, StringSource.getStoryText(StringSource.Index.WOUNDED_START));
		m.addLine(false, "");
		m.addLine(true, "\"I'm down here looking for my grandfather. Do you know what happened to him?\"");
		m.addLine(true, "\"Never mind me, what happened to you?\"");
		m.addLine(true, "\"It doesn't matter...\"");
		// The dialogue goes on only for a SELECTION result. Indexes follow the selectable lines in
		// order (0, 1, 2). Index 2 has no case and falls through to the farewell.
		if (Game.getInstance().doMenu(m, Game.MenuBG.BLANK) == Game.Option.SELECTION) {
			switch (Game.getIn().getSelection()) {
			case 0: // Looking for my grandfather
				m = new Menu("CORE Soldier:");
				m.addLine(false, StringSource.getStoryText(StringSource.Index.WOUNDED_A));
				m.addLine(false, "");
				m.addLine(true, "\"How long ago was that?\"");
				m.addLine(true, "\"Do you need help?\"");
				m.addLine(true, "\"Thanks, I better get going...\"");
				// The third choice here (index 2) also has no case and ends the talk.
				if (Game.getInstance().doMenu(m, Game.MenuBG.BLANK) == Game.Option.SELECTION) {
					switch (Game.getIn().getSelection()) {
					case 0: // How long ago was that?
						m = new Menu("CORE Soldier:");
						m.addLine(false, StringSource.getStoryText(StringSource.Index.WOUNDED_C));
						Game.getInstance().doMenu(m, Game.MenuBG.BLANK);
						break;
					case 1: // Do you need help?
						m = new Menu("CORE Soldier:");
						m.addLine(false, StringSource.getStoryText(StringSource.Index.WOUNDED_D));
						Game.getInstance().doMenu(m, Game.MenuBG.BLANK);
						break;
					}
				}
				break;
			case 1: // What happened to you?
				m = new Menu("CORE Soldier:");
				m.addLine(false, StringSource.getStoryText(StringSource.Index.WOUNDED_B));
				Game.getInstance().doMenu(m, Game.MenuBG.BLANK);
				break;
			}
		}
		
		// Every dialogue path reaches this one menu clear before the farewell line.
		Game.getInstance().undrawMenu();
		return this.getName()+" says \"Farewell!\"";
	}
	
	
}
