/*
 * Holds one sideways-scrolling sky strip: update moves it by its velocity times the frame delta,
 * and getTailX, the isScrolled checks and reset let a caller see when the strip has left the
 * screen and move it back.
 */
package com.solnodex.sky;

import com.solnodex.helpers.Artist;
import com.solnodex.helpers.Clock;

import org.lwjgl.util.vector.Vector2f;
import org.newdawn.slick.opengl.Texture;

public class Background {
	
	private float x;
	private float y;
	
	private int width;
	private int height;
	
	public Vector2f velocity;
	
	public Background(float x, float y, int width, int height, float scrollSpeed) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.velocity = new Vector2f(scrollSpeed, 0.0f);
	}
	
	// Scrolls slower than the player walks
	public void update() {
		x += velocity.x * Clock.delta();
	}
	
	public void draw(Texture texture) {
		Artist.drawQuad(texture, x, y, width, height);
	}
	
	public int getWidth() {
		return width;
	}
	
	public float getTailX() {
		return x + width;
	}
	
	public void reset(float x) {
		this.x = x;
	}
	
	// Wholly off the screen's left
	public boolean isScrolledLeft() {
		// True once the right edge reaches 0, e.g. x = -800 with width 800.
		return getTailX() <= 0;
	}
	
	// Scrolled in to the screen's left edge
	public boolean isScrolledRight() {
		return x >= 0;
	}
}
