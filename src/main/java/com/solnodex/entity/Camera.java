/*
 * Keeps a view offset that follows a player and is clamped to the tile grid's edges; the
 * constructor registers itself with the player through initCamera.
 */
package com.solnodex.entity;

import com.solnodex.helpers.Artist;
import com.solnodex.mob.Player;
import com.solnodex.tile.TileGrid;

import org.lwjgl.util.vector.Vector2f;

public class Camera {
	private Vector2f position;
	private Player player;
	
	public Camera(Player player){
		position = new Vector2f(0.0f, 0.0f);
		this.player = player;
		this.player.initCamera(this);
	}
	
	/**
	 * Centres on the player, then clamps: with player x 100 and Artist.getWidth() of 800, x
	 * becomes -300 and is raised to 0; the far limits are fixed tile counts times TILE_SIZE.
	 */
	public void move(TileGrid grid){
		position.setX(player.getX() - Artist.getWidth()/2);
		position.setY(player.getY() - Artist.getHeight()/2);
		if(position.getX() < 0){
			position.setX(0.0f);
		}
		if(position.getY() < 0){
			position.setY(0.0f);
		}
		if(position.getX() >= ((grid.getTilesWide()-17)*Artist.TILE_SIZE)){
			position.setX((grid.getTilesWide()-17)*Artist.TILE_SIZE);
		}
		if(position.getY() >= ((grid.getTilesHigh()-12.25f)*Artist.TILE_SIZE)){
			position.setY((grid.getTilesHigh()-12.25f)*Artist.TILE_SIZE);
		}
	}
	
	public Vector2f getPosition(){
		return position;
	}
	
	public void setPosition(Vector2f pos){
		position = pos;
	}
}
