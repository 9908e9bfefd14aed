/*
 * Drifting cloud: update moves it right each frame unless the game is paused or the inventory is
 * open, and flags it removed once x passes the screen width so Sky.removeClouds drops it; draw
 * stacks two translucent quads picked by shape.
 */
package com.solnodex.sky;

import com.solnodex.helpers.Artist;
import com.solnodex.helpers.Clock;
import com.solnodex.inventory.Inventory;

public class Cloud {

	private boolean removed = false;
	
	public float x;
	public float y;
	
	/**
	 * Only 0, 1 and 2 draw anything; any other value draws nothing.
	 */
	private int shape;
	
	public Cloud(float x, float y, int shape) {
		this.x = x;
		this.y = y;
		this.shape = shape;
	}
	
	public void update() {
		if (!Artist.paused && !Inventory.isOpen)
			this.x += Clock.delta(5.8f);
		
		// If the clouds are out the game screen
		if (this.x > Artist.getWidth())
			this.removed = true;
	}
	
	public void draw() {
		// Big Cloud
		if (shape == 0) {
			Artist.drawQuad(0.9f, 0.9f, 0.9f, 0.80f, x, y, 64 * 3, 64);
			Artist.drawQuad(1.0f, 1.0f, 1.0f, 0.80f, x + (64 * 2), y - 64, 64, 64);
		} 
		
		// Medium cloud
		if (shape == 1) {
			Artist.drawQuad(0.9f, 0.9f, 0.9f, 0.80f, x, y, 64 * 3, 64);
			Artist.drawQuad(1.0f, 1.0f, 1.0f, 0.80f, x + 64, y - 64, (64 * 2), 64);
		}
		
		// Small cloud
		if (shape == 2) {
			Artist.drawQuad(0.9f, 0.9f, 0.9f, 0.80f, x, y, 64 * 3, 64);
			Artist.drawQuad(1.0f, 1.0f, 1.0f, 0.80f, x, y + 64, 64, 64);
		}
	}
	
	public void remove() {
		removed = true;
	}
	
	public boolean isRemoved() {
		return removed;
	}
}
