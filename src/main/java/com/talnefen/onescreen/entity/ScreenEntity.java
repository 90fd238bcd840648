/*
 * A fixed entity showing the "screen" image scaled to the given width and height, layered by depth
 * between the -20 background and higher-depth entities.
 */
package com.talnefen.onescreen.entity;

import it.marteEngine.ResourceManager;
import it.marteEngine.entity.Entity;

public class ScreenEntity extends Entity
{

	public ScreenEntity(float x, float y, int width, int height)
	{
		super(x, y);
		name = "screen";
		this.width = width;
		this.height = height;
		// over the background, under the pong screen
		depth = -10;
		currentImage = ResourceManager.getImage("screen").getScaledCopy(width, height);
	}

}
