package net.tormelia.gar.io;

import java.awt.Image;
import java.awt.MediaTracker;
import java.io.FileNotFoundException;

import javax.swing.ImageIcon;

import net.tormelia.gar.ErrorReport;
import net.tormelia.gar.Game;

/**
 * Loads an image file into an Image through ImageIcon, which waits until the file is read.
 */
public class ImageIconParser implements GraphicsLoader.Parser<Image> {

	/**
	 * Loads one image file. A file that can't be read is reported and gives an empty image.
	 * @param path The file's path
	 * @return The image
	 */
	public Image parse(String path) {
		ImageIcon icon = new ImageIcon(path);
		if (icon.getImageLoadStatus() == MediaTracker.ERRORED) {
			Game.error(new ErrorReport(new FileNotFoundException(path), "Could not load image " + path));
		}
		return icon.getImage();
	}

}
