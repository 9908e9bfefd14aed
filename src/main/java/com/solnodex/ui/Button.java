/*
 * Stores a UI button's name, RGBA colour and screen rectangle, all fixed at construction; it has
 * only getters, so drawing and click checks belong to whatever reads them.
 */
package com.solnodex.ui;

/* A named, coloured box of a UI. @see com.solnodex.ui.UI */

public class Button {
	private String name;
	/**
	 * Colour parts are kept as given, with no range checks.
	 */
	private float r, g, b, a;
	private int x, y, width, height;

	public Button(String name, float r, float g, float b, float a, int x, int y, int width, int height) {
		this.name = name;
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public String getName() {
		return name;
	}

	public float getR() {
		return r;
	}

	public float getG() {
		return g;
	}

	public float getB() {
		return b;
	}

	public float getA() {
		return a;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

}
