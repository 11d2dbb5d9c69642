package net.tormelia.gar.io;

import java.sql.Date;

import net.tormelia.gar.ErrorReport;
import net.tormelia.gar.Game;

/**
 * The output side of the game: what Game and the player's controller ask of a display.
 */
public interface Out {

	/** Shows the map of the current floor. */
	void drawMap();

	/**
	 * Shows a full-size screen.
	 * @param bg The screen to show
	 */
	void drawScreen(Game.Screen bg);

	/** Takes down the menu being shown. */
	void undrawMenu();

	/**
	 * Sets the status line.
	 * @param status The text of the status line
	 */
	void setStatus(String status);

	/**
	 * Shows a message to the player.
	 * @param msg The message
	 */
	void setMessage(String msg);

	/**
	 * Shows a menu and waits for the player's choice.
	 * @param m The menu
	 * @param bg The background behind a new menu
	 * @return The option the player chose
	 */
	Game.Option doMenu(Menu m, Game.MenuBG bg);

	/**
	 * Shows the map cursor on a cell.
	 * @param x The column
	 * @param y The row
	 */
	void updateCursor(int x, int y);

	/** Hides the map cursor. */
	void undrawCursor();

	/**
	 * Reports an error.
	 * @param er The report
	 */
	void handleError(ErrorReport er);

	/**
	 * Offers to submit a score.
	 * @param score The final score
	 * @param deathmsg How the hero died
	 */
	void enterScore(int score, String deathmsg);

	/**
	 * Shows the hall of fame.
	 * @param timeAfter Only scores after this date count
	 * @param count How many scores to show
	 */
	void viewScores(Date timeAfter, int count);

	/** Shows the friends' hall of fame. */
	void friendScores();

	/** Lets the player use the command menus. */
	void enableMainMenu();

	/** Stops the player using the command menus. */
	void disableMainMenu();

	/** Asks for the display to be painted again. */
	void repaint();
}
