package com.jalnetor.multiPersonGame.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.jalnetor.multiPersonGame.Ads.AdStandIn;
import com.jalnetor.multiPersonGame.MultiGame;

/**
 * Starts the game in a portrait desktop window of the 360x640 layout the screens scale from.
 */
public class DesktopLauncher {

	public static void main(String[] args)
	{
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("multiPersonGame");
		config.setWindowedMode(360, 640);
		new Lwjgl3Application(new MultiGame(new AdStandIn()), config);
	}
}
