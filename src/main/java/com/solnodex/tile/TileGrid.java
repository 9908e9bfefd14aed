package com.solnodex.tile;

import com.solnodex.helpers.Artist;
import com.solnodex.mob.Player;

import java.util.Random;

public class TileGrid {
	
	public Tile[][] map;
	public Random random = new Random();
	
	public int tilesWide;
	public int tilesHigh;
	
	public TileGrid(int tilesWide, int tilesHigh) {
		this.tilesWide = tilesWide;
		this.tilesHigh = tilesHigh;
		map = new Tile[tilesWide][tilesHigh];
		// The world starts as air
		for (int x = 0; x < tilesWide; x++) {
			for (int y = 0; y < tilesHigh; y++) {
				setTile(x, y, TileType.AIR);
			}
		}
	}
	
	public void setTile(int x, int y, TileType type) {
		map[x][y] = new Tile(x * Artist.TILE_SIZE, y * Artist.TILE_SIZE, Artist.TILE_SIZE, Artist.TILE_SIZE, type);
	}
	
	// Outside the map is the solid border, which is not kept in the map
	public Tile getTile(int x, int y) {
		if (x < 0 || x >= tilesWide || y < 0 || y >= tilesHigh) {
			return new Tile(x * Artist.TILE_SIZE, y * Artist.TILE_SIZE, Artist.TILE_SIZE, Artist.TILE_SIZE, TileType.SOLID_AIR);
		}
		return map[x][y];
	}
	
	public void draw() {
		drawTiles(false);
	}
	
	// Liquids are drawn after the players, so they cover what is in them
	public void drawLiquids() {
		drawTiles(true);
	}
	
	// Draws the tiles that the camera shows, with one tile round
	private void drawTiles(boolean liquid) {
		int x0 = Math.max((int) Player.xPlayerPos - 1, 0);
		int x1 = Math.min((int) Player.xPlayerPos + Artist.getWidth() / Artist.TILE_SIZE + 1, tilesWide - 1);
		int y0 = Math.max((int) Player.yPlayerPos - 1, 0);
		int y1 = Math.min((int) Player.yPlayerPos + Artist.getHeight() / Artist.TILE_SIZE + 1, tilesHigh - 1);
		
		for (int x = x0; x <= x1; x++) {
			for (int y = y0; y <= y1; y++) {
				if (map[x][y].getType().liquid == liquid) {
					map[x][y].draw(this, x, y);
				}
			}
		}
	}
	
	public int getTilesWide() {
		return tilesWide;
	}
	
	public int getTilesHigh() {
		return tilesHigh;
	}
}
