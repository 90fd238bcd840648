package com.talnefen.onescreen.entity;

import it.marteEngine.ResourceManager;
import it.marteEngine.entity.Entity;

public class Background extends Entity
{

	public Background(float x, float y)
	{
		super(x, y);
		name = "background";
		// behind everything else
		depth = -20;
		currentImage = ResourceManager.getImage("background");
	}

	// Stretch the background to the given size.
	public void resize(int width, int height)
	{
		this.width = width;
		this.height = height;
		// This scales the image already held, so a second resize resamples the earlier scaled
		// copy.
		currentImage = currentImage.getScaledCopy(width, height);
	}

}
