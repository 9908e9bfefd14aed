/*
 * Fixed catalog of tool kinds, each pairing a texture path with a display name, a durability and a
 * strength that Tool copies when built.
 */
package com.solnodex.tool;

import com.solnodex.helpers.Artist;

import org.newdawn.slick.opengl.Texture;

public enum ToolType {

	NONE("null", "", 0, 0),
	WOODEN_PICKAXE("tools/wooden_pickaxe", "Wooden Pickaxe", 60, 0.9f),
	STONE_PICKAXE("tools/stone_pickaxe", "Stone Pickaxe", 132, 0.75f),
	IRON_PICKAXE("tools/iron_pickaxe", "Iron Pickaxe", 251, 0.55f),
	GOLDEN_PICKAXE("tools/gold_pickaxe", "Golden Pickaxe", 33, 0.4f),
	DIAMOND_PICKAXE("tools/diamond_pickaxe", "Diamond Pickaxe", 1562, 0.5f);
	
	public String textureName;
	public String toolName;
	public int durability;
	public float strength;
	
	private ToolType(String t, String n, int d, float s) {
		textureName = t;
		toolName = n;
		durability = d;
		strength = s;
	}
	
	/**
	 * Calls Artist.quickLoad on each call; the constant itself holds no texture.
	 */
	public Texture getTexture() {
		return Artist.quickLoad(textureName);
	}

}
