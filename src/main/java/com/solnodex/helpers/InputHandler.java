/*
 * Turns mouse wheel and key presses into changes of the hotbar selection, the inventory's open
 * state, the pause and debug flags, and item throws, all by writing static fields of Inventory and
 * Artist.
 */
package com.solnodex.helpers;

import com.solnodex.inventory.Inventory;
import com.solnodex.statemanager.Game;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class InputHandler {
	
	// The mouse wheel moves through the hotbar
	public static void scrollHandle() {
		int wheel = Mouse.getDWheel();
		if (wheel < 0) {
			// The wheel turned down steps to the next cell and wraps: on a bar of 9 cells, cell 8
			// goes to 0.
			Inventory.selected = (Inventory.selected + 1) % Inventory.invBar.length;
		} else if (wheel > 0) {
			// Adding the length before subtracting keeps the sum non-negative, so cell 0 wraps to
			// the last cell, not to -1.
			Inventory.selected = (Inventory.selected + Inventory.invBar.length - 1) % Inventory.invBar.length;
		}
	}
	
	// Each press counts once, not its repeats while held
	public static void keyHandle(Game game) {
		while (Keyboard.next()) {
			if (Keyboard.getEventKeyState() && !Keyboard.isRepeatEvent()) {
				int key = Keyboard.getEventKey();
				if (key >= Keyboard.KEY_1 && key <= Keyboard.KEY_9) {
					// Keys 1 to 9 pick cells 0 to 8.
					Inventory.selected = key - Keyboard.KEY_1;
				}
				switch (key) {
				case Keyboard.KEY_E:
					Inventory.isOpen = !Inventory.isOpen;
					break;
				case Keyboard.KEY_ESCAPE:
					// Escape pauses only while the inventory is closed.
					if (!Inventory.isOpen) {
						Artist.paused = true;
					}
					break;
				case Keyboard.KEY_F3:
					Artist.renderDebugInfo = !Artist.renderDebugInfo;
					break;
				case Keyboard.KEY_Q:
					game.player.throwItem();
					break;
				}
			}
		}
	}
}
