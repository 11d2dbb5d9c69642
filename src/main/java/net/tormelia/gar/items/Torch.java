/*
 * Usable torch that, once used, gives its user a vision bonus of 2 lasting a duration of 75.
 */
package net.tormelia.gar.items;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;

public class Torch extends Usable {

	/**
	 * Creates a torch.
	 */
	public Torch() {
		super(Display.LIGHT_TORCH);
	}

	@Override
	public boolean use(Character user) {
		Modifier m = new Modifier();
		m.setStat(Modifier.Stat.VISION, 2);
		m.setDuration(75);
		user.addEffect(m);
		if (Game.getPC().inLoS(user)) {
			Game.msg(user.getName() + " lights up a " + this.getName());
		}
		// Returns true every time; nothing here reports a failed use.
		return true;
	}

	@Override
	public String getName() {
		return "torch";
	}

}
