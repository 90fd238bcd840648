package com.talnefen.onescreen;

import com.talnefen.onescreen.entity.PongScreen;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.SlickException;

// The real game, set up as GameBase.main does, stepped frame by frame instead
// of by its endless loop. The window is opened once; each game gets a new
// GameBase in it.
public class RunningGame {

	private static AppGameContainer container;

	private final GameBase game = new GameBase();

	public static RunningGame launch() throws SlickException {
		if (container == null) {
			// The initializer calls the protected setup, which opens the display without entering
			// the loop that start would run.
			container = new AppGameContainer(new GameBase(), 800, 600, false) {
				{
					setup();
				}
			};
		}
		RunningGame running = new RunningGame();
		// Each run's own GameBase is initialised on the shared container, not the one passed to it
		// above.
		running.game.init(container);
		return running;
	}

	public void step(int frames, int delta) throws SlickException {
		for (int i = 0; i < frames; i++) {
			// Only update runs, with a fixed delta; nothing is rendered.
			game.update(container, delta);
		}
	}

	public GameWorld world() {
		return (GameWorld) game.getCurrentState();
	}

	public PongScreen pong() {
		return world().pong;
	}

	public int score() {
		return world().score;
	}

	public int nerves() {
		return world().nerves;
	}
}
