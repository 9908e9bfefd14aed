/*
 * Player subclass with public network address and port fields; both constructors place it on grid
 * tile (x, y), the second passing false for keyboardController, and update and draw defer to
 * Player.
 */
package com.solnodex.mob;

import com.solnodex.statemanager.Game;
import com.solnodex.tile.TileGrid;

import java.net.InetAddress;

import org.lwjgl.input.Controller;

public class PlayerMP extends Player {
	public InetAddress ipAddress;
	public int port;
	
	public PlayerMP(int x, int y, TileGrid grid, Game game, boolean keyboardController, String username, InetAddress ipAddress, int port,  Controller controller) {
		super(grid.getTile(x, y), grid, game, keyboardController, username, controller);
	}

	public PlayerMP(int x, int y, TileGrid grid, Game game, String username, InetAddress ipAddress, int port,  Controller controller) {
		super(grid.getTile(x, y), grid, game, false, username, controller);
	}

	@Override
	public void update() {
		super.update();
	}
	
	@Override
	public void draw() {
		super.draw();
	}
}
