/*
 * Represents one tool item whose name, durability, strength and texture start from a ToolType and
 * can then be changed on this instance alone.
 */
package com.solnodex.tool;

import com.solnodex.entity.Item;
import com.solnodex.helpers.Artist;

import org.newdawn.slick.opengl.Texture;

public class Tool extends Item {
	private String toolName;
	private int durability;
	private float strength;

	private ToolType type;
	private Texture texture;

	/**
	 * Copies the constant's values into instance fields, so setters such as setDurability change
	 * only this tool and not the shared ToolType; the texture is loaded here through
	 * Artist.quickLoad.
	 */
	public Tool(ToolType t) {
		type = t;
		toolName = t.toolName;
		durability = t.durability;
		strength = t.strength;
		texture = Artist.quickLoad(t.textureName);
	}

	public String getToolName() {
		return toolName;
	}

	public void setToolName(String toolName) {
		this.toolName = toolName;
	}

	public int getDurability() {
		return durability;
	}

	public void setDurability(int durability) {
		this.durability = durability;
	}

	public float getStrength() {
		return strength;
	}

	public void setStrength(float strength) {
		this.strength = strength;
	}

	public ToolType getType() {
		return type;
	}

	public void setType(ToolType type) {
		this.type = type;
	}

	public Texture getTexture() {
		return texture;
	}

	public void setTexture(Texture texture) {
		this.texture = texture;
	}

}
