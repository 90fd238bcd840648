/*
 * Stand-in for MarteEngine's Tween, written from this game's callers alone
 * (MarteEngine is served by no registry): only its modes are used.
 */
package it.marteEngine.tween;

public class Tween {

	public enum TweenerMode {
		ONESHOT, PERSIST
	}
}
