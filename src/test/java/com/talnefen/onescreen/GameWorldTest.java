/*
 * These tests drive the real GameWorld through RunningGame, stepping whole frames with a fixed
 * delta in milliseconds and then reading score, nerves, blocker counts and the sizes of the text
 * entities. JUnit builds a new instance for each test, so each test starts from a freshly
 * initialised game, while RunningGame keeps one window for all of them. Blockers made by the
 * hunter helper are added straight to the world, bypassing its own spawning.
 */
package com.talnefen.onescreen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talnefen.onescreen.entity.Blocker;

import it.marteEngine.ResourceManager;

import org.junit.jupiter.api.Test;
import org.newdawn.slick.Image;
import org.newdawn.slick.geom.Rectangle;

class GameWorldTest {

	RunningGame game;
	GameWorld world;

	/**
	 * Runs once per test method, which gives every test its own GameBase and GameWorld.
	 */
	GameWorldTest() throws Exception {
		game = RunningGame.launch();
		world = game.world();
	}

	// A hunter as GameWorld makes one, starting at (50, 400) and stopping
	// at the given point.
	Blocker hunter(float toX, float toY) throws Exception {
		Image image = ResourceManager.getImage("blockerhunter");
		Blocker b = new Blocker(world.window, new Rectangle(toX, toY, 0, 0),
				new Rectangle(50, 400, 0, 0), image, Blocker.LOC_BOTTOM);
		// The hitbox covers the whole image, so a click counts anywhere inside it, measured from
		// the blocker's x and y.
		b.setHitBox(0, 0, image.getWidth(), image.getHeight());
		world.add(b);
		return b;
	}

	/**
	 * The expected widths below come from the container's default font, so they only match while
	 * the text entities are measured with that same font.
	 */
	int textWidth(String text) {
		return world.container.getDefaultFont().getWidth(text);
	}

	@Test
	void startsWithResourcesScoreAndFullNerves() {
		assertEquals(GameBase.GAME_STATE, world.getID());
		assertEquals(800, world.width);
		assertNotNull(ResourceManager.getImage("transparent"));
		assertEquals(0, game.score());
		assertEquals(100, game.nerves());
		assertEquals(textWidth("0"), world.scoreEntity.width);
		assertEquals(textWidth("[----------]"), world.nervesEntity.width);
		assertFalse(world.finishedEntity.visible);
	}

	@Test
	void keepsThreeBlockersInPlay() throws Exception {
		// After ten 16 ms frames the world has filled up to three blockers, and after one is
		// destroyed three more frames are enough for it to replace it.
		game.step(10, 16);
		assertEquals(3, world.getNrOfEntities("blocker"));
		world.getEntities().stream().filter(e -> e.isType("blocker"))
				.findFirst().get().destroy();
		game.step(3, 16);
		assertEquals(3, world.getNrOfEntities("blocker"));
	}

	@Test
	void unclickedBlockerCostsNervesWhenItLeavesAndAirplaneNone() throws Exception {
		world.minBlockers = 0;
		// Pausing pong keeps its ball and paddles from changing score or nerves while these
		// blockers are checked.
		game.pong().setPaused(true);
		Blocker hunter = hunter(300, 250);
		Blocker plane = hunter(world.window.getWidth(), 100);
		plane.destroyAtDestination(true);
		// 200 frames of 50 ms carry both blockers to their destinations. The plane, marked to be
		// destroyed there, is gone, while the hunter waits at x 300 with nerves still 100.
		game.step(200, 50);
		assertFalse(world.getEntities().contains(plane));
		assertTrue(world.getEntities().contains(hunter));
		assertEquals(300, hunter.x, 0.01);
		assertEquals(100, game.nerves());
		// Waiting another 200 frames without a click costs 10 nerves, from 100 to 90. The hunter
		// is removed within the next 101 frames, and no further nerves are charged.
		game.step(200, 50);
		assertEquals(90, game.nerves());
		game.step(101, 50);
		assertFalse(world.getEntities().contains(hunter));
		assertEquals(90, game.nerves());
	}

	@Test
	void clickOnBlockerSendsItAwayForScoreAndNerves() throws Exception {
		world.minBlockers = 0;
		game.pong().setPaused(true);
		// Nerves start at 100, so this leaves 50. A successful click raises them to 51 and shrinks
		// the bar from ten dashes to five.
		world.modNerves(-50);
		Blocker hunter = hunter(300, 250);
		game.step(200, 16);
		// x 295 is left of the hunter's x of 300, so this click scores nothing. The click at x 305
		// lands inside the hitbox.
		world.mouseClicked(0, 295, 260, 1);
		assertEquals(0, game.score());
		world.mouseClicked(0, 305, 260, 1);
		assertEquals(10, game.score());
		assertEquals(51, game.nerves());
		assertEquals(textWidth("[-----]"), world.nervesEntity.width);
		game.step(1, 16);
		// Once the hunter has been sent away, another click earns neither score nor nerves.
		world.mouseClicked(0, 305, 300, 1);
		assertEquals(10, game.score());
		assertEquals(51, game.nerves());
		// The clicked hunter leaves the world without the 10-nerve cost an unclicked one pays.
		game.step(101, 16);
		assertFalse(world.getEntities().contains(hunter));
		assertEquals(51, game.nerves());
	}

	@Test
	void nervesNeverAboveHundred() {
		// Nerves are already at 100, so adding 5 is capped back to 100.
		world.modNerves(5);
		assertEquals(100, game.nerves());
	}

	@Test
	void gameOverAtNoNervesPausesPongAndShowsScore() throws Exception {
		world.modScore(120);
		world.modNerves(-100);
		// With nerves at 0, thirty 1000 ms frames end the game. Pong returns to its start state,
		// and the finished text, sized to its message, shows the score of 120.
		game.step(30, 1000);
		assertEquals(game.pong().STATE_START, game.pong().STATE);
		assertTrue(world.finishedEntity.visible);
		assertEquals(textWidth("They really got to your nerves!  You scored 120 points."),
				world.finishedEntity.width);
	}
}
