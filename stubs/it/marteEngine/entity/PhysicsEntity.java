/*
 * Stand-in for MarteEngine's PhysicsEntity, written from this game's callers
 * alone (MarteEngine is served by no registry): the game needs nothing of it
 * beyond Entity.
 */
package it.marteEngine.entity;

public class PhysicsEntity extends Entity {

	public PhysicsEntity(float x, float y) {
		super(x, y);
	}
}
