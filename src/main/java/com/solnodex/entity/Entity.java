/*
 * Base for objects with a float position, a tile grid and a removal flag; update and draw do
 * nothing here, and either remove overload only sets the flag that isRemoved reports.
 */
package com.solnodex.entity;

import com.solnodex.tile.TileGrid;

public class Entity {
	private boolean removed = false;
	
	public float x;
	public float y;
	
	protected TileGrid grid;
	
	public Entity(){
		
	}
	
	public Entity(int x, int y, TileGrid grid){
		this.x = x;
		this.y = y;
		this.grid = grid;
	}
	
	public void update(){
	}
	
	public void draw(){
	}
	
	public void remove(int i){
		this.removed = true;
	}
	
	public void remove(){
		this.removed = true;
	}
	
	public float getX(){
		return x;
	}
	
	public float getY(){
		return y;
	}
	
	public boolean isRemoved(){
		return removed;
	}
	
	public void init(TileGrid grid){
		this.grid = grid;
	}
	
	public TileGrid getGrid(){
		return grid;
	}
}
