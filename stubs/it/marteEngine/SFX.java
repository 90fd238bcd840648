/*
 * Stand-in for MarteEngine's SFX, written from this game's callers alone
 * (MarteEngine is served by no registry).
 */
package it.marteEngine;

public class SFX {

	private static float soundVolume = 1f;

	public static void setSoundVolume(float volume) {
		soundVolume = volume;
	}

	// Plays the sound loaded by ResourceManager under this key.
	public static void playSound(String key) {
		ResourceManager.sounds.get(key).play(1f, soundVolume);
	}
}
