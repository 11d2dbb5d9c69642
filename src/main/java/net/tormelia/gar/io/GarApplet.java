package net.tormelia.gar.io;

import java.awt.Dimension;
import java.awt.Image;

import javax.swing.JApplet;

import net.tormelia.gar.Game;

/**
 * The applet a web page loads: it builds the applet output and input, links them with the game
 * and runs the game on its own thread.
 */
@SuppressWarnings("removal")
public class GarApplet extends JApplet {
	private static final long serialVersionUID = 1L;
	private AppletOut out;
	private AppletIn in;
	private Thread game;

	/**
	 * Builds the output and input, loads the images, links them with the game and shows the
	 * 640x480 game area.
	 */
	@Override
	public void init() {
		GraphicsLoader<Image> loader = new GraphicsLoader<Image>(new ImageIconParser(), "resource/");
		out = new AppletOut(this, loader, this);
		in = new AppletIn(out);
		out.linkWithIn(in);
		setJMenuBar(out.initMenu());
		out.loadResources();
		Game.getInstance().link(out, in);
		out.addKeyListener(in);
		out.addMouseListener(in);
		out.setFocusable(true);
		getContentPane().setLayout(null);
		getContentPane().setPreferredSize(new Dimension(640, 480));
		getContentPane().add(out);
	}

	/**
	 * Runs the game on its own thread.
	 */
	@Override
	public void start() {
		out.requestFocusInWindow();
		game = new Thread(() -> Game.getInstance().run(), "game");
		game.start();
	}

	/**
	 * Ends the game's thread, as the page is left.
	 */
	@Override
	public void stop() {
		game.interrupt();
	}

}
