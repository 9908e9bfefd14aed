/*
 * Draws a darkened pause overlay with Unpause and Quit buttons while Artist.paused is set, or a
 * saving notice instead while Artist.savingMap is set.
 */
package com.solnodex.ui;

import com.solnodex.entity.Camera;
import com.solnodex.helpers.Artist;

import org.lwjgl.input.Mouse;
import org.lwjgl.openal.AL;
import org.lwjgl.opengl.Display;

/* Draws and updates the pause menu. @see com.solnodex.ui.UI */

public class Pause {
	/**
	 * Overlay opacity, raised by draw and reset to 0 on unpause so the next pause fades in from
	 * clear.
	 */
	public static float pauseAlpha = 0;
	private boolean leftMouseButtonDown;
	private UI pauseUI;

	@SuppressWarnings("unused")
	private Camera camera;

	public Pause(Camera camera) {
		this.camera = camera;

		pauseUI = new UI();
		// Each button is 256 wide and starts 128 left of the screen center, so it sits
		// horizontally centered.
		pauseUI.addButton("Unpause", 0.4f, 0.4f, 0.4f, 1f, (Artist.getWidth() / 2) - 128, 152, 256, 64);
		pauseUI.addButton("Quit", 0.4f, 0.4f, 0.4f, 1f, (Artist.getWidth() / 2) - 128, 318, 256, 64);
	}

	private void updateButtons() {
		// Acts only on the frame the left button goes from up to down, because leftMouseButtonDown
		// is updated afterwards, so holding the button fires once.
		if (Mouse.isButtonDown(0)) {
			if (!leftMouseButtonDown) {

				if (pauseUI.isButtonClicked("Unpause")) {
					Artist.paused = false;
					pauseAlpha = 0f;
				}
				if (pauseUI.isButtonClicked("Quit")) {
					AL.destroy();
					Display.destroy();
					System.exit(0);
				}
			}
		}
		leftMouseButtonDown = Mouse.isButtonDown(0);
	}

	public void draw() {
		if (Artist.paused) {
			if (!Artist.savingMap) {
				// Rises 0.06 per frame from 0: fourteen frames reach about 0.84, and the fifteenth
				// overshoots to about 0.90 and is clamped to 0.85.
				if (pauseAlpha != 0.85f) pauseAlpha += 0.06f;
				if (pauseAlpha > 0.85f) pauseAlpha = 0.85f;

				Artist.drawQuad(0, 0, 0, pauseAlpha, 0, 0, Artist.getWidth(), Artist.getHeight());

				Artist.fontRenderer
						.drawString((Artist.getWidth() / 2) - ("You have paused the game!".length()) * 5.4f, 100, "You have paused the game!");

				pauseUI.draw();
				updateButtons();
			} else {
				// While saving, no buttons are drawn or polled, so clicks do nothing.
				Artist.drawQuad(0, 0, 0, 0.85f, 0, 0, Artist.getWidth(), Artist.getHeight());
				Artist.fontRenderer.drawString(
						(Artist.getWidth() / 2) - ("Saving the world... please be patient".length()) * 5.4f, 100,
						"Saving the world... please be patient");
			}
		}
	}

}
