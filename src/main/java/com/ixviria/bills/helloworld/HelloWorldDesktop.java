/*
 * Desktop launcher running the same game in a 480x854 window with no activity handler, so
 * wallpaper taps do nothing.
 */
package com.ixviria.bills.helloworld;

import com.badlogic.gdx.backends.jogl.JoglApplication;

public class HelloWorldDesktop {
	public static void main (String[] argv) {
		
		new JoglApplication(new HelloWorld(null), "Puzzle", 480, 854, false);
	}
}
