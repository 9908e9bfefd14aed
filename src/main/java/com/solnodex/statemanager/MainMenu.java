/*
 * Draws the title screen and handles its three buttons. Clicking one either switches the global
 * state (new world goes to generation, load goes to world loading) or shuts down audio and the
 * display and exits. checkChars() is a separate text-entry routine. It drains the keyboard event
 * queue and appends the character for each pressed key to typedText, up to maxChars, with left
 * shift selecting the alternate character.
 */
package com.solnodex.statemanager;

import com.solnodex.helpers.Artist;
import com.solnodex.ui.UI;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.openal.AL;
import org.lwjgl.opengl.Display;
import org.newdawn.slick.Color;
import org.newdawn.slick.opengl.TextureImpl;

public class MainMenu {

	/**
	 * Holds the three buttons, looked up by their label text when clicked.
	 */
	private UI menuUI;

	/**
	 * Mouse state from the previous frame, so a click fires once per press rather than every frame
	 * while held.
	 */
	private boolean leftMouseButtonDown;

	public MainMenu() {
		menuUI = new UI();
		// Each button is 256 pixels wide at x = width / 2 - 128, so it is centred. The three rows
		// sit at 18%, 28% and 38% of the screen height.
		menuUI.addButton("New World", 0.7f, 0.3f, 0.1f, 1, (Artist.getWidth() / 2) - 128, (int) (Artist.getHeight() * 0.18f), 256, 64);
		menuUI.addButton("Load World", 0.7f, 0.3f, 0.1f, 1, (Artist.getWidth() / 2) - 128, (int) (Artist.getHeight() * 0.28f), 256, 64);
		menuUI.addButton("Quit", 0.7f, 0.3f, 0.1f, 1, (Artist.getWidth() / 2) - 128, (int) (Artist.getHeight() * 0.38f), 256, 64);
	}

	private void updateButtons() {
		// On left click
		if (Mouse.isButtonDown(0) && leftMouseButtonDown == false) {
			if (menuUI.isButtonClicked("New World")) {
				StateManager.setState(StateManager.GameState.GENERATE);
			}
			if (menuUI.isButtonClicked("Load World")) {
				StateManager.setState(StateManager.GameState.LOAD_WORLD);
			}
			if (menuUI.isButtonClicked("Quit")) {
				// Audio and the display are torn down before exit so the process ends without
				// leaving them open.
				AL.destroy();
				Display.destroy();
				System.exit(0);
			}
		}
		// Updated after the checks, so the next frame compares against this frame's state. A click
		// only counts on the frame the button goes from up to down.
		leftMouseButtonDown = Mouse.isButtonDown(0);
	}
	
	/**
	 * Text built by checkChars(); backspace removes its last character.
	 */
	String typedText = "";
	public void update() {
		Artist.drawGradientDown(new Color(0.6f, 0.2f, 0.2f, 1), new Color(0.4f, 0.1f, 0.1f, 1), 0, 0, Artist.getWidth(), Artist.getHeight());

		TextureImpl.bindNone();
		// Title x is width / 2 - 15 - 74, since the label has 15 characters; on an 800-wide screen
		// that is 311.
		Artist.fontRenderer.drawString((Artist.getWidth() / 2) - "Treasure Seeker".length() - 74, (Artist.getHeight() * 0.1f), "Treasure Seeker");
		Artist.fontRendererSmall.drawString(5, 25, Artist.version);
		Artist.fontRendererSmall.drawString(5, 5, "To craft, make sure you have your items in the bag not hotbar");
		
		menuUI.draw();
		// Buttons are handled after drawing, so a state change takes effect on the next frame.
		updateButtons();
	}
	
	/**
	 * Set after each key event from the live state of the left shift key, so it applies to events
	 * that follow a shift press. The right shift key is not checked.
	 */
	boolean shiftDown = false;
	
	/**
	 * Upper limit on typedText's length. Every appending case checks length < maxChars, so the
	 * text never exceeds 24 characters.
	 */
	int maxChars = 24;
	
	public void checkChars() {
		// Consumes every queued keyboard event, so other code polling Keyboard.next() in the same
		// frame sees none of them.
		while (Keyboard.next()) {
			// Only key presses add or remove text; release events fall through to the shift check
			// below.
			if (Keyboard.getEventKeyState()) {
				switch (Keyboard.getEventKey()) {
				case Keyboard.KEY_1:
					if (typedText.length() < maxChars) {
						// The break inside this if leaves the whole switch, so only the shifted
						// character is added. Without shift, the plain character is appended after
						// the if.
						if (shiftDown) {
							typedText += "!";
							break;
						}
						typedText += "1";
					}
					break;
				case Keyboard.KEY_2:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "@";
							break;
						}
						typedText += "2";
					}
					break;
				case Keyboard.KEY_3:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "#";
							break;
						}
						typedText += "3";
					}
					break;
				case Keyboard.KEY_4:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "$";
							break;
						}
						typedText += "4";
					}
					break;
				case Keyboard.KEY_5:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "%";
							break;
						}
						typedText += "5";
					}
					break;
				case Keyboard.KEY_6:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "^";
							break;
						}
						typedText += "6";
					}
					break;
				case Keyboard.KEY_7:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "&";
							break;
						}
						typedText += "7";
					}
					break;
				case Keyboard.KEY_8:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "*";
							break;
						}
						typedText += "8";
					}
					break;
				case Keyboard.KEY_9:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "(";
							break;
						}
						typedText += "9";
					}
					break;
				case Keyboard.KEY_0:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += ")";
							break;
						}
						typedText += "0";
					}
					break;
				// Minus follows the same pattern as the digits: underscore with shift, hyphen
				// without.
				case Keyboard.KEY_MINUS:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "_";
							break;
						}
						typedText += "-";
					}
					break;
				// Backspace has no length limit and does nothing on empty text. "ab" becomes "a",
				// then "", then stays "".
				case Keyboard.KEY_BACK:
					if (typedText.equals("")) break;
					 else typedText = typedText.substring(0, typedText.length() - 1);
					break;
				// Letters append lowercase, or uppercase while shiftDown is true; any key without
				// a case is ignored.
				case Keyboard.KEY_Q:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "Q";
							break;
						}
						typedText += "q";
					}
					break;
				case Keyboard.KEY_W:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "W";
							break;
						}
						typedText += "w";
					}
					break;
				case Keyboard.KEY_E:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "E";
							break;
						}
						typedText += "e";
					}
					break;
				case Keyboard.KEY_R:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "R";
							break;
						}
						typedText += "r";
					}
					break;
				case Keyboard.KEY_T:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "T";
							break;
						}
						typedText += "t";
					}
					break;
				case Keyboard.KEY_Y:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "Y";
							break;
						}
						typedText += "y";
					}
					break;
				case Keyboard.KEY_U:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "U";
							break;
						}
						typedText += "u";
					}
					break;
				case Keyboard.KEY_I:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "I";
							break;
						}
						typedText += "i";
					}
					break;
				case Keyboard.KEY_O:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "O";
							break;
						}
						typedText += "o";
					}
					break;
				case Keyboard.KEY_P:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "P";
							break;
						}
						typedText += "p";
					}
					break;
				case Keyboard.KEY_A:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "A";
							break;
						}
						typedText += "a";
					}
					break;
				case Keyboard.KEY_S:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "S";
							break;
						}
						typedText += "s";
					}
					break;
				case Keyboard.KEY_D:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "D";
							break;
						}
						typedText += "d";
					}
					break;
				case Keyboard.KEY_F:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "F";
							break;
						}
						typedText += "f";
					}
					break;
				case Keyboard.KEY_G:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "G";
							break;
						}
						typedText += "g";
					}
					break;
				case Keyboard.KEY_H:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "H";
							break;
						}
						typedText += "h";
					}
					break;
				case Keyboard.KEY_J:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "J";
							break;
						}
						typedText += "j";
					}
					break;
				case Keyboard.KEY_K:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "K";
							break;
						}
						typedText += "k";
					}
					break;
				case Keyboard.KEY_L:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "L";
							break;
						}
						typedText += "l";
					}
					break;
				// Semicolon gives a colon with shift.
				case Keyboard.KEY_SEMICOLON:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += ":";
							break;
						}
						typedText += ";";
					}
					break;
				// The apostrophe key yields a double quote with shift, escaped in the literal.
				case Keyboard.KEY_APOSTROPHE:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "\"";
							break;
						}
						typedText += "'";
					}
					break;
				case Keyboard.KEY_Z:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "Z";
							break;
						}
						typedText += "z";
					}
					break;
				case Keyboard.KEY_X:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "X";
							break;
						}
						typedText += "x";
					}
					break;
				case Keyboard.KEY_C:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "C";
							break;
						}
						typedText += "c";
					}
					break;
				case Keyboard.KEY_V:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "V";
							break;
						}
						typedText += "v";
					}
					break;
				case Keyboard.KEY_B:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "B";
							break;
						}
						typedText += "b";
					}
					break;
				case Keyboard.KEY_N:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "N";
							break;
						}
						typedText += "n";
					}
					break;
				case Keyboard.KEY_M:
					if (typedText.length() < maxChars) {
						if (shiftDown) {
							typedText += "M";
							break;
						}
						typedText += "m";
					}
					break;
				// Comma, period and space ignore shift and always add the same character while
				// under the limit.
				case Keyboard.KEY_COMMA:
					if (typedText.length() < maxChars) typedText += ",";
					break;
				case Keyboard.KEY_PERIOD:
					if (typedText.length() < maxChars) typedText += ".";
					break;
				case Keyboard.KEY_SPACE:
					if (typedText.length() < maxChars) typedText += " ";
					break;
				}
			}
			// Checked once per event from the current key state. Pressing shift then Q queues two
			// events; the first sets shiftDown, so the second appends "Q".
			if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
				shiftDown = true;
			} else shiftDown = false;
		}
	}
	
}
