/*
 * Lists every kind of map cell with the data tiles copy or read from it. That data is a texture
 * path or flat colour, a display name, a placement sound, a strength, and the solid, buildable,
 * removable, hurt and liquid flags. Each constant picks one of the constructors, and fields a
 * constructor leaves out keep Java's defaults of null, 0 or false. The placement sounds are loaded
 * through AudioHelper while the enum is initialised, the first time TileType is used.
 */
package com.solnodex.tile;

import com.solnodex.helpers.Artist;
import com.solnodex.helpers.AudioHelper;

import org.newdawn.slick.openal.Audio;
import org.newdawn.slick.opengl.Texture;

public enum TileType {
	/**
	 * AIR and SOLID_AIR use the colour constructor: they have no texture name, so tiles draw them
	 * as a coloured quad, here with alpha 0. AIR is buildable and not solid, and SOLID_AIR is the
	 * reverse.
	 */
	AIR(0.0f, 148.0f / 255.0f, 1.0f, 0.0f, false, true),
	
	SOLID_AIR(1.0f, 1.0f, 1.0f, 0.0f, true, false),
	
	GRASS("tiles/grass/grass", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true),
	GRASS_TOP("tiles/grass/grass_top", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true),
	GRASS_TOPRIGHT("tiles/grass/grass_topright", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true),
	GRASS_TOPLEFT("tiles/grass/grass_topleft", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true),
	GRASS_TOPALL("tiles/grass/grass_topall", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true),
	GRASS_BOTTOM("tiles/grass/grass_bottom", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true),
	GRASS_BOTTOMRIGHT("tiles/grass/grass_bottomright", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true),
	GRASS_BOTTOMLEFT("tiles/grass/grass_bottomleft", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true),
	GRASS_BOTTOMALL("tiles/grass/grass_bottomall", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true),
	GRASS_SIDES("tiles/grass/grass_sides", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true),
	GRASS_RIGHT("tiles/grass/grass_right", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true),
	GRASS_RIGHTALL("tiles/grass/grass_rightall", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true),
	GRASS_LEFT("tiles/grass/grass_left", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true),
	GRASS_LEFTALL("tiles/grass/grass_leftall", "Grass", AudioHelper.quickLoad("grass"), 55, true, false, true),
	DIRT("tiles/dirt", "Dirt", AudioHelper.quickLoad("grass"), 55, true, false, true),
	STONE("tiles/stone", "Stone", AudioHelper.quickLoad("stone"), 100, true, false, true),
	BEDROCK("tiles/bedrock", "Bedrock", AudioHelper.quickLoad("stone"), 0, true, false, false),
	LOG("tiles/log", "Log", AudioHelper.quickLoad("wood"), 65, false, false, true),
	LOG_SOLID("tiles/log", "Log", AudioHelper.quickLoad("wood"), 65, true, false, true),
	LEAVES("tiles/leaves", "Leaves", AudioHelper.quickLoad("grass"), 40, false, false, true),
	TNT("tiles/tnt", "TNT", AudioHelper.quickLoad("grass"), 1, true, false, true),
	SAND("tiles/sand", "Sand", AudioHelper.quickLoad("sand"), 40, true, false, true),
	COAL_ORE("tiles/coal_ore", "Coal Ore", AudioHelper.quickLoad("stone"), 110, true, false, true),
	
	/**
	 * The trailing true sets hurt through the eight-argument constructor.
	 */
	CACTUS("tiles/cactus", "Cactus", AudioHelper.quickLoad("sand"), 45, false, false, true, true),
	CACTUS_TOP("tiles/cactus_top", "", AudioHelper.quickLoad("sand"), 45, false, false, true, true),
	
	/**
	 * Water uses the texture-only constructor, which marks it liquid and buildable but neither
	 * solid nor removable.
	 */
	WATER("tiles/water"),
	
	PLANKS("tiles/planks", "Planks", AudioHelper.quickLoad("wood"), 60, true, false, false);
	
	/**
	 * These fields are public and not final, so a change to one constant's strength or flags is
	 * seen by every tile of that type.
	 */
	public String textureName;
	public String tileName;
	public float r, g, b, a;
	public Audio placeSound;
	public boolean solid;
	public boolean buildable;
	public boolean removable;
	public boolean hurt;
	public boolean liquid;
	public int strength;
	/**
	 * Set from the constructor's strength alongside strength itself, so the starting value
	 * survives later changes to strength; the colour and five-argument constructors leave both at
	 * 0.
	 */
	public int defaultStrength;
	
	private TileType(String textureName, String tileName, Audio placeSound, int strength, boolean solid, boolean buildable, boolean removable) {
		this.textureName = textureName;
		this.tileName = tileName;
		this.placeSound = placeSound;
		this.strength = strength;
		this.defaultStrength = strength;
		this.solid = solid;
		this.buildable = buildable;
		this.removable = removable;
		this.hurt = false;
	}
	
	private TileType(String textureName) {
		this.textureName = textureName;
		this.tileName = "";
		this.placeSound = null;
		this.strength = 0;
		this.defaultStrength = strength;
		this.solid = false;
		this.buildable = true;
		this.removable = false;
		this.hurt = false;
		this.liquid = true;
	}
	
	private TileType(String textureName, String tileName, Audio placeSound, int strength, boolean solid, boolean buildable, boolean removable, boolean hurt) {
		this.textureName = textureName;
		this.tileName = tileName;
		this.placeSound = placeSound;
		this.strength = strength;
		this.defaultStrength = strength;
		this.solid = solid;
		this.buildable = buildable;
		this.removable = removable;
		this.hurt = hurt;
	}
	
	/**
	 * Fixes the sound to the grass clip and strength to 0, while hurt and liquid stay false.
	 */
	private TileType(String textureName, String tileName, boolean solid, boolean buildable, boolean removable) {
		this.textureName = textureName;
		this.tileName = tileName;
		this.placeSound = AudioHelper.quickLoad("grass");
		this.strength = 0;
		this.solid = solid;
		this.buildable = buildable;
		this.removable = removable;
	}
	
	/**
	 * With textureName null, Tile.quickLoadTexture never loads a texture for these types; textured
	 * types, which are built by the other constructors, keep r, g, b and a at 0.
	 */
	private TileType(float r, float g, float b, float a, boolean solid, boolean buildable) {
		this.textureName = null;
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
		this.placeSound = AudioHelper.quickLoad("grass");
		this.strength = 0;
		this.solid = solid;
		this.buildable = buildable;
		this.removable = false;
	}
	
	/**
	 * Calls Artist.quickLoad on every call, whereas Tile keeps its loaded texture in its own
	 * field.
	 */
	public Texture getTexture() {
		return Artist.quickLoad(textureName);
	}
	
}
