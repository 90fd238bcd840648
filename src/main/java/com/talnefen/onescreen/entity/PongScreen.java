/*
 * Runs a self-contained Pong game inside a rectangle of the world, with one paddle per side, a
 * bouncing ball and a countdown before each serve. update is a state machine: START counts
 * waitTimer down while the paddles can already move. PLAY moves the ball, bounces it off the top
 * and bottom and reverses it on paddle hits, and RESET recentres the ball and returns to START.
 * Depending on compLeft and compRight, each paddle follows keys or chases the ball, and hits by a
 * human paddle raise GameWorld nerves and score.
 */
package com.talnefen.onescreen.entity;

import com.talnefen.onescreen.GameWorld;

import it.marteEngine.SFX;
import it.marteEngine.entity.Entity;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

public class PongScreen extends Entity
{

	// Always start out with none
	public int STATE_NONE = 0;
	public int STATE_START = 1;
	public int STATE_PLAY = 2;
	public int STATE_RESET = 3;
	public int STATE_END = 4;

	/**
	 * These state codes are instance fields, not constants; the constructor moves to START.
	 */
	public int STATE = STATE_NONE;

	int ballX;
	int ballY;

	int paddleLeftX;
	int paddleLeftY;

	int paddleRightX;
	int paddleRightY;

	int paddleHeight = 30;
	int paddleWidth = 4;

	int ballHeight = 4;
	int ballWidth = 4;

	float ballDX = 0;
	float ballDY = 0;

	// speed of left and right paddle
	int paddleSpeed = 6;

	float ballSpeed = 2f;
	float maxBallSpeed = 4f;
    
	int scoreLeft = 0;
	int scoreRight = 0;

	Rectangle rectPaddleLeft;
	Rectangle rectPaddleRight;
	Rectangle rectBall;
    
    int multiplier = 1;
    
	Color backgroundColor = Color.black;
    
    /**
     * By default the left paddle follows W and S, and the right paddle is computer-driven.
     */
    boolean compLeft = false;
    boolean compRight = true;
    
    GameWorld gworld;
        
    /**
     * Countdown in milliseconds; the first serve waits 10 s and later serves 3 s.
     */
    int waitTimer = 0;
    int timeToWait = 3000;
    int timeToWaitFirst = 10000;
    
    private boolean paused = false;
    
	public PongScreen(float x, float y, int width, int height, GameWorld world)
	{
		super(x, y);

        gworld = world;
		this.width = width;
		this.height = height;
		depth = 0;

		define("LEFTUP", Input.KEY_W);
		define("LEFTDOWN", Input.KEY_S);

		define("RIGHTUP", Input.KEY_UP);
		define("RIGHTDOWN", Input.KEY_DOWN);

		// positions
		paddleLeftX = 10;
		// The right paddle's left edge sits 10 px from the right border, so with a width of 200 it
		// spans x 190 to 194.
		paddleRightX = width - 10;
		paddleLeftY = height / 2 - paddleHeight / 2;
		paddleRightY = height / 2 - paddleHeight / 2;

		// center ball and pick a random direction
		resetBall();

		pickBallDir();

		// Rectangles
		rectPaddleLeft = new Rectangle(paddleLeftX, paddleLeftY, paddleWidth, paddleHeight);
		rectPaddleRight = new Rectangle(paddleRightX, paddleRightY, paddleWidth, paddleHeight);
		rectBall = new Rectangle(ballX, ballY, ballWidth, ballHeight);

		// Longer wait before the first serve.
        waitTimer = timeToWaitFirst;
		STATE = STATE_START;
        
	}

	@Override
	public void update(GameContainer container, int delta) throws SlickException
	{
		super.update(container, delta);

		// While paused nothing moves and the countdown stops, though render still draws the frozen
		// frame.
		if (!paused)
        {
            
            if (STATE == STATE_START) {
                waitTimer -= delta;
                if (waitTimer <= 0) {
                    STATE = STATE_PLAY;    
                }
            }            
            
            // Paddles also move during the countdown, so they can line up before the serve; each
            // step is a fixed 6 px per call regardless of delta.
            if (STATE == STATE_PLAY || STATE == STATE_START) {
        
                if (!compLeft) {
                    if (check("LEFTUP")) {
                        paddleLeftY -= paddleSpeed;
                    }
                    if (check("LEFTDOWN")) {
                        paddleLeftY += paddleSpeed;
                    }
                }
                else {
                    // The computer paddle chases the ball by comparing the ball's top y with the
                    // paddle centre, e.g. a paddle at 100 has centre 115, so a ball at 90 moves it
                    // up to 94.
                    if (ballY < (paddleLeftY + paddleHeight / 2)) {
                        paddleLeftY -= paddleSpeed;
                    }
                    if (ballY > (paddleLeftY + paddleHeight / 2)) {
                        paddleLeftY += paddleSpeed;
                    }
                }
                
                if (!compRight) {
                    if (check("RIGHTUP")) {
                        paddleRightY -= paddleSpeed;
                    }
                    if (check("RIGHTDOWN")) {
                        paddleRightY += paddleSpeed;
                    }
                } 
                else {
                    if (ballY < (paddleRightY + paddleHeight / 2)) {
                        paddleRightY -= paddleSpeed;
                    }
                    if (ballY > (paddleRightY + paddleHeight / 2)) {
                        paddleRightY += paddleSpeed;
                    }
                
                }
        
                // keep left paddle inside the screen
                if (paddleLeftY < 0) {
                    paddleLeftY = 0;
                }
                if (paddleLeftY > (height - paddleHeight)) {
                    paddleLeftY = height - paddleHeight;
                }
        
                // keep right paddle inside the screen
                if (paddleRightY < 0) {
                    paddleRightY = 0;
                }
                if (paddleRightY > (height - paddleHeight)) {
                    paddleRightY = height - paddleHeight;
                }
        
            }

			if (STATE == STATE_PLAY) {
        
                // move ball
                ballX += ballDX * ballSpeed;
                // ballX and ballY are ints, so each compound add truncates toward zero: at speed
                // 2.05 the ball moves 2 px right but 3 px left (100 - 2.05 = 97.95 becomes 97).
                ballY += ballDY * ballSpeed;
                
                // Going past either side by more than half the ball width ends the rally with no
                // score, and the reset runs later in this same call.
                if (ballX < 0 - ballWidth / 2) {
                    SFX.playSound("ballzap");
                    STATE = STATE_RESET;
                }
                if (ballX > width + ballWidth / 2) {
                    SFX.playSound("ballzap");
                    STATE = STATE_RESET;
                }
                
                // Top and bottom flip only the vertical direction; the ball is not pushed back
                // inside, so it starts back from past the edge.
                if (ballY < 0 - ballHeight / 2 ) {
                    ballDY = -ballDY;
                }
                if (ballY > (height + ballHeight / 2) ) {
                    ballDY = -ballDY;
                }
                
			}

			if (STATE == STATE_RESET) {
                
				resetBall();
                
				pickBallDir();
                
                // Later serves use the shorter 3 s countdown.
                waitTimer = timeToWait;
                STATE = STATE_START;
                
			}

	
            // Sync collision rectangles with current positions
			rectPaddleLeft.setX(paddleLeftX);
			rectPaddleLeft.setY(paddleLeftY);
			rectPaddleRight.setX(paddleRightX);
			rectPaddleRight.setY(paddleRightY);
			rectBall.setX(ballX);
			rectBall.setY(ballY);
            
			// Hits are tested only in PLAY, so a ball just recentred by a reset in this call is
			// not checked.
			if (STATE == STATE_PLAY) 
            {
                if (rectPaddleLeft.intersects(rectBall)) 
                {                
                    ballDX = -ballDX;
                    // Equivalent to ballX = paddleLeftX + paddleWidth (14 with the defaults),
                    // placing the ball just right of the paddle so the next tick does not hit
                    // again and flip it back.
                    ballX += paddleLeftX + paddleWidth - ballX;
                    SFX.playSound("ballthunk");
                    // Each hit adds 0.05 to the speed up to maxBallSpeed, so going from 2 to 4
                    // takes 40 hits; resetBall restores 2.
                    ballSpeed += 0.05;
                    if (ballSpeed > maxBallSpeed) {
                        ballSpeed = maxBallSpeed;
                    }
                	// The side score counts hits, 10 each, for human and computer paddles alike;
                	// only the GameWorld nerves and score depend on a human player.
                	scoreLeft += 10;
                    // only count user scoring when user exists
                    if (!compLeft) {
                        gworld.modNerves(1);
                        // Default Score
                        gworld.modScore(100);
                    
                    }
                }
                if (rectPaddleRight.intersects(rectBall)) 
                {
                    ballDX = -ballDX;
                    // Sets ballX to paddleRightX - ballWidth, so the ball's right edge touches the
                    // paddle's left edge.
                    ballX -= (ballX + ballWidth) - paddleRightX;
                    SFX.playSound("ballthunk");
                    ballSpeed += 0.05;
                    if (ballSpeed > maxBallSpeed) {
                        ballSpeed=maxBallSpeed;
                    }
                    scoreRight += 10;
                    // only count user scoring when user exists
                    if (!compRight) {
                        gworld.modNerves(1);
                        // Default Score
                        gworld.modScore(100);
                    }
                }
			}

		}
	}

	@Override
	public void render(GameContainer container, Graphics g) throws SlickException
	{
		super.render(container, g);
		g.setColor(backgroundColor);
		// Draw Background
		g.fillRect(x, y, width, height);

		// Draw
		g.setColor(Color.white);
		// Game positions are local to the entity, so drawing adds x and y.
		g.fillRect(x + paddleLeftX, y + paddleLeftY, paddleWidth, paddleHeight);
		g.fillRect(x + paddleRightX, y + paddleRightY, paddleWidth, paddleHeight);

		g.setColor(Color.white);
		g.fillRect(x + ballX, y + ballY, ballWidth, ballHeight);

		g.setColor(Color.white);
		g.drawString("PONG", x + width / 2 - 17, y + 1);
		g.drawString(String.valueOf(scoreLeft), x + width / 2 - 50, y + 1);
		g.drawString(String.valueOf(scoreRight), x + width / 2 + 50, y + 1);
        
        if (waitTimer > 0) {
            
            // Integer division rounds the shown seconds up: 2500 ms shows 3 and 1 ms shows 1. Once
            // waitTimer reaches zero it is hidden and stays negative until the next reset.
            g.drawString(String.valueOf((waitTimer + 1000) / 1000), x + width / 2 - 5, y + 25);
            
        }
        
	}

	private void resetBall()
	{
        ballSpeed = 2f;
		// Places the ball a full ball width left of and above centre, e.g. a width of 200 gives
		// ballX 96.
		ballX = width / 2 - ballWidth;
		ballY = height / 2 - ballHeight;
	}

	// Pick random ball direction
	private void pickBallDir()
	{
		// Each component becomes 0 or 1, and 0 maps to -1, so the ball always serves along one of
		// four diagonals with equal chance.
		ballDX = (int) (Math.random() * 2);
		ballDY = (int) (Math.random() * 2);
		if (ballDX == 0) ballDX = -1;
		if (ballDY == 0) ballDY = -1;
	}
    
    public void setPaused(boolean b) {
    
        paused = b;
        
    }

}
