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

	private UI menuUI;

	private boolean leftMouseButtonDown;

	public MainMenu() {
		menuUI = new UI();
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
				AL.destroy();
				Display.destroy();
				System.exit(0);
			}
		}
		leftMouseButtonDown = Mouse.isButtonDown(0);
	}
	
	String theString = "";
	public void update() {
		Artist.drawGradientDown(new Color(0.6f, 0.2f, 0.2f, 1), new Color(0.4f, 0.1f, 0.1f, 1), 0, 0, Artist.getWidth(), Artist.getHeight());

		TextureImpl.bindNone();
		Artist.fontRenderer.drawString((Artist.getWidth() / 2) - "Treasure Seeker".length() - 74, (Artist.getHeight() * 0.1f), "Treasure Seeker");
		Artist.fontRendererSmall.drawString(5, 25, Artist.version);
		Artist.fontRendererSmall.drawString(5, 5, "To craft, make sure you have your items in the bag not hotbar");
		
		menuUI.draw();
		updateButtons();
	}
	
	boolean shiftDown = false;
	
	int maxChars = 24;
	
	public void checkChars() {
		while (Keyboard.next()) {
			if (Keyboard.getEventKeyState()) {
				switch (Keyboard.getEventKey()) {
				case Keyboard.KEY_1:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "!";
							break;
						}
						theString += "1";
					}
					break;
				case Keyboard.KEY_2:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "@";
							break;
						}
						theString += "2";
					}
					break;
				case Keyboard.KEY_3:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "#";
							break;
						}
						theString += "3";
					}
					break;
				case Keyboard.KEY_4:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "$";
							break;
						}
						theString += "4";
					}
					break;
				case Keyboard.KEY_5:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "%";
							break;
						}
						theString += "5";
					}
					break;
				case Keyboard.KEY_6:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "^";
							break;
						}
						theString += "6";
					}
					break;
				case Keyboard.KEY_7:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "&";
							break;
						}
						theString += "7";
					}
					break;
				case Keyboard.KEY_8:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "*";
							break;
						}
						theString += "8";
					}
					break;
				case Keyboard.KEY_9:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "(";
							break;
						}
						theString += "9";
					}
					break;
				case Keyboard.KEY_0:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += ")";
							break;
						}
						theString += "0";
					}
					break;
				case Keyboard.KEY_MINUS:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "_";
							break;
						}
						theString += "-";
					}
					break;
				case Keyboard.KEY_BACK:
					if (theString.equals("")) break;
					 else theString = theString.substring(0, theString.length() - 1);
					break;
				case Keyboard.KEY_Q:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "Q";
							break;
						}
						theString += "q";
					}
					break;
				case Keyboard.KEY_W:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "W";
							break;
						}
						theString += "w";
					}
					break;
				case Keyboard.KEY_E:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "E";
							break;
						}
						theString += "e";
					}
					break;
				case Keyboard.KEY_R:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "R";
							break;
						}
						theString += "r";
					}
					break;
				case Keyboard.KEY_T:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "T";
							break;
						}
						theString += "t";
					}
					break;
				case Keyboard.KEY_Y:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "Y";
							break;
						}
						theString += "y";
					}
					break;
				case Keyboard.KEY_U:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "U";
							break;
						}
						theString += "u";
					}
					break;
				case Keyboard.KEY_I:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "I";
							break;
						}
						theString += "i";
					}
					break;
				case Keyboard.KEY_O:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "O";
							break;
						}
						theString += "o";
					}
					break;
				case Keyboard.KEY_P:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "P";
							break;
						}
						theString += "p";
					}
					break;
				case Keyboard.KEY_A:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "A";
							break;
						}
						theString += "a";
					}
					break;
				case Keyboard.KEY_S:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "S";
							break;
						}
						theString += "s";
					}
					break;
				case Keyboard.KEY_D:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "D";
							break;
						}
						theString += "d";
					}
					break;
				case Keyboard.KEY_F:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "F";
							break;
						}
						theString += "f";
					}
					break;
				case Keyboard.KEY_G:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "G";
							break;
						}
						theString += "g";
					}
					break;
				case Keyboard.KEY_H:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "H";
							break;
						}
						theString += "h";
					}
					break;
				case Keyboard.KEY_J:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "J";
							break;
						}
						theString += "j";
					}
					break;
				case Keyboard.KEY_K:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "K";
							break;
						}
						theString += "k";
					}
					break;
				case Keyboard.KEY_L:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "L";
							break;
						}
						theString += "l";
					}
					break;
				case Keyboard.KEY_SEMICOLON:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += ":";
							break;
						}
						theString += ";";
					}
					break;
				case Keyboard.KEY_APOSTROPHE:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "\"";
							break;
						}
						theString += "'";
					}
					break;
				case Keyboard.KEY_Z:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "Z";
							break;
						}
						theString += "z";
					}
					break;
				case Keyboard.KEY_X:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "X";
							break;
						}
						theString += "x";
					}
					break;
				case Keyboard.KEY_C:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "C";
							break;
						}
						theString += "c";
					}
					break;
				case Keyboard.KEY_V:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "V";
							break;
						}
						theString += "v";
					}
					break;
				case Keyboard.KEY_B:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "B";
							break;
						}
						theString += "b";
					}
					break;
				case Keyboard.KEY_N:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "N";
							break;
						}
						theString += "n";
					}
					break;
				case Keyboard.KEY_M:
					if (theString.length() < maxChars) {
						if (shiftDown) {
							theString += "M";
							break;
						}
						theString += "m";
					}
					break;
				case Keyboard.KEY_COMMA:
					if (theString.length() < maxChars) theString += ",";
					break;
				case Keyboard.KEY_PERIOD:
					if (theString.length() < maxChars) theString += ".";
					break;
				case Keyboard.KEY_SPACE:
					if (theString.length() < maxChars) theString += " ";
					break;
				}
			}
			if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
				shiftDown = true;
			} else shiftDown = false;
		}
	}
	
}
