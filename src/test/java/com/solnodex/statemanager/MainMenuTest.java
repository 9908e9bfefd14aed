/*
 * Checks that the main menu's New World and Load World buttons change StateManager's state only on
 * clicks inside their boxes.
 */
package com.solnodex.statemanager;

import static org.junit.Assert.*;

import com.solnodex.GameTestBase;
import com.solnodex.statemanager.StateManager.GameState;

import org.junit.After;
import org.junit.Test;

public class MainMenuTest extends GameTestBase {

	@After
	public void backToTheMenu() {
		button(0, false);
		StateManager.setState(GameState.MAINMENU);
	}

	/**
	 * The menu updates once with the button down and once after its release.
	 */
	private void clickMenu(MainMenu menu, int x, int y) {
		point(x, y);
		button(0, true);
		menu.update();
		button(0, false);
		menu.update();
	}

	@Test
	public void newWorldAndLoadWorldButtonsChangeTheStateOnlyInsideTheirBoxes() {
		MainMenu menu = new MainMenu();
		StateManager.setState(GameState.MAINMENU);

		// New World's box starts at x 384, y 129
		clickMenu(menu, 384, 150);
		// Clicks at x 384 and one pixel above the box leave the state at MAINMENU. Only x 385
		// counts as inside.
		clickMenu(menu, 500, 128);
		assertEquals(GameState.MAINMENU, StateManager.gameState);
		clickMenu(menu, 385, 150);
		assertEquals(GameState.GENERATE, StateManager.gameState);

		StateManager.setState(GameState.MAINMENU);
		// A point inside the Load World box.
		clickMenu(menu, 500, 230);
		assertEquals(GameState.LOAD_WORLD, StateManager.gameState);
	}
}
