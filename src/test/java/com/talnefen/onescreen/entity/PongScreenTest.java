/*
 * These tests place PongScreen's ball and paddles by writing its public fields directly, set the
 * state to play, and step one or a few frames to check the result. Paddle hits also feed the
 * surrounding game's score and nerves.
 */
package com.talnefen.onescreen.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.talnefen.onescreen.RunningGame;

import org.junit.jupiter.api.Test;

class PongScreenTest {

	RunningGame game;
	PongScreen pong;

	PongScreenTest() throws Exception {
		game = RunningGame.launch();
		pong = game.pong();
	}

	@Test
	void playerPaddleHitBouncesBallForScoreAndNerves() throws Exception {
		game.world().modNerves(-50);
		pong.STATE = pong.STATE_PLAY;
		// The ball sits one pixel right of the left paddle and moves left. One frame bounces it
		// back, raising its speed from 2 to 2.05, adds 10 to the left score, gives the game 100
		// points and raises nerves from 50 to 51.
		pong.ballX = pong.paddleLeftX + pong.paddleWidth + 1;
		pong.ballY = pong.paddleLeftY + 10;
		pong.ballDX = -1;
		game.step(1, 16);
		assertEquals(1, pong.ballDX);
		assertEquals(2.05f, pong.ballSpeed, 0.001);
		assertEquals(10, pong.scoreLeft);
		assertEquals(100, game.score());
		assertEquals(51, game.nerves());
	}

	@Test
	void ballPastASideIsServedAgainAfterCountdown() throws Exception {
		pong.STATE = pong.STATE_PLAY;
		// The ball sits at the right edge moving right at speed 4, so one frame takes it past the
		// side. It is recentred at width / 2 - ballWidth, waits through two 1000 ms frames, and on
		// the third it is served again at speed 2.
		pong.ballX = pong.width - 1;
		pong.ballDX = 1;
		pong.ballSpeed = 4;
		game.step(1, 16);
		assertEquals(pong.STATE_START, pong.STATE);
		assertEquals(pong.width / 2 - pong.ballWidth, pong.ballX);
		game.step(2, 1000);
		assertEquals(pong.STATE_START, pong.STATE);
		game.step(1, 1000);
		assertEquals(pong.STATE_PLAY, pong.STATE);
		assertEquals(2f, pong.ballSpeed);
	}

	@Test
	void ballBouncesOffTopAndBottomAndPaddlesStayInside() throws Exception {
		pong.STATE = pong.STATE_PLAY;
		// One frame reverses a ball above the top edge and pulls the out-of-range paddles back to
		// 0 and to height - paddleHeight. A ball below the bottom edge is reversed the same way.
		pong.ballY = -2;
		pong.ballDY = -1;
		pong.paddleLeftY = -20;
		pong.paddleRightY = 500;
		game.step(1, 16);
		assertEquals(1, pong.ballDY);
		assertEquals(0, pong.paddleLeftY);
		assertEquals(pong.height - pong.paddleHeight, pong.paddleRightY);
		pong.ballY = pong.height + 2;
		game.step(1, 16);
		assertEquals(-1, pong.ballDY);
	}
}
