/*
 * Starts the game on the desktop with LWJGL3 in a 360x640 window titled Ludo, handing a
 * NoAdController to Game.
 */
package core;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Ludo");
		config.setWindowedMode(360, 640);
		new Lwjgl3Application(new Game(new NoAdController()), config);
	}
}
