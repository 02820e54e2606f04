package cyleren.and.dungeondark;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: the game in a portrait LWJGL3 window, with DesktopResolver standing in for the
 * phone's services.
 */
public class DesktopLauncher {

	public static void main(String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Dungeon Dark");
		config.setWindowedMode(480, 800);
		config.setResizable(false);
		new Lwjgl3Application(new dungeondark(new DesktopResolver()), config);
	}
}
