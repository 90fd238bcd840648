/*
 * Drives a sprite that slides from a random point in a source area to a random point in a target
 * area, waits ten seconds, then slides off one chosen edge and removes itself from the world. A
 * single state field steps through enter, wait, pick-exit, exit and destroy inside update. Each
 * moving tick advances the current LinearMotion and copies its position into x and y. goAway lets
 * other code cut the stay short, while leaving on timeout lowers the GameWorld nerves by 10.
 */
package com.talnefen.onescreen.entity;

import com.talnefen.onescreen.GameWorld;

import it.marteEngine.entity.Entity;
import it.marteEngine.entity.PhysicsEntity;
import it.marteEngine.tween.LinearMotion;
import it.marteEngine.tween.Tween;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;
import org.newdawn.slick.geom.Vector2f;

public class Blocker extends PhysicsEntity 
{
	
	
	// Where will we go to ?
	protected Vector2f targetLocation;

	/**
	 * Exit-side codes compared against exitSide when update picks the exit point.
	 */
	public static int LOC_BOTTOM = 0;
	public static int LOC_LEFT = 1;
	public static int LOC_RIGHT = 2;
	public static int LOC_TOP = 3;
    
    public static int BLOCKER_SQUARE = 0;
    public static int BLOCKER_HUNTER = 1;
    public static int BLOCKER_AIRPLANE = 2;
    public static int BLOCKER_SNOWMAN = 3;
    public static int BLOCKER_TIGERTWO = 4;
    public static int BLOCKER_BABYKITTY = 5;
    public static int BLOCKER_ADELAIDE = 6;

	/**
	 * States in the order update walks them; STATE_INIT only holds inside the constructor, before
	 * the entry motion exists.
	 */
	public static int STATE_NONE = 0;
	public static int STATE_INIT = 5;
	public static int STATE_ENTER = 10;
	public static int STATE_WAIT = 20;
	public static int STATE_PICKEXIT = 30;
	public static int STATE_EXIT = 31;
	public static int STATE_DESTROY = 32;

	protected int STATE;

	// mouse position;
	private float mouseX = 0f;
	private float mouseY = 0f;
	/**
	 * Set by goAway and cleared when the wait times out, so the pick-exit step can tell a
	 * dismissal from a timeout and penalise only the timeout.
	 */
	private boolean dismissed = false;
	
	// speed of blocker
	public int speed = 1;
	
	// Time to Stay there 
	protected float waitTime = 0;

	// game area boundary
	protected Rectangle windowSize;

	// display area for sprite
	public Rectangle targetArea = new Rectangle(0, 0, 0, 0);
	public Rectangle sourceArea = new Rectangle(0, 0, 0, 0);

	// Blocker Type
	public int blockerType = 0;

	// on which side to exit
	protected int exitSide = 0;

	// Linear Motion of Entity
	protected LinearMotion move;

    /**
     * When true, reaching the entry target goes straight to destroy, skipping the wait and the
     * exit.
     */
    protected boolean destroyAtDestination = false;

	/**
	 * setParams must place the sprite inside sourceArea before pickTarget, because pickTarget
	 * builds the entry motion from the current x and y.
	 */
	public Blocker(Rectangle windowSize, Rectangle targetArea, Rectangle sourceArea, Image img, int exitSide) throws SlickException 
	{
		super(0,0);
		name = "blocker";

		// Adding Type to Entity
		addType("blocker");
		depth = 10;
		STATE = STATE_INIT;

		init();
		this.windowSize = windowSize;
		this.targetArea = targetArea;
		this.sourceArea = sourceArea;
        
		this.exitSide = exitSide;
		this.setParams(img, sourceArea);
		pickTarget();
		STATE = STATE_ENTER;
	}

	private void init() 
	{

	}

	@Override
	public void update(GameContainer container, int delta) throws SlickException 
	{
		mouseX = container.getInput().getMouseX();
		mouseY = container.getInput().getMouseY();

		// consume any pending mouse press
		container.getInput().isMousePressed(Input.MOUSE_LEFT_BUTTON);

		// Both moving states share one motion object, and x and y are overwritten from it each
		// tick, so other writes to the position in these states are lost.
		if (STATE == STATE_ENTER || STATE == STATE_EXIT) {
			move.update(delta);
			x = move.getX();
			y = move.getY();
			if (move.isFinished() && STATE == STATE_ENTER) {
				if (destroyAtDestination) {
					STATE = STATE_DESTROY;
				} else {
					// Delta is in milliseconds, so this is a ten second stay; at 16 ms per tick
					// that is 625 ticks.
					waitTime = 10 * 1000;
					STATE = STATE_WAIT;
				}
			}

			if (move.isFinished() && STATE == STATE_EXIT) {
				STATE = STATE_DESTROY;
			}
		}

		// Stay until the wait time runs out
		if (STATE == STATE_WAIT) {
			waitTime -= delta;
			if (waitTime <= 0) {
				// finished waiting
				dismissed = false;
				// The checks below run in the same call, so the exit motion is set up in this very
				// tick.
				STATE = STATE_PICKEXIT;
			}
		}

		if (STATE == STATE_PICKEXIT) {
			float toX = 0;
			float toY = 0;
			if (exitSide == LOC_TOP) {
				toX = x;
				toY = 0;
			}
			if (exitSide == LOC_BOTTOM) {
				toX = x;
				toY = container.getHeight();
			}
			if (exitSide == LOC_LEFT) {
				// Off the left edge by the sprite width plus a 100 pixel margin, e.g. a 64 px
				// image goes to x = -164; the other sides use the container edge itself.
				toX = 0 - currentImage.getWidth() - 100;
				toY = y;
			}
			if (exitSide == LOC_RIGHT) {
				toX = container.getWidth();
				toY = y;
			}
			
			// Leaving without being dismissed costs nerves
			if (!dismissed) {
				((GameWorld)world).modNerves(-10);
			}
			
			// Uses PERSIST mode, where the entry motion uses ONESHOT; the new motion starts from
			// wherever the sprite is now.
			this.move = new LinearMotion(x, y, toX, toY, speed, Tween.TweenerMode.PERSIST, 100.0f, -1);
			STATE = STATE_EXIT;
		}

		if (STATE == STATE_DESTROY) {
			STATE = STATE_NONE;
			// STATE_NONE is set first so later calls to update run no branch again.
			destroy();
		}

	}

	@Override
	public void collisionResponse(Entity other) {
		System.out.println("Hit: " + this);
	}

	// Send it away unless it is already leaving; tells whether it was sent.
	public boolean goAway() {
		// Only entering or waiting blockers can be dismissed; one already exiting or being
		// destroyed returns false and keeps its state.
		if (STATE != STATE_ENTER && STATE != STATE_WAIT) {
			return false;
		}
		dismissed = true;
		STATE = STATE_PICKEXIT;
		return true;
	}
    
    public void destroyAtDestination(boolean b) {
      destroyAtDestination = b;      
    }

	@Override
	public void render(GameContainer container, Graphics g) throws SlickException {
		super.render(container, g);
	}

	public void setWindowSize(float x, float y, float w, float h) {
		windowSize = null;
		windowSize = new Rectangle(x, y, w, h);
	}

	public void setParams(Image img, Rectangle sourceArea) throws SlickException {

		this.currentImage = img;

		// Size from image, start at a random position inside the source area
		this.width = currentImage.getWidth();
		this.height = currentImage.getHeight();
		System.out.println("setParams: " + width + "x" + height);

		// Math.random is in [0,1), so x lands in [sourceX, sourceX + width), e.g. a source area at
		// x 700 with width 100 and a draw of 0.3 gives x = 730.
		this.x = (float) (sourceArea.getX() + (Math.random() * sourceArea.getWidth()));
		this.y = (float) (sourceArea.getY() + (Math.random() * sourceArea.getHeight()));

	}

	public void pickTarget() {
		// wander all over the display area
		int sx = (int) (Math.random() * targetArea.getWidth());
		int sy = (int) (Math.random() * targetArea.getHeight());

		targetLocation = new Vector2f();
		targetLocation.x = sx + targetArea.getX();
		targetLocation.y = sy + targetArea.getY();

		// linear motion easing
		this.move = new LinearMotion(x, y, targetLocation.x, targetLocation.y, speed, Tween.TweenerMode.ONESHOT, 200.0f, -1);

	}

}
