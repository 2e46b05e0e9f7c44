// Stand-in: the JOGL backend is not served at any version. This hands on to the served
// LwjglApplication, whose constructor has the same form.
package com.badlogic.gdx.backends.jogl;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;

public class JoglApplication extends LwjglApplication {
	public JoglApplication(ApplicationListener listener, String title, int width, int height, boolean useGL20) {
		super(listener, title, width, height, useGL20);
	}
}
