package net.tormelia.gar.characters;

import net.tormelia.gar.Character;
import net.tormelia.gar.Faction;
import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.ai.ActPanicItemUse;
import net.tormelia.gar.ai.ActRevenge;
import net.tormelia.gar.ai.Intelligence;
import net.tormelia.gar.items.ArmorBronze;
import net.tormelia.gar.items.BootsPlain;
import net.tormelia.gar.items.Key;
import net.tormelia.gar.items.PotionElixer;
import net.tormelia.gar.items.RingGold;
import net.tormelia.gar.items.SwordOfficer;

/**
 * Captain Andrews, a boss who only fights back once attacked.
 */
public class CaptainAndrews extends Character {

	/**
	 * Creates a new CaptainAndrews at the origin
	 */
	public CaptainAndrews() {
		this(0, 0);
	}
	
	/**
	 * Creates a new CaptainAndrews at the given coordinates
	 * @param x The horizontal position in the world
	 * @param y The vertical position in the world
	 */
	public CaptainAndrews(int x, int y) {
		super();
		me = new Sprite(x, y, Sprite.Type.ANDREWS);
		name = "Captain Andrews";
		baseStats.setStat(Modifier.Stat.DMG_BASE, 14);
		baseStats.setStat(Modifier.Stat.DMG_RANGE, 3);
		baseStats.setStat(Modifier.Stat.VISION, 6);
		baseStats.setStat(Modifier.Stat.MHP, 150);
		baseStats.setStat(Modifier.Stat.ARMOR, 10);
		baseStats.setStat(Modifier.Stat.DODGE, 10);
		baseStats.setStat(Modifier.Stat.ATTACK_EP, 800);
		baseStats.setStat(Modifier.Stat.WALK_EP, 950);
		// recalcStats runs before level and gear are set, so the base stats are in place first.
		recalcStats();
		level = 35;
		// -- INVENTORY --
		dangerLevel = 35;
		// The Key and elixir are carried in the inventory, not equipped.
		getInventory().addItem(new Key());
		getInventory().addItem(new PotionElixer());
		// -- EQUIPMENT --
		// officer's sword
		equip(new SwordOfficer());
		// bronze armor
		equip(new ArmorBronze());
		// plain boots
		equip(new BootsPlain());
		// gold ring
		equip(new RingGold());
		// end equipment
		hp = stats.getStat(Modifier.Stat.MHP);
		// hp was read only after all four items went on, so it reflects the stats as they stood
		// after equipping.
		ai = new Intelligence(this);
		// No walking or aggression act is added: the AI holds only ActRevenge and ActPanicItemUse.
		ai.add(new ActRevenge(this));
		ai.add(new ActPanicItemUse(this));
		sex = Sex.MALE;
		// Experience values for the boss, 2000 nexp and 200 bexp.
		nexp = 2000; bexp = 200;
		// -- Factions --
		faction = new Faction(Faction.Family.NONE);
	}
	
	@Override
	public String getSound() {
		return "yell";
	}
	
	@Override
	public String chat() {
		return getName() + " yells \"Stop!\" ";
	}
	
	@Override
	public void defeated() {
		// Base defeat handling runs first, then the player gets the BOSS_6 event.
		super.defeated();
		Game.getPC().addEvent(Hero.Event.BOSS_6);
	}
}
