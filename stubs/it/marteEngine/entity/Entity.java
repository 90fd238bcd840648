/*
 * Stand-in for MarteEngine's Entity, written from this game's callers alone
 * (MarteEngine is served by no registry).
 */
package it.marteEngine.entity;

import it.marteEngine.World;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;

public class Entity {

	public float x;
	public float y;
	public int width;
	public int height;
	// higher depth is drawn on top
	public int depth = 0;
	public String name;
	public boolean visible = true;
	public Image currentImage;
	public World world;

	// hitbox, relative to x and y
	public float hitboxX;
	public float hitboxY;
	public float hitboxWidth;
	public float hitboxHeight;

	private final Set<String> types = new HashSet<String>();
	private final Map<String, Integer> commands = new HashMap<String, Integer>();

	public Entity(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void addType(String type) {
		types.add(type);
	}

	public boolean isType(String type) {
		return types.contains(type);
	}

	public void define(String command, int key) {
		commands.put(command, key);
	}

	// true while the key defined for the command is down
	public boolean check(String command) {
		return world.container.getInput().isKeyDown(commands.get(command));
	}

	public void setHitBox(float x, float y, float width, float height) {
		hitboxX = x;
		hitboxY = y;
		hitboxWidth = width;
		hitboxHeight = height;
	}

	public boolean collidePoint(float px, float py) {
		return px >= x + hitboxX && px < x + hitboxX + hitboxWidth
				&& py >= y + hitboxY && py < y + hitboxY + hitboxHeight;
	}

	public void destroy() {
		world.remove(this);
	}

	public void update(GameContainer container, int delta)
			throws SlickException {
	}

	public void render(GameContainer container, Graphics g)
			throws SlickException {
		if (currentImage != null) {
			g.drawImage(currentImage, x, y);
		}
	}

	public void collisionResponse(Entity other) {
	}
}
