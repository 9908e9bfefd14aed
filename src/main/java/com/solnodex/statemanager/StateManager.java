/*
 * Runs the game's top-level state machine: update(), called each frame, switches on the static
 * gameState to drive the menu, world generation or play, building the TileGrid, Generation and
 * Game lazily the first time their state runs. Only the constructor sets mainMenu, so an instance
 * must exist before update() runs in MAINMENU. During play an autosave timer writes the map, and
 * end() saves once more only while the state is GAME.
 */
package com.solnodex.statemanager;

import com.solnodex.helpers.Cartographer;
import com.solnodex.helpers.Clock;
import com.solnodex.tile.TileGrid;

public class StateManager {
	
	public static enum GameState {
		MAINMENU, GENERATE, GAME, LOAD_WORLD;
		
		public void draw() {
		}
	}
	
	public static GameState gameState = GameState.MAINMENU;
	
	public static MainMenu mainMenu;
	public static Game game;
	public static Generation generation;
	
	private static TileGrid grid;
	
	private static boolean loadedMap = false;
	
	private static float autoSave = 0;
	
	public StateManager() {
		mainMenu = new MainMenu();
	}
	
	public static void update() {
		switch (gameState) {
			case MAINMENU:
				mainMenu.update();
				break;
			case GENERATE:
				if (generation == null) {
					grid = new TileGrid(2500, 128);
					generation = new Generation(grid);
				}
				
				generation.draw();
				generation.generate();
				
				break;
			case GAME:
				if (game == null) {
					game = new Game(grid);
				}
				
				game.update();
				
				// Grows by twice the frame delta; once the total passes 2000 the map is saved and
				// the count restarts from zero.
				autoSave += 2 * Clock.delta();
				if (autoSave > 2000) {
					autoSave = 0;
					Cartographer.saveMap("testMap", game);
				}
				
				break;
			case LOAD_WORLD:
				if (game == null) {
					grid = new TileGrid(2500, 128);
					game = new Game(grid);
				}
				
				game.update();
				
				// loadedMap is never reset, so the map is loaded only on the first LOAD_WORLD
				// pass.
				if (!loadedMap) {
					Cartographer.loadMap("testMap", game);
					loadedMap = true;
					// The loaded world is played, autosaved and saved at the end like a new one
					setState(GameState.GAME);
				}
				
				break;
			default:
				break;
		}
	}
	
	public static void end() {
		if (gameState == GameState.GAME) {
			Cartographer.saveMap("testMap", game);
		}
	}
	
	public static void setState(GameState newState) {
		gameState = newState;
	}
	
}
