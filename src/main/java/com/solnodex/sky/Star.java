package com.solnodex.sky;

import com.solnodex.helpers.Artist;

public class Star {

	/** The position of the star */
	private float x;
	private float y;
	
	private int randSize;
	
	/** 
	 * This makes it a little transparent
	 */
	private float trans;
	
	public Star(float x, float y, float trans, int randSize) {
		this.x = x;
		this.y = y;
		
		this.trans = trans;
		
		this.randSize = randSize;
	}
	
	/** Draws the star */
	public void draw() {
		// A white square randSize pixels wide (1 to 3 from Sky), with trans as its alpha.
		Artist.drawQuad(1.0f, 1.0f, 1.0f, trans, x, y, randSize, randSize);
	}
}
