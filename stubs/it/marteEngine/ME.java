/*
 * Stand-in for MarteEngine's ME, written from this game's callers alone
 * (MarteEngine is served by no registry).
 */
package it.marteEngine;

public class ME {

	// Key that toggles the debug view (hitbox outlines) in a World.
	public static int keyToggleDebug = -1;
}
