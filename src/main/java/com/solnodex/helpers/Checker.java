package com.solnodex.helpers;

public class Checker {
	
	// How far the player reaches, in tiles
	public static int range = 4;
	
	// Whether tile (x1, y1) is within range tiles of tile (x2, y2)
	public static boolean inRange(int x1, int y1, int x2, int y2, int range) {
		return (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2) <= range * range;
	}
}
