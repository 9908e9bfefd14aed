/*
 * Tests of the player, played through GameTestBase with held keys, queued key events, the mouse
 * position and its buttons, each followed by frames of updates. Tiles are 64 pixels, the floor is
 * stone in row 10, and newGame stands the player on tile (5, 9). Assertions check pixel positions
 * with a one-pixel margin, the tiles of the grid, the drop list and hotbar cells.
 */
package com.solnodex.mob;

import static org.junit.Assert.*;

import com.solnodex.GameTestBase;
import com.solnodex.helpers.Artist;
import com.solnodex.helpers.Clock;
import com.solnodex.inventory.Inventory;
import com.solnodex.tile.TileType;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

public class PlayerTest extends GameTestBase {

	@Test
	public void fallsOntoTheGroundAndWalksUntilAWall() {
		newGame(20);
		// A wall one tile above the floor, to stop the walk.
		game.grid.setTile(9, 9, TileType.STONE);
		// Three tiles up, so the first 60 frames are a fall onto the floor.
		game.player.teleport(5 * 64, 6 * 64);
		frames(60);
		assertEquals(9 * 64, game.player.getY(), 1);

		hold(Keyboard.KEY_D, true);
		frames(100);
		hold(Keyboard.KEY_D, false);
		assertTrue(game.player.getX() > 6 * 64);
		// The walk stops more than 20 pixels short of the wall's left edge at 9 * 64 = 576.
		assertTrue(game.player.getX() < 9 * 64 - 20);
		assertEquals(9 * 64, game.player.getY(), 1);
	}

	@Test
	public void jumpsAboutTwoTilesAndComesDown() {
		newGame(20);
		frames(5);
		hold(Keyboard.KEY_W, true);
		// W is held for only three frames. The top of the jump is tracked over the next 80 frames.
		frames(3);
		hold(Keyboard.KEY_W, false);
		float top = game.player.getY();
		for (int i = 0; i < 80; i++) {
			frames(1);
			top = Math.min(top, game.player.getY());
		}
		// A peak between 384 and 512 pixels is one to three tiles above the standing height of
		// 576.
		assertTrue(top < 8 * 64);
		assertTrue(top > 6 * 64);
		assertEquals(9 * 64, game.player.getY(), 1);
	}

	@Test
	public void theWorldsEdgeStopsThePlayerAndTheCamera() {
		newGame(20);
		// One tile from the left edge of the map. Past it, TileGrid.getTile gives the solid
		// border.
		game.player.teleport(64, 9 * 64);
		hold(Keyboard.KEY_A, true);
		frames(60);
		hold(Keyboard.KEY_A, false);
		float x = game.player.getX();
		// The player ends just past x 0, within one tile, and holds still there for five more
		// frames.
		assertTrue(x < 0 && x > -64);
		frames(5);
		assertEquals(x, game.player.getX(), 0);
		// The camera stays at 0 and does not follow the player past the edge.
		assertEquals(0, game.camera.getPosition().x, 0);
	}

	@Test
	public void miningRemovesATileInReachAndItsDropReachesTheHotbar() {
		newGame(20);
		game.grid.setTile(6, 9, TileType.GRASS_TOP);
		game.grid.setTile(12, 9, TileType.DIRT);

		// Tile (12, 9) is 7 tiles from the player: 7 * 7 = 49 is more than Checker.range 4
		// squared, 16, so 90 frames of mining leave it.
		aim(12, 9);
		button(0, true);
		frames(90);
		assertEquals(TileType.DIRT, tile(12, 9));

		// Tile (6, 9) is one tile away, well in reach.
		aim(6, 9);
		frames(90);
		button(0, false);
		assertEquals(TileType.AIR, tile(6, 9));

		// Grass gives dirt, picked up once the player stands over it
		game.player.teleport(6 * 64, 9 * 64);
		// Standing on the mined tile for 40 frames picks its drop up.
		frames(40);
		assertTrue(game.player.dropList.isEmpty());
		assertEquals(TileType.DIRT, Inventory.invBar[0].tile_type);
		assertEquals(1, Inventory.invBar[0].stack);
	}

	@Test
	public void aLogDropsASolidLogAndLeavesDropNothing() {
		newGame(20);
		game.grid.setTile(6, 9, TileType.LOG);
		game.grid.setTile(6, 8, TileType.LEAVES);
		// The leaves at (6, 8) are 1 * 1 + 1 * 1 = 2 squared tiles away, within 16.
		aim(6, 8);
		button(0, true);
		frames(90);
		assertEquals(TileType.AIR, tile(6, 8));
		assertTrue(game.player.dropList.isEmpty());

		aim(6, 9);
		// The log takes longer to mine than the leaves, so the button stays down for 120 frames.
		frames(120);
		button(0, false);
		assertEquals(TileType.AIR, tile(6, 9));
		assertEquals(TileType.LOG_SOLID, game.player.dropList.get(0).getDrop());
	}

	@Test
	public void placingTakesOneFromTheSelectedStackAndAnEmptyCellPlacesNothing() {
		newGame(20);
		// Two planks in hotbar cell 2, and that cell is selected. Each right-click use places one.
		fill(Inventory.invBar[2], TileType.PLANKS, 2);
		Inventory.selected = 2;

		use(1, 6, 9);
		assertEquals(TileType.PLANKS, tile(6, 9));
		assertEquals(1, Inventory.invBar[2].stack);

		use(1, 7, 9);
		assertEquals(TileType.PLANKS, tile(7, 9));
		// The second placing uses up the stack, and the cell turns to AIR through Cell.initType.
		assertEquals(TileType.AIR, Inventory.invBar[2].tile_type);

		use(1, 8, 9);
		// With the cell empty, the third use places nothing.
		assertEquals(TileType.AIR, tile(8, 9));
		assertEquals(0, Inventory.invBar[2].stack);
	}

	@Test
	public void miningTntBlowsUpItsNeighboursAndChainsIntoTheTntBeside() {
		newGame(20);
		game.grid.setTile(7, 9, TileType.TNT);
		game.grid.setTile(8, 9, TileType.TNT);
		game.grid.setTile(9, 9, TileType.DIRT);
		game.grid.setTile(10, 9, TileType.DIRT);
		aim(7, 9);
		button(0, true);
		// Ten frames are enough to mine TNT, which goes off at once.
		frames(10);
		button(0, false);
		assertEquals(TileType.AIR, tile(7, 9));
		assertEquals(TileType.AIR, tile(8, 9));
		// The blast of the TNT at 8, set off by the one at 7, clears tiles one step from it, (9,
		// 9) and (9, 10).
		assertEquals(TileType.AIR, tile(9, 9));
		assertEquals(TileType.AIR, tile(9, 10));
		// Tiles two columns from the TNT at 8 stay.
		assertEquals(TileType.DIRT, tile(10, 9));
		assertEquals(TileType.STONE, tile(10, 10));
	}

	@Test
	public void keysAndTheWheelSelectCellsPauseOpenTheBagAndShowTheDebugText() {
		newGame(20);
		type(Keyboard.KEY_5);
		frames(1);
		// Key 5 selects index 4, since indexes count from 0.
		assertEquals(4, Inventory.selected);
		wheel(-120);
		frames(1);
		// A wheel step of -120 moves the selection up one, from 4 to 5.
		assertEquals(5, Inventory.selected);
		type(Keyboard.KEY_1);
		frames(1);
		wheel(120);
		frames(1);
		// Key 1 selects 0, and a wheel step of +120 from 0 wraps round to the last cell, 8.
		assertEquals(8, Inventory.selected);

		type(Keyboard.KEY_F3);
		// 70 frames of at least 16 ms each pass one second, so Clock has counted an FPS.
		frames(70);
		assertTrue(Artist.renderDebugInfo);
		assertTrue(Clock.getFPS() > 0);

		type(Keyboard.KEY_E);
		frames(1);
		assertTrue(Inventory.isOpen);
		type(Keyboard.KEY_E);
		frames(1);
		assertFalse(Inventory.isOpen);

		type(Keyboard.KEY_ESCAPE);
		frames(1);
		assertTrue(Artist.paused);
		// A click at this point on the pause screen ends the pause.
		point(Artist.getWidth() / 2, 184);
		button(0, true);
		frames(1);
		button(0, false);
		assertFalse(Artist.paused);
	}

	@Test
	public void qThrowsTheSelectedItemAtTheTileUnderTheMouse() {
		newGame(20);
		fill(Inventory.invBar[0], TileType.STONE, 2);
		// The throw targets the tile under the mouse, (7, 8), so the drop lands in column 7.
		aim(7, 8);
		frames(1);
		type(Keyboard.KEY_Q);
		frames(1);
		assertEquals(1, Inventory.invBar[0].stack);
		assertEquals(1, game.player.dropList.size());
		assertEquals(TileType.STONE, game.player.dropList.get(0).getDrop());
		assertEquals(7, (int) game.player.dropList.get(0).getX() / 64);
	}
}
