package com.solnodex.inventory;

import com.solnodex.helpers.Artist;
import com.solnodex.tile.TileType;
import com.solnodex.tool.ToolType;

import org.newdawn.slick.opengl.Texture;
import org.newdawn.slick.opengl.TextureImpl;

public class Cell {
	
	public int x, y, width, height;
	
	public TileType tile_type;
	public ToolType tool_type = ToolType.NONE;
	public int stack;
	
	// The picture and what it shows
	private Texture texture;
	private TileType textureTile;
	private ToolType textureTool;
	
	public Cell(int x, int y, int width, int height, TileType type, int stack) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.tile_type = type;
		this.stack = stack;
		initType();
	}
	
	// Makes the cell match what it holds
	public void initType() {
		// A stack that has run out leaves the cell empty
		if (stack < 1) {
			tile_type = TileType.AIR;
			tool_type = ToolType.NONE;
			stack = 0;
		}
		
		// Load a picture only when what the cell holds has changed
		if (tile_type == textureTile && tool_type == textureTool) return;
		textureTile = tile_type;
		textureTool = tool_type;
		
		if (tool_type != ToolType.NONE) {
			texture = tool_type.getTexture();
		} else if (tile_type != TileType.AIR) {
			texture = tile_type.getTexture();
		} else {
			texture = null;
		}
	}
	
	public void renderInventoryCells(boolean selected) {
		// The selected cell is framed in white
		if (selected) {
			Artist.drawQuad(1.0f, 1.0f, 1.0f, 0.9f, x - 4, y - 4, width + 8, height + 8);
		}
		Artist.drawQuad(0.2f, 0.2f, 0.2f, 0.8f, x, y, width, height);
		
		if (texture != null) {
			Artist.drawQuad(texture, x + 8, y + 8, width - 16, height - 16);
		}
		if (stack > 0) {
			TextureImpl.bindNone();
			Artist.fontRendererSmall.drawString(x + 4, y + height - 20, "" + stack);
			// Unbind the font, which the quads drawn next unbind behind Slick's back
			TextureImpl.bindNone();
		}
	}
}
