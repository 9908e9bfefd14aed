package com.solnodex;

import com.solnodex.helpers.Artist;
import com.solnodex.helpers.Clock;
import com.solnodex.inventory.Cell;
import com.solnodex.inventory.Inventory;
import com.solnodex.sky.Sky;
import com.solnodex.statemanager.Game;
import com.solnodex.tile.TileGrid;
import com.solnodex.tile.TileType;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

import org.junit.BeforeClass;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

/* Opens the game's window once, builds games on a plain floor and plays them with keys and mouse. */

public abstract class GameTestBase {

	protected Game game;

	@BeforeClass
	public static void openWindow() {
		// Every test class runs this, but only the first opens the window; later classes in the
		// same JVM reuse it.
		if (!Display.isCreated()) {
			Artist.beginSession();
			Display.update();
		}
	}

	// A world of air over a stone floor in row 10, with the player standing on it in tile (5, 9)
	protected Game newGame(int tilesHigh) {
		TileGrid grid = new TileGrid(2500, tilesHigh);
		for (int x = 0; x < 40; x++) {
			grid.setTile(x, 10, TileType.STONE);
		}
		// These are statics that outlive a game, so each new game resets whatever an earlier test
		// left in them.
		Artist.paused = false;
		Artist.renderDebugInfo = false;
		Sky.time = Sky.day;
		Inventory.isOpen = false;
		Inventory.isHoldingTile = false;
		Inventory.holdingTile = TileType.AIR;
		Inventory.holdingTileStackSize = 0;
		Inventory.selected = 0;
		game = new Game(grid);
		// Tiles are 64 pixels, so tile (5, 9) is pixel (320, 576), right on top of the stone in
		// row 10.
		game.player.teleport(5 * 64, 9 * 64);
		game.camera.move(grid);
		return game;
	}

	// Frames of play, as Game.update runs them
	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			try {
				// A real pause gives Clock.update a frame of about 16 ms, so movement per frame is
				// close to what play produces.
				Thread.sleep(16);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			Clock.update();
			game.camera.move(game.grid);
			game.playerUpdater.update();
			game.crafting.update();
			Artist.drawInScreenSpace(game.camera, game.sky, game.pause, false);
		}
	}

	protected TileType tile(int x, int y) {
		return game.grid.getTile(x, y).getType();
	}

	protected static void fill(Cell cell, TileType type, int stack) {
		cell.tile_type = type;
		cell.stack = stack;
		cell.initType();
	}

	// The mouse at a point of the window, counted from its top left
	protected static void point(int x, int y) {
		// Mouse counts y from the bottom row, so it is flipped. With a height of 600, y 0 becomes
		// 599.
		Mouse.setCursorPosition(x, Artist.getHeight() - 1 - y);
	}

	protected void aim(int tileX, int tileY) {
		// Aims at the tile's centre in window space. With the camera at (0, 0), tile (6, 9) is
		// point (416, 608).
		point(tileX * 64 + 32 - (int) game.camera.getPosition().x, tileY * 64 + 32 - (int) game.camera.getPosition().y);
	}

	protected static void button(int button, boolean down) {
		// Writes into Mouse's private fields: the held state of the button, and one event of
		// button, state, x, y, wheel and time.
		ByteBuffer buttons = (ByteBuffer) get(Mouse.class, null, "buttons");
		buttons.put(button, (byte) (down ? 1 : 0));
		ByteBuffer events = (ByteBuffer) get(Mouse.class, null, "readBuffer");
		// compact then flip keeps any unread events ahead of the new one.
		events.compact();
		events.put((byte) button).put((byte) (down ? 1 : 0)).putInt(Mouse.getX()).putInt(Mouse.getY()).putInt(0).putLong(0);
		events.flip();
	}

	// A press and release of a mouse button on a tile
	protected void use(int button, int tileX, int tileY) {
		aim(tileX, tileY);
		// One frame with the mouse already over the tile comes before the press, so the press
		// lands on that tile.
		frames(1);
		button(button, true);
		frames(1);
		button(button, false);
		frames(1);
	}

	// A press and release of a mouse button on the middle of a cell
	protected void click(int button, Cell cell) {
		point(cell.x + cell.width / 2, cell.y + cell.height / 2);
		button(button, true);
		frames(1);
		button(button, false);
		frames(1);
	}

	protected static void wheel(int amount) {
		set(Mouse.class, "dwheel", amount);
	}

	protected static void hold(int key, boolean down) {
		((ByteBuffer) get(Keyboard.class, null, "keyDownBuffer")).put(key, (byte) (down ? 1 : 0));
	}

	protected static void type(int key) {
		ByteBuffer events = (ByteBuffer) get(Keyboard.class, null, "readBuffer");
		events.compact();
		// One key event of key, pressed, character, time and repeat. Only presses are queued here.
		events.putInt(key).put((byte) 1).putInt(0).putLong(0).put((byte) 0);
		events.flip();
	}

	/**
	 * A null object reads a static field.
	 */
	protected static Object get(Class<?> type, Object object, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(object);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	protected static void set(Class<?> type, String name, Object value) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
