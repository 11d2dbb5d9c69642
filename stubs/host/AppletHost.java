package host;

import javax.swing.JFrame;

import net.tormelia.gar.io.GarApplet;

/**
 * Stands in for the web browser's Java plug-in, which no longer exists: a window that holds the
 * game's applet, calls its init() and then its start().
 */
public class AppletHost {

	/**
	 * Shows the applet in a window and starts it.
	 * @param args Unused
	 */
	@SuppressWarnings("removal")
	public static void main(String[] args) {
		JFrame frame = new JFrame("GAR");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		GarApplet applet = new GarApplet();
		frame.add(applet);
		applet.init();
		frame.pack();
		frame.setResizable(false);
		frame.setVisible(true);
		applet.start();
	}

}
