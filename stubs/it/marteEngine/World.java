/*
 * Stand-in for MarteEngine's World, written from this game's callers alone
 * (MarteEngine is served by no registry): a Slick game state holding entities,
 * updating them once a frame and drawing them in depth order.
 */
package it.marteEngine;

import it.marteEngine.entity.Entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.BasicGameState;
import org.newdawn.slick.state.StateBasedGame;

public class World extends BasicGameState {

	private final int id;
	public GameContainer container;
	public int width;
	public int height;
	private final List<Entity> entities = new ArrayList<Entity>();
	private boolean debug = false;

	public World(int id) {
		this.id = id;
	}

	@Override
	public int getID() {
		return id;
	}

	@Override
	public void init(GameContainer container, StateBasedGame game)
			throws SlickException {
		this.container = container;
		width = container.getWidth();
		height = container.getHeight();
	}

	public void add(Entity entity) {
		entity.world = this;
		entities.add(entity);
	}

	public void remove(Entity entity) {
		entities.remove(entity);
	}

	public List<Entity> getEntities() {
		return entities;
	}

	public int getNrOfEntities(String type) {
		int n = 0;
		for (Entity e : entities) {
			if (e.isType(type)) {
				n++;
			}
		}
		return n;
	}

	@Override
	public void update(GameContainer container, StateBasedGame game, int delta)
			throws SlickException {
		// a copy, so entities may destroy themselves while updating
		for (Entity e : new ArrayList<Entity>(entities)) {
			e.update(container, delta);
		}
	}

	@Override
	public void render(GameContainer container, StateBasedGame game, Graphics g)
			throws SlickException {
		List<Entity> sorted = new ArrayList<Entity>(entities);
		sorted.sort(Comparator.comparingInt(e -> e.depth));
		for (Entity e : sorted) {
			if (e.visible) {
				e.render(container, g);
			}
		}
		if (debug) {
			g.setColor(Color.green);
			for (Entity e : sorted) {
				if (e.hitboxWidth > 0) {
					g.drawRect(e.x + e.hitboxX, e.y + e.hitboxY, e.hitboxWidth,
							e.hitboxHeight);
				}
			}
		}
	}

	@Override
	public void keyPressed(int key, char c) {
		if (key == ME.keyToggleDebug) {
			debug = !debug;
		}
	}
}
