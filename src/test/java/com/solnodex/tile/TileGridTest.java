/*
 * Tests world generation, saving and loading, and the solid border past the map's edges. user.home
 * points at a temporary folder for each test, so saves are written there. StateManager.game and
 * loadedMap are cleared first, and the state goes back to MAINMENU afterwards.
 */
package com.solnodex.tile;

import static org.junit.Assert.*;

import com.solnodex.GameTestBase;
import com.solnodex.generator.GeneratorThread;
import com.solnodex.helpers.Artist;
import com.solnodex.statemanager.Game;
import com.solnodex.statemanager.Generation;
import com.solnodex.statemanager.StateManager;
import com.solnodex.statemanager.StateManager.GameState;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TileGridTest extends GameTestBase {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private String userHome;

	@Before
	public void useTemporaryHome() {
		userHome = System.getProperty("user.home");
		// Saves are written under user.home, so they land in the temporary folder.
		System.setProperty("user.home", home.getRoot().getPath());
		StateManager.game = null;
		set(StateManager.class, "loadedMap", false);
	}

	@After
	public void restoreHome() {
		System.setProperty("user.home", userHome);
		StateManager.setState(GameState.MAINMENU);
		StateManager.game = null;
	}

	@Test
	public void newWorldGeneratesHillsStoneAndBorderAndStartsThePlayerOnGrass() throws Exception {
		StateManager.setState(GameState.GENERATE);
		TileGrid grid = new TileGrid(2500, 128);
		Generation generation = new Generation(grid);
		generation.generate();
		// Generation runs on its own thread and sets the state to GAME. This waits up to 600 * 100
		// ms = 60 seconds for it.
		for (int i = 0; i < 600 && StateManager.gameState != GameState.GAME; i++) {
			Thread.sleep(100);
		}
		assertEquals(GameState.GAME, StateManager.gameState);
		// Reflection reaches the generator's thread so the test can wait for it to finish.
		Thread thread = (Thread) get(GeneratorThread.class, get(Generation.class, generation, "generator"), "thread");
		thread.join(10000);
		assertFalse(thread.isAlive());
		// The last status message names the border step.
		assertEquals("Generating border...", get(Generation.class, generation, "generating"));

		boolean grassOnDirt = false;
		boolean stone = false;
		for (int x = 0; x < grid.tilesWide; x++) {
			// The bottom row is all SOLID_AIR.
			assertEquals(TileType.SOLID_AIR, grid.getTile(x, grid.tilesHigh - 1).getType());
			for (int y = 0; y < grid.tilesHigh - 1; y++) {
				TileType type = grid.getTile(x, y).getType();
				grassOnDirt |= type == TileType.GRASS_TOP && grid.getTile(x, y + 1).getType() == TileType.DIRT;
				if (type == TileType.STONE) {
					// Stone lies only below the top third: 128 / 3 = 42, so at row 43 or lower.
					assertTrue(y > grid.tilesHigh / 3);
					stone = true;
				}
			}
		}
		for (int y = 0; y < grid.tilesHigh; y++) {
			assertEquals(TileType.SOLID_AIR, grid.getTile(grid.tilesWide - 1, y).getType());
		}
		assertTrue(grassOnDirt);
		assertTrue(stone);

		Game game = new Game(grid);
		// A new Game stands the player on a grass tile.
		assertEquals(TileType.GRASS_TOP, grid.getTile((int) game.player.getX() / 64, (int) game.player.getY() / 64 + 1).getType());
	}

	@Test
	public void closingAGameSavesItAndLoadWorldBringsItBack() throws Exception {
		// 128 rows, so the coal at (2400, 100) lies inside the map, far from the TNT.
		Game saved = newGame(128);
		saved.grid.setTile(7, 9, TileType.TNT);
		saved.grid.setTile(2400, 100, TileType.COAL_ORE);
		saved.player.teleport(1000, 300);
		saved.player.setDir(2);
		StateManager.game = saved;
		StateManager.setState(GameState.GAME);
		// Ending in GAME saves the world. The loop polls up to 30 seconds for a non-empty data
		// file and for Artist.savingMap to clear.
		StateManager.end();

		File data = new File(home.getRoot(), ".treasureseeker/saves/testMap_data0");
		for (int i = 0; i < 300 && !(data.length() > 0 && !Artist.savingMap); i++) {
			Thread.sleep(100);
		}
		assertTrue(new File(home.getRoot(), ".treasureseeker/saves/testMap").length() > 0);

		StateManager.game = null;
		StateManager.setState(GameState.LOAD_WORLD);
		// One update in LOAD_WORLD builds StateManager.game from the save.
		StateManager.update();
		Game loaded = StateManager.game;
		for (int x = 0; x < 2500; x++) {
			for (int y = 0; y < 128; y++) {
				assertEquals(saved.grid.getTile(x, y).getType(), loaded.grid.getTile(x, y).getType());
			}
		}
		assertEquals(1000, loaded.player.getX(), 0);
		assertEquals(300, loaded.player.getY(), 0);
		assertEquals(2, loaded.player.getDir());

		// The loaded world is played and saved again when it is closed
		assertTrue(data.delete());
		StateManager.end();
		// The data file was deleted, so this wait sees only the file written by the second end.
		for (int i = 0; i < 300 && !(data.length() > 0 && !Artist.savingMap); i++) {
			Thread.sleep(100);
		}
		assertTrue(data.length() > 0);
	}

	@Test
	public void loadWorldWithNoSaveOpensAnEmptyWorld() {
		StateManager.setState(GameState.LOAD_WORLD);
		StateManager.update();
		assertEquals(TileType.AIR, StateManager.game.grid.getTile(100, 100).getType());
		// With no save the world is all air, and the player starts at y -64.
		assertEquals(-64, StateManager.game.player.getY(), 0);
	}

	@Test
	public void pastTheEdgesIsTheSolidBorderAndNotKept() {
		TileGrid grid = new TileGrid(3, 2);
		// One step past each edge: x -1, x 3 (the width), y -1 and y 2 (the height).
		int[][] outside = { { -1, 0 }, { 3, 1 }, { 0, -1 }, { 2, 2 } };
		for (int[] place : outside) {
			Tile tile = grid.getTile(place[0], place[1]);
			assertEquals(TileType.SOLID_AIR, tile.getType());
			assertTrue(tile.getType().solid);
			assertFalse(tile.isBuildable());
			// The border tile is built at the place asked for, 64 pixels a tile.
			assertEquals(place[0] * 64, tile.getX(), 0);
			assertEquals(place[1] * 64, tile.getY(), 0);
		}

		grid.setTile(2, 1, TileType.STONE);
		// Inside the map, getTile returns the stored Tile object itself.
		assertSame(grid.map[2][1], grid.getTile(2, 1));
		assertEquals(TileType.STONE, grid.getTile(2, 1).getType());
		assertEquals(128, grid.getTile(2, 1).getX(), 0);
		assertEquals(TileType.AIR, grid.getTile(0, 0).getType());
		assertTrue(grid.getTile(0, 0).isBuildable());
	}
}
