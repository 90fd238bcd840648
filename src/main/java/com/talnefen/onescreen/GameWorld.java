/*
 * Runs the game as a small state machine stepped from update. START turns into PLAY on the first
 * frame. PLAY drops to POP whenever the world's count for "blocker" is below minBlockers, and POP
 * adds one random blocker and returns to PLAY. Once nerves reach zero, DONE pauses the pong game,
 * shows the final score and parks in END. init must run first, since it builds the screen, text
 * and pong entities that update, modScore and modNerves write to, and mouse clicks that send a
 * blocker away add score and nerves.
 */
package com.talnefen.onescreen;

import com.talnefen.onescreen.entity.Background;
import com.talnefen.onescreen.entity.Blocker;
import com.talnefen.onescreen.entity.PongScreen;
import com.talnefen.onescreen.entity.ScreenEntity;

import it.marteEngine.ResourceManager;
import it.marteEngine.SFX;
import it.marteEngine.World;
import it.marteEngine.entity.Entity;
import it.marteEngine.entity.TextEntity;

import org.newdawn.slick.Color;
import org.newdawn.slick.Font;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;
import org.newdawn.slick.state.StateBasedGame;
import org.newdawn.slick.util.Log;

public class GameWorld extends World {

	// Game states
	public static int STATE_NONE = 0;
	/**
	 * State values are only compared for equality here; the gaps between them carry no meaning in
	 * this class.
	 */
	public static int STATE_INIT = 10;
	public static int STATE_START = 20;
	public static int STATE_POP = 25;
	public static int STATE_PLAY = 30;
	public static int STATE_DONE = 40;
	public static int STATE_END = 50;
	// Current State
	protected int STATE = STATE_NONE;

	/**
	 * Centered 320x240 entity whose position defines the target rectangles built in init.
	 */
	protected ScreenEntity screenEntity;

	// The whole game window.
	Rectangle window;

	// The area covered by the screen entity.
	Rectangle screenTargetArea;

	// Target area for blockers, widened to the left by lrmargin.
	Rectangle lowerBlockTargetArea;

	int score = 0;
	/**
	 * update spawns one blocker per frame until the count reaches this.
	 */
	int minBlockers = 3;
	int lrmargin = 100;
	/**
	 * Capped at 100 by modNerves; PLAY ends when it is 0 or below.
	 */
	int nerves = 0;

	TextEntity scoreEntity;
	TextEntity rulesEntity;
	TextEntity bylineEntity;
	TextEntity nervesEntity;
	TextEntity finishedEntity;

	/**
	 * Gets a reference to this world and is paused on entering DONE.
	 */
	PongScreen pong;

	String finishedText = "They really got to your nerves! ";

	/**
	 * Latest mouse position, read each update and used by render to draw the cursor.
	 */
	int mouseX = 0;
	int mouseY = 0;

	public GameWorld(int id) {
		super(id);
	}

	@Override
	public void init(GameContainer container, StateBasedGame game)
			throws SlickException {
		super.init(container, game);
		STATE = STATE_INIT;

		// On an 800x600 container this puts the screen at (240,180).
		screenEntity = new ScreenEntity(container.getWidth() / 2 - 160,
				container.getHeight() / 2 - 120, 320, 240);

		add(screenEntity);

		window = new Rectangle(0, 0, container.getWidth(),
				container.getHeight());
		screenTargetArea = new Rectangle(screenEntity.x, screenEntity.y,
				screenEntity.width, screenEntity.height);
		// Shifted left by lrmargin and widened by the same amount, so its right edge matches the
		// screen's: on 800x600, x runs from 140 to 560.
		lowerBlockTargetArea = new Rectangle(screenEntity.x - lrmargin,
				screenEntity.y, screenEntity.width + lrmargin,
				screenEntity.height);

		Font f = container.getDefaultFont();
		scoreEntity = new TextEntity(10, 40, f, "0");
		// width is the world's own width, so this centers the text; update repeats it for score
		// and nerves because their text changes.
		scoreEntity.x = width / 2 - scoreEntity.width / 2;
		add(scoreEntity);
		rulesEntity = new TextEntity(0, 20, f,
				"Press W/S to move paddle, click with mouse to dismiss distractions.");
		rulesEntity.x = width / 2 - rulesEntity.width / 2;
		add(rulesEntity);
		bylineEntity = new TextEntity(0, 0, f,
				"You're Blocking The Screen! by QuietTraveler for Ludum Dare 31");
		bylineEntity.x = width / 2 - bylineEntity.width / 2;
		add(bylineEntity);

		nervesEntity = new TextEntity(0, 60, f, "---------");
		nervesEntity.x = width / 2 - nervesEntity.width / 2;
		add(nervesEntity);

		finishedEntity = new TextEntity(0, 120, f, finishedText);
		finishedEntity.setColor(Color.red);
		finishedEntity.x = width / 2 - finishedEntity.width / 2;
		// Hidden until the DONE state fills in the score.
		finishedEntity.visible = false;
		add(finishedEntity);

		pong = new PongScreen(260, 232, 272, 152, this);
		add(pong);

		Background b = new Background(0, 0);
		b.resize(container.getWidth(), container.getHeight());
		add(b);

		// nerves starts at 0, so this sets it to the 100 cap and draws ten dashes.
		modNerves(100);

		SFX.setSoundVolume(0.5f);

		STATE = STATE_START;

	}

	@Override
	public void update(GameContainer container, StateBasedGame game, int delta)
			throws SlickException {
		super.update(container, game, delta);

		mouseX = container.getInput().getMouseX();
		mouseY = container.getInput().getMouseY();

		// Consume any pending left mouse press
		container.getInput().isMousePressed(Input.MOUSE_LEFT_BUTTON);

		if (STATE == STATE_START) {
			STATE = STATE_PLAY;
		}

		// POP returns to PLAY at once, so at most one blocker is added per update.
		if (STATE == STATE_POP) {
			// spawn one random blocker
			int r = (int) (Math.random() * 100);
			if (r < 3) {
				add(createNewBlocker(Blocker.BLOCKER_SNOWMAN));
			} else if (r < 50) {
				add(createNewBlocker(Blocker.BLOCKER_AIRPLANE));
			} else if (r < 75) {
				add(createNewBlocker(Blocker.BLOCKER_ADELAIDE));
			} else if (r < 100) {
				add(createNewBlocker(Blocker.BLOCKER_HUNTER));
			}
			STATE = STATE_PLAY;
		}

		// If both tests hit, DONE wins because the nerves check comes last, and the DONE block
		// below then runs in the same frame.
		if (STATE == STATE_PLAY) {
			if (getNrOfEntities("blocker") < minBlockers) {
				STATE = STATE_POP;
			}
			scoreEntity.x = width / 2 - scoreEntity.width / 2;

			nervesEntity.x = width / 2 - nervesEntity.width / 2;
			if (nerves <= 0) {
				STATE = STATE_DONE;
			}
		}

		// Runs once; END matches no branch, so afterwards update only tracks the mouse.
		if (STATE == STATE_DONE) {
			pong.setPaused(true);
			finishedEntity.setColor(Color.red);
			finishedEntity.setText(finishedText + " You scored " + score
					+ " points.");
			finishedEntity.x = width / 2 - finishedEntity.width / 2;
			finishedEntity.visible = true;
			STATE = STATE_END;
		}

	}

	/**
	 * Builds a blocker of the given type from its image, a source rectangle and a target
	 * rectangle. Square, hunter and adelaide share lowerBlockTargetArea and one of three random
	 * source rectangles. Airplanes get opposite off-window strips and are destroyed at their
	 * destination. Returns null for a type no branch matches.
	 */
	private Blocker createNewBlocker(int blocker_type) throws SlickException {
		Blocker block = null;
		Rectangle sourceArea = null;
		if (blocker_type == Blocker.BLOCKER_SQUARE) {
			Image blimage = ResourceManager.getImage("blockersquare");
			int r = (int) (Math.random() * 3);
			if (r == 0) {
				// r 0: zero-height strip on the bottom edge starting one image width left of the
				// window; r 1: lower half just off the left edge; r 2: lower half just off the
				// right edge.
				sourceArea = new Rectangle(0 - blimage.getWidth(),
						container.getHeight(), container.getWidth(), 0);
			}
			if (r == 1) {
				sourceArea = new Rectangle(0 - blimage.getWidth(),
						container.getHeight() / 2, blimage.getWidth(),
						container.getHeight() / 2);
			}
			if (r == 2) {
				sourceArea = new Rectangle(container.getWidth(),
						container.getHeight() / 2, blimage.getWidth(),
						container.getHeight() / 2);
			}
			block = new Blocker(window, lowerBlockTargetArea, sourceArea,
					blimage, Blocker.LOC_BOTTOM);
			block.setHitBox(0, 0, blimage.getWidth(), blimage.getHeight());
			block.name = "blockerSQUARE";
		}
		if (blocker_type == Blocker.BLOCKER_HUNTER) {
			Image blimage = ResourceManager.getImage("blockerhunter");
			int r = (int) (Math.random() * 3);
			if (r == 0) {
				sourceArea = new Rectangle(0 - blimage.getWidth(),
						container.getHeight(), container.getWidth(), 0);
			}
			if (r == 1) {
				sourceArea = new Rectangle(0 - blimage.getWidth(),
						container.getHeight() / 2, blimage.getWidth(),
						container.getHeight() / 2);
			}
			if (r == 2) {
				sourceArea = new Rectangle(container.getWidth(),
						container.getHeight() / 2, blimage.getWidth(),
						container.getHeight() / 2);
			}
			block = new Blocker(window, lowerBlockTargetArea, sourceArea,
					blimage, Blocker.LOC_BOTTOM);
			block.setHitBox(0, 0, blimage.getWidth(), blimage.getHeight());
			block.name = "blockerHUNTER";
			playRandomSound("hunter", 3);
		}
		if (blocker_type == Blocker.BLOCKER_ADELAIDE) {
			Image blimage = ResourceManager.getImage("blockeradelaide");
			int r = (int) (Math.random() * 3);
			if (r == 0) {
				sourceArea = new Rectangle(0 - blimage.getWidth(),
						container.getHeight(), container.getWidth(), 0);
			}
			if (r == 1) {
				sourceArea = new Rectangle(0 - blimage.getWidth(),
						container.getHeight() / 2, blimage.getWidth(),
						container.getHeight() / 2);
			}
			if (r == 2) {
				sourceArea = new Rectangle(container.getWidth(),
						container.getHeight() / 2, blimage.getWidth(),
						container.getHeight() / 2);
			}
			block = new Blocker(window, lowerBlockTargetArea, sourceArea,
					blimage, Blocker.LOC_BOTTOM);
			block.setHitBox(0, 0, blimage.getWidth(), blimage.getHeight());
			block.name = "blockerADELAIDE";
			playRandomSound("adelaide", 3);
		}
		if (blocker_type == Blocker.BLOCKER_AIRPLANE) {
			Image blimage = ResourceManager.getImage("blockerairplane");
			Rectangle targetArea = null;
			int r = (int) (Math.random() * 2);
			if (r == 0) {
				// The left-to-right flight uses a mirrored image, and the hitbox x offset differs
				// by direction (20 here, 30 below).
				blimage = blimage.getFlippedCopy(true, false);
				sourceArea = new Rectangle(0 - blimage.getWidth(), 0,
						blimage.getWidth(), container.getHeight());
				targetArea = new Rectangle(container.getWidth(), 0,
						blimage.getWidth(), container.getHeight());
				block = new Blocker(window, targetArea, sourceArea, blimage,
						Blocker.LOC_BOTTOM);
				block.setHitBox(20, 16, 150, 85);
				block.destroyAtDestination(true);
			}
			if (r == 1) {
				sourceArea = new Rectangle(container.getWidth(), 0,
						blimage.getWidth(), container.getHeight());
				targetArea = new Rectangle(0 - blimage.getWidth(), 0,
						blimage.getWidth(), container.getHeight());
				block = new Blocker(window, targetArea, sourceArea, blimage,
						Blocker.LOC_BOTTOM);
				block.setHitBox(30, 16, 150, 85);
				block.destroyAtDestination(true);
			}
			block.name = "blockerAIRPLANE";
			playRandomSound("plane", 1);
		}
		if (blocker_type == Blocker.BLOCKER_SNOWMAN) {
			Image blimage = ResourceManager.getImage("blockersnowman");
			// One-pixel-high strip one image height above the top, from one image width left of
			// the window to its right edge.
			sourceArea = new Rectangle(0 - blimage.getWidth(), 0
					- blimage.getHeight(), container.getWidth()
					+ blimage.getWidth(), 1);
			block = new Blocker(window, lowerBlockTargetArea, sourceArea,
					blimage, Blocker.LOC_BOTTOM);
			block.setHitBox(64, 0, 214, 350);
			block.name = "blockerSNOWMAN";
		}

		return block;
	}

	@Override
	public void render(GameContainer container, StateBasedGame game, Graphics g)
			throws SlickException {
		super.render(container, game, g);
		g.setColor(Color.white);
		// Draws nested white, red and black squares centered on the mouse, standing in for the
		// cursor GameBase set to the "transparent" image.
		g.fillRect(mouseX - 3, mouseY - 3, 7, 7);
		g.setColor(Color.red);
		g.fillRect(mouseX - 1, mouseY - 1, 3, 3);
		g.setColor(Color.black);
		g.fillRect(mouseX - 0, mouseY - 0, 1, 1);

	}

	@Override
	public void mouseClicked(int button, int x, int y, int clickCount) {
		super.mouseClicked(button, x, y, clickCount);
		Log.info("Checking Mouse(" + x + "," + y + ")");
		// Each blocker under the click is tried, so overlapping blockers can each score; goAway is
		// only called after a hit, and a false result earns nothing.
		for (Entity e : getEntities()) {
			if (e.name != null && e.name.startsWith("blocker")) {
				// The cast relies on entities with the "blocker" name prefix being Blocker
				// instances, as createNewBlocker names them.
				if (e.collidePoint(x, y) && ((Blocker) e).goAway()) {
					modScore(10);
					modNerves(1);
				}
			}
		}
	}

	public void modScore(int m) {
		score += m;
		scoreEntity.setText("" + score);
	}

	public void modNerves(int m) {
		StringBuffer ntext = new StringBuffer("[");
		nerves += m;
		// Only the upper bound is clamped; a negative value draws no dashes. Example: 57 gives
		// five dashes, "[-----]".
		if (nerves > 100) {
			nerves = 100;
		}
		for (int i = 0; i < (nerves / 10); i++) {
			ntext.append("-");
		}
		ntext.append("]");
		nervesEntity.setText("" + ntext);
	}

	public void playRandomSound(String s, int n) {
		// Picks a suffix from 1 to n, e.g. ("hunter", 3) plays one of hunter1, hunter2 or hunter3.
		int r = (int) (Math.random() * n);
		SFX.playSound(s + (r + 1));
	}
}
