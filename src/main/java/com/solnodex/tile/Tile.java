/*
 * Represents one cell of the world map. It copies its colour and buildable flag from a TileType
 * and draws itself each frame as a flat-coloured quad or a texture. It then darkens and outlines
 * itself by checking its neighbours through the TileGrid passed to draw. Textures load lazily:
 * setType clears the texture, and the next draw asks the grid's tile at (tileX, tileY) to load
 * one, so until then the type's colour is shown. Position is kept in pixels, and getXPlace and
 * getYPlace turn it back into grid indices.
 */
package com.solnodex.tile;

import com.solnodex.entity.Item;
import com.solnodex.helpers.Artist;
import com.solnodex.sky.Sky;

import org.newdawn.slick.opengl.Texture;

public class Tile extends Item {
	
	/**
	 * Pixel position and RGBA colour; the colour comes from the type and is drawn only while
	 * texture is null.
	 */
	private float x, y, r, g, b, a;
	private int width, height;
	private Texture texture;
	private TileType type;
	private boolean buildable;
	
	/**
	 * Width in pixels of the black outline strips drawn along exposed edges.
	 */
	private int borderThickness = 2;
	
	public Tile(float x, float y, int width, int height, TileType type) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.type = type;
		
		this.r = type.r;
		this.g = type.g;
		this.b = type.b;
		this.a = type.a;
		
		this.buildable = type.buildable;
	}
	
	/**
	 * tileX and tileY must be this tile's own grid indices, because neighbour checks use them and
	 * outlines are placed at tileX * TILE_SIZE rather than at x and y. Tiles other than AIR and
	 * SOLID_AIR get an outline on each side facing AIR. They get one on each side facing LOG
	 * unless they are LOG, and on each side facing LEAVES unless they are LEAVES or LOG. For
	 * example, DIRT below a LOG gets a top strip and LEAVES beside a LOG get a side strip, but a
	 * LOG beside LEAVES gets none.
	 */
	public void draw(TileGrid grid, int tileX, int tileY) {
		// On the frame the texture is first loaded, the flat colour is still drawn. For textured
		// types, whose colour fields stay 0, that quad has alpha 0 and shows nothing. Types with
		// no texture name, such as AIR, take this branch on every frame.
		if (texture == null) {
			if (tileX >= 0 && tileX < grid.tilesWide && tileY >= 0 && tileY < grid.tilesHigh)
				grid.map[tileX][tileY].quickLoadTexture();
			
			Artist.drawQuad(r, g, b, a, x, y, width, height);
		}
		else {
			Artist.drawQuad(texture, x, y, width, height);
		}
		
		// At night a black overlay darkens the tile, with alpha 0.3 over AIR and 0.5 over every
		// other type.
		if (Sky.time == Sky.night) {
			if (grid.getTile(tileX, tileY).getType() == TileType.AIR) {
				Artist.drawQuad(0, 0, 0, 0.3f, x, y, width, height);
			}
			if (grid.getTile(tileX, tileY).getType() != TileType.AIR) {
				Artist.drawQuad(0, 0, 0, 0.5f, x, y, width, height);
			}
		}
		
		// Cactus tiles get no border; water only borders against non-water
		if (grid.getTile(tileX, tileY).getType() == TileType.CACTUS || grid.getTile(tileX, tileY).getType() == TileType.CACTUS_TOP ||
			grid.getTile(tileX, tileY).getType() == TileType.WATER) {
			// Water gets a solid black strip on each side whose neighbour is not water, so a body
			// of water is outlined as one shape; cactus types also enter this block but draw
			// nothing.
			if (grid.getTile(tileX, tileY).getType() == TileType.WATER) {
				if (grid.getTile(tileX, tileY).getType() == TileType.WATER && grid.getTile(tileX, tileY - 1).getType() != TileType.WATER)
					Artist.drawQuad(0, 0, 0, 1.0f, tileX * Artist.TILE_SIZE, tileY * Artist.TILE_SIZE, Artist.TILE_SIZE, borderThickness);
				if (grid.getTile(tileX, tileY).getType() == TileType.WATER && grid.getTile(tileX, tileY + 1).getType() != TileType.WATER)
					Artist.drawQuad(0, 0, 0, 1.0f, tileX * Artist.TILE_SIZE, tileY * Artist.TILE_SIZE + (Artist.TILE_SIZE - borderThickness), Artist.TILE_SIZE, borderThickness);
				if (grid.getTile(tileX, tileY).getType() == TileType.WATER && grid.getTile(tileX - 1, tileY).getType() != TileType.WATER)
					Artist.drawQuad(0, 0, 0, 1.0f, tileX * Artist.TILE_SIZE, tileY * Artist.TILE_SIZE, borderThickness, Artist.TILE_SIZE);
				if (grid.getTile(tileX, tileY).getType() == TileType.WATER && grid.getTile(tileX + 1, tileY).getType() != TileType.WATER)
					Artist.drawQuad(0, 0, 0, 1.0f, tileX * Artist.TILE_SIZE + (Artist.TILE_SIZE - borderThickness), tileY * Artist.TILE_SIZE, borderThickness, Artist.TILE_SIZE);
			}
		}
		else {
			// BORDER ON TOP
			if ((grid.getTile(tileX, tileY).getType() != TileType.AIR && grid.getTile(tileX, tileY).getType() != TileType.SOLID_AIR && grid.getTile(tileX, tileY - 1).getType() == TileType.AIR) ||
				(grid.getTile(tileX, tileY).getType() != TileType.AIR && grid.getTile(tileX, tileY).getType() != TileType.SOLID_AIR && grid.getTile(tileX, tileY).getType() != TileType.LOG && grid.getTile(tileX, tileY - 1).getType() == TileType.LOG) ||
				(grid.getTile(tileX, tileY).getType() != TileType.AIR && grid.getTile(tileX, tileY).getType() != TileType.SOLID_AIR && grid.getTile(tileX, tileY).getType() != TileType.LEAVES && grid.getTile(tileX, tileY).getType() != TileType.LOG && grid.getTile(tileX, tileY - 1).getType() == TileType.LEAVES)
			)
				Artist.drawQuad(0, 0, 0, 1.0f, tileX * Artist.TILE_SIZE, tileY * Artist.TILE_SIZE, Artist.TILE_SIZE, borderThickness);
			
			// BORDER ON BOTTOM
			if ((grid.getTile(tileX, tileY).getType() != TileType.AIR && grid.getTile(tileX, tileY).getType() != TileType.SOLID_AIR && grid.getTile(tileX, tileY + 1).getType() == TileType.AIR) ||
				(grid.getTile(tileX, tileY).getType() != TileType.AIR && grid.getTile(tileX, tileY).getType() != TileType.SOLID_AIR && grid.getTile(tileX, tileY).getType() != TileType.LOG && grid.getTile(tileX, tileY + 1).getType() == TileType.LOG) ||
				(grid.getTile(tileX, tileY).getType() != TileType.AIR && grid.getTile(tileX, tileY).getType() != TileType.SOLID_AIR && grid.getTile(tileX, tileY).getType() != TileType.LEAVES && grid.getTile(tileX, tileY).getType() != TileType.LOG && grid.getTile(tileX, tileY + 1).getType() == TileType.LEAVES)
			)
				Artist.drawQuad(0, 0, 0, 1.0f, tileX * Artist.TILE_SIZE, tileY * Artist.TILE_SIZE + (Artist.TILE_SIZE - borderThickness), Artist.TILE_SIZE, borderThickness);
			
			// BORDER ON LEFT
			if ((grid.getTile(tileX, tileY).getType() != TileType.AIR && grid.getTile(tileX, tileY).getType() != TileType.SOLID_AIR && grid.getTile(tileX - 1, tileY).getType() == TileType.AIR) ||
				(grid.getTile(tileX, tileY).getType() != TileType.AIR && grid.getTile(tileX, tileY).getType() != TileType.SOLID_AIR && grid.getTile(tileX, tileY).getType() != TileType.LOG && grid.getTile(tileX - 1, tileY).getType() == TileType.LOG) ||
				(grid.getTile(tileX, tileY).getType() != TileType.AIR && grid.getTile(tileX, tileY).getType() != TileType.SOLID_AIR && grid.getTile(tileX, tileY).getType() != TileType.LEAVES && grid.getTile(tileX, tileY).getType() != TileType.LOG && grid.getTile(tileX - 1, tileY).getType() == TileType.LEAVES)
			)
				Artist.drawQuad(0, 0, 0, 1.0f, tileX * Artist.TILE_SIZE, tileY * Artist.TILE_SIZE, borderThickness, Artist.TILE_SIZE);
			
			// BORDER ON RIGHT
			if ((grid.getTile(tileX, tileY).getType() != TileType.AIR && grid.getTile(tileX, tileY).getType() != TileType.SOLID_AIR && grid.getTile(tileX + 1, tileY).getType() == TileType.AIR) ||
				(grid.getTile(tileX, tileY).getType() != TileType.AIR && grid.getTile(tileX, tileY).getType() != TileType.SOLID_AIR && grid.getTile(tileX, tileY).getType() != TileType.LOG && grid.getTile(tileX + 1, tileY).getType() == TileType.LOG) ||
				(grid.getTile(tileX, tileY).getType() != TileType.AIR && grid.getTile(tileX, tileY).getType() != TileType.SOLID_AIR && grid.getTile(tileX, tileY).getType() != TileType.LEAVES && grid.getTile(tileX, tileY).getType() != TileType.LOG && grid.getTile(tileX + 1, tileY).getType() == TileType.LEAVES)
			)
				Artist.drawQuad(0, 0, 0, 1.0f, tileX * Artist.TILE_SIZE + (Artist.TILE_SIZE - borderThickness), tileY * Artist.TILE_SIZE, borderThickness, Artist.TILE_SIZE);
		}
	}
	
	/**
	 * Does nothing for types without a texture name, so their texture stays null and they keep
	 * drawing as colour.
	 */
	public void quickLoadTexture() {
		if (type.textureName != null)
			texture = Artist.quickLoad(type.textureName);
	}
	
	public float getX() {
		return x;
	}
	
	public int getXPlace() {
		// The cast applies to x before the division, so this is an integer division that truncates
		// toward zero; with a tile size of 32, x = 70.9 gives 70 / 32 = 2.
		return (int) x / Artist.TILE_SIZE;
	}
	
	public void setX(float x) {
		this.x = x;
	}
	
	public float getY() {
		return y;
	}
	
	public int getYPlace() {
		// Same truncating conversion as getXPlace, applied to y.
		return (int) y / Artist.TILE_SIZE;
	}
	
	public void setY(float y) {
		this.y = y;
	}
	
	public int getWidth() {
		return width;
	}
	
	public void setWidth(int width) {
		this.width = width;
	}
	
	public int getHeight() {
		return height;
	}
	
	public void setHeight(int height) {
		this.height = height;
	}
	
	public Texture getTexture() {
		return texture;
	}
	
	public void setTexture(Texture texture) {
		this.texture = texture;
	}
	
	public TileType getType() {
		return type;
	}
	
	public void setType(TileType type) {
		this.type = type;
		
		// The new type's colour, texture and buildable flag replace the old one's
		this.r = type.r;
		this.g = type.g;
		this.b = type.b;
		this.a = type.a;
		// Nulling the texture makes the next draw call quickLoadTexture for the new type; until
		// then its flat colour is shown.
		this.texture = null;
		
		this.buildable = type.buildable;
	}
	
	public boolean isBuildable() {
		return buildable;
	}
	
}
