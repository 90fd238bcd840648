/*
 * Stand-in for MarteEngine's TextEntity, written from this game's callers
 * alone (MarteEngine is served by no registry).
 */
package it.marteEngine.entity;

import org.newdawn.slick.Color;
import org.newdawn.slick.Font;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public class TextEntity extends Entity {

	private final Font font;
	private String text;
	private Color color = Color.white;

	public TextEntity(float x, float y, Font font, String text) {
		super(x, y);
		this.font = font;
		setText(text);
	}

	// keeps width and height at the size of the text in the font
	public void setText(String text) {
		this.text = text;
		width = font.getWidth(text);
		height = font.getHeight(text);
	}

	public void setColor(Color color) {
		this.color = color;
	}

	@Override
	public void render(GameContainer container, Graphics g) {
		font.drawString(x, y, text, color);
	}
}
