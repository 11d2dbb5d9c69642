// Stand-in for the social sign-in service of the web page hosting the applet (user sign-in, the
// user's friends and posts to the user's page), which is not rebuilt. It signs in the user named
// in facebook.properties beside this class and prints posts and keeps them in a list.
package net.tormelia.gar.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JApplet;

/**
 * Signs in the user named in facebook.properties, gives the user's friends, and records posts.
 */
public class FacebookConnector {

	private boolean signedIn;
	private int userID;
	private String username;
	private int[] friends;
	private Vector<String> posts = new Vector<String>();

	/**
	 * Creates the connector for a page.
	 * @param pageParent The applet on the page
	 */
	public FacebookConnector(JApplet pageParent) {
	}

	/**
	 * Asks the user to sign in when not yet signed in, then signs in the user of the settings.
	 * @param out The output that shows the sign-in prompt
	 * @return Whether a user is signed in
	 */
	public boolean auth(AppletOut out) {
		if(signedIn) return true;
		out.loginPrompt();
		Properties p = new Properties();
		try(InputStream s = FacebookConnector.class.getResourceAsStream("facebook.properties")){
			p.load(s);
		}
		catch(IOException e){
			return false;
		}
		userID = Integer.parseInt(p.getProperty("userID").trim());
		username = p.getProperty("username");
		String[] ids = p.getProperty("friends", "").split(",");
		friends = new int[ids[0].isBlank() ? 0 : ids.length];
		for(int i = 0; i < friends.length; i++) friends[i] = Integer.parseInt(ids[i].trim());
		signedIn = true;
		return true;
	}

	/**
	 * Gets the signed-in user's id.
	 * @return The user id
	 */
	public int getUserID() {
		return userID;
	}

	/**
	 * Gets the signed-in user's name.
	 * @return The user name
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * Gets the signed-in user's friends' ids.
	 * @return The friends' ids
	 */
	public int[] getFriendIDs() {
		return friends;
	}

	/**
	 * Posts to the user's page: prints the post and keeps it.
	 * @param post The text to post
	 */
	public void submit(String post) {
		posts.add(post);
		System.out.println("Posted to " + username + "'s page: " + post);
	}

	/**
	 * Gets everything posted so far.
	 * @return The posts, oldest first
	 */
	public Vector<String> getPosts() {
		return posts;
	}
}
