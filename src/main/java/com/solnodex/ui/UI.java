/*
 * Keeps named, colored rectangular buttons, draws each with a one-pixel black border and a roughly
 * centered label, and tests whether the cursor lies over a button looked up by name.
 */
package com.solnodex.ui;

import com.solnodex.helpers.Artist;

import java.util.ArrayList;
import java.util.Iterator;

import org.lwjgl.input.Mouse;
import org.newdawn.slick.opengl.TextureImpl;

/* Manages the user interface of the current program. */

public class UI {
	private ArrayList<Button> buttonList = new ArrayList<Button>();

	public void addButton(String n, float r, float g, float b, float a, int x, int y, int w, int h) {
		buttonList.add(new Button(n, r, g, b, a, x, y, w, h));
	}

	public boolean isButtonClicked(String name) {
		Button b = getButton(name);
		// LWJGL counts mouse Y from the window bottom, so it is flipped to the top-left origin the
		// buttons use; the strict comparisons leave a cursor exactly on an edge outside.
		float mY = Artist.getHeight() - Mouse.getY() - 1;

		if (Mouse.getX() > b.getX() && Mouse.getX() < b.getX() + b.getWidth()) {
			if (mY > b.getY() && mY < b.getY() + b.getHeight()) return true;
		}
		return false;
	}

	/**
	 * Returns the first button whose name matches, or null when none does.
	 */
	private Button getButton(String n) {
		Iterator<Button> iterator = buttonList.iterator();
		while (iterator.hasNext()) {
			Button b = iterator.next();
			if (b.getName().equals(n)) return b;
		}
		return null;
	}

	public void draw() {
		for (Button b : buttonList) {
			Artist.drawQuad(b.getR(), b.getG(), b.getB(), b.getA(), b.getX(), b.getY(), b.getWidth(), b.getHeight());
			Artist.drawQuad(0, 0, 0, 1f, b.getX() - 1, b.getY() - 1, b.getWidth() + 1, 1); // Top
			Artist.drawQuad(0, 0, 0, 1f, b.getX() - 1, b.getY() - 1, 1, b.getHeight() + 1); // Left
			Artist.drawQuad(0, 0, 0, 1f, b.getX() - 1, b.getY() + b.getHeight(), b.getWidth() + 1, 1); // Bottom
			Artist.drawQuad(0, 0, 0, 1f, b.getX() + b.getWidth(), b.getY() - 1, 1, b.getHeight() + 2); // Right
			TextureImpl.bindNone();
			// Label x is the center minus 6.2 per character, so "Quit" on a 256-wide button starts
			// 128 - 24.8 = 103.2 px in.
			Artist.fontRenderer.drawString(b.getX() + (b.getWidth() / 2) - (b.getName().length()) * 6.2f, b.getY()
					+ (b.getHeight() / 3.8f), b.getName());
		}
	}

}
