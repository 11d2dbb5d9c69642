package net.tormelia.gar.io;

import java.util.Vector;

/**
 * A menu of text lines, some of which can be chosen. Line 0 is the title and line 1 a blank
 * header line, so the first added line is line 2.
 */
public class Menu {

	/** One line of a menu */
	public static class Line {
		/** The text of the line */
		public String msg;
		/** Whether the line can be chosen */
		public boolean selectable;

		/**
		 * Creates a line.
		 * @param selectable Whether the line can be chosen
		 * @param msg The text of the line
		 */
		public Line(boolean selectable, String msg) {
			this.selectable = selectable;
			this.msg = msg;
		}
	}

	/** The lines, title first */
	private Vector<Line> lines = new Vector<Line>();

	/**
	 * Creates a menu holding its title line and a blank line, neither of them selectable.
	 * @param title The title of the menu
	 */
	public Menu(String title) {
		lines.add(new Line(false, title));
		lines.add(new Line(false, ""));
	}

	/**
	 * Adds a line at the end of the menu.
	 * @param selectable Whether the line can be chosen
	 * @param msg The text of the line
	 */
	public void addLine(boolean selectable, String msg) {
		lines.add(new Line(selectable, msg));
	}

	/**
	 * Gets a line by its index.
	 * @param n The index, 0 being the title
	 * @return The line
	 */
	public Line getLine(int n) {
		return lines.get(n);
	}

	/**
	 * Counts the lines, the two header lines included.
	 * @return The number of lines
	 */
	public int linecount() {
		return lines.size();
	}
}
