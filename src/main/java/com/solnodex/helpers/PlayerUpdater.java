package com.solnodex.helpers;

import com.solnodex.mob.Player;

import java.util.ArrayList;

public class PlayerUpdater {
	
	private ArrayList<Player> players = new ArrayList<Player>();
	
	public void add(Player player) {
		players.add(player);
	}
	
	public void update() {
		for (Player p : players) {
			p.update();
		}
	}
	
	// Draws each player and the box round the tile it points at
	public void draw() {
		for (Player p : players) {
			p.draw();
			Artist.drawSelectionBox((int) Player.blockX, (int) Player.blockY, (int) p.getX() / Artist.TILE_SIZE, (int) p.getY() / Artist.TILE_SIZE, p.getGrid());
		}
	}
}
