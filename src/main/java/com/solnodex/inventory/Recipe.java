/*
 * Each constant names a tile to produce and its count, plus one or two ingredient tiles with their
 * counts; TNT, for example, makes 1 from 3 STONE. The has flag starts false on every recipe.
 */
package com.solnodex.inventory;

import com.solnodex.tile.TileType;

public enum Recipe {

	TNT(TileType.TNT, 1, TileType.STONE, 3),
	PLANKS(TileType.PLANKS, 2, TileType.LOG_SOLID, 1);
	
	public TileType want;
	
	public TileType item1;
	public TileType item2;
	
	public int wantStack;
	public int stack1;
	public int stack2;
	
	public boolean has = false;
	
	Recipe(TileType want, int wantStack, TileType item1, int stack1, TileType item2, int stack2) {
		this.want = want;
		this.wantStack = wantStack;
		
		this.item1 = item1;
		this.stack1 = stack1;
		this.item2 = item2;
		this.stack2 = stack2;
	}
	
	/**
	 * Single-ingredient recipes leave item2 null and stack2 at 0.
	 */
	Recipe(TileType want, int wantStack, TileType item1, int stack1) {
		this.want = want;
		this.wantStack = wantStack;
		
		this.item1 = item1;
		this.stack1 = stack1;
	}
}
