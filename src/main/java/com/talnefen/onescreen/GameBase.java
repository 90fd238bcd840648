/*
 * Starts the game: main opens an 800x600 window at a 60 frame target with an FPS display, around a
 * StateBasedGame whose single state is a GameWorld. Before that state is built, initStatesList
 * loads the resource file through a one-time static guard. It then sets the mouse cursor to the
 * image named "transparent", which the resource load must already have made available.
 */
package com.talnefen.onescreen;

import it.marteEngine.ME;
import it.marteEngine.ResourceManager;

import java.io.IOException;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.StateBasedGame;
import org.newdawn.slick.util.Log;

public class GameBase extends StateBasedGame {

	public static final int GAME_STATE = 0;

	/**
	 * Set only after a successful load, so a failed load leaves it false and a later call tries
	 * again.
	 */
	private static boolean ressourcesInited = false;

	public GameBase() {
		super("Ludum Dare 31 - QuietTraveler - You're Blocking The Screen!");
	}

	@Override
	public void initStatesList(GameContainer container) throws SlickException {
		// Must come before GameWorld is created and before the cursor image is looked up, since
		// both read from ResourceManager.
		initRessources();
		GameWorld gameState = new GameWorld(GAME_STATE);
		addState(gameState);
		container.setMouseCursor(ResourceManager.getImage("transparent"), 0, 0);
	}

	public static void initRessources() throws SlickException {
		if (ressourcesInited)
			return;
		String path = "data/onescreen/resources.xml";
		try {
			ResourceManager.loadResources(path);
		} catch (final IOException e) {
			Log.error("failed to load ressource file ' " + path + "': "
					+ e.getMessage());
			throw new SlickException("Resource loading failed!");
		}
		ressourcesInited = true;
	}

	public static void main(String[] argv) {
		try {
			ME.keyToggleDebug = Input.KEY_F1;
			AppGameContainer container = new AppGameContainer(new GameBase());
			container.setDisplayMode(800, 600, false);
			container.setTargetFrameRate(60);
			container.setShowFPS(true);
			container.start();
		} catch (SlickException e) {
			e.printStackTrace();
		}
	}
}
