/*
 * Static rendering helpers for the game window, drawn in immediate-mode OpenGL through LWJGL with
 * Slick textures, colours and fonts. beginSession must run first: it opens the window, sets alpha
 * blending and a top-left-origin orthographic projection, and builds the shared fonts. Most
 * drawing methods finish by loading the identity modelview matrix, and the coloured ones also
 * restore white and unbind textures, so one call's translation or tint does not leak into the
 * next. The static flags are shared game state, some written by Cartographer.saveMap, and read
 * while drawing.
 */
package com.solnodex.helpers;

import com.solnodex.entity.Camera;
import com.solnodex.mob.Player;
import com.solnodex.sky.Sky;
import com.solnodex.tile.TileGrid;
import com.solnodex.tile.TileType;
import com.solnodex.ui.Pause;

import java.awt.Font;
import java.io.IOException;
import java.io.InputStream;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.PixelFormat;
import org.newdawn.slick.Color;
import org.newdawn.slick.TrueTypeFont;
import org.newdawn.slick.opengl.Texture;
import org.newdawn.slick.opengl.TextureImpl;
import org.newdawn.slick.opengl.TextureLoader;
import org.newdawn.slick.util.ResourceLoader;

public class Artist {
	
	private static final int WIDTH = 1024;
	private static final int HEIGHT = 720;
	
	public static String version = "v1.3";
	public static String title = "Treasure Seeker " + version;
	
	/**
	 * Tile edge in pixels; tile coordinates times this give pixel positions, so tile column 3
	 * starts at x = 192.
	 */
	public static final int TILE_SIZE = 64;
	
	/**
	 * Cartographer.saveMap sets this while a save runs; while it is true, drawInScreenSpace
	 * neither draws nor updates the inventory.
	 */
	public static boolean paused = false;
	public static boolean savingMap = false;
	public static boolean renderDebugInfo = false;
	
	public static TrueTypeFont fontRenderer;
	public static TrueTypeFont fontRendererSmall;

	public static int getWidth() {
		return WIDTH;
	}

	public static int getHeight() {
		return HEIGHT;
	}

	/**
	 * Needs to run once before any drawing, since every GL call here needs the context that
	 * Display.create makes. Creation errors are printed, not thrown.
	 */
	public static void beginSession() {
		try {
			Display.setTitle(title);
			Display.setDisplayMode(new DisplayMode(getWidth(), getHeight()));
			Display.create(new PixelFormat());
			Display.setVSyncEnabled(true);
			
			Keyboard.create();
			Keyboard.enableRepeatEvents(true);
		} catch (LWJGLException e) {
			e.printStackTrace();
		}
		texParams();
		
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glEnable(GL11.GL_TEXTURE_2D);

		GL11.glViewport(0, 0, getWidth(), getHeight());
		GL11.glMatrixMode(GL11.GL_MODELVIEW);

		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		// Maps x 0..1024 and y 0..720 with y flipped, so (0,0) is the top-left pixel and y grows
		// downward, matching the pixel maths in the draw methods.
		GL11.glOrtho(0, getWidth(), getHeight(), 0, 1, -1);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();

		GL11.glShadeModel(GL11.GL_SMOOTH);
		GL11.glClearColor(0f, 0f, 0f, 0f);
		GL11.glClearDepth(1);
		GL11.glDepthFunc(GL11.GL_LEQUAL);
		GL11.glHint(GL11.GL_PERSPECTIVE_CORRECTION_HINT, GL11.GL_NICEST);
		texParams();
		
		Font tempFont = new Font("Arial", Font.BOLD, 24);
		fontRenderer = new TrueTypeFont(tempFont, true);
		Font tempFont2 = new Font("Arial", Font.BOLD, 16);
		fontRendererSmall = new TrueTypeFont(tempFont2, true);
	}
	
	/**
	 * Outlines the selected tile with a 2-pixel border: white when within Checker.range of the
	 * player, the tile is AIR and at least one of its four edge neighbours is not AIR; blue when
	 * in range otherwise; red when out of range. Selector (3,2) covers pixels (192,128) to
	 * (256,192).
	 */
	public static void drawSelectionBox(int selectorX, int selectorY, int playerX, int playerY, TileGrid grid){

		int x = selectorX * Artist.TILE_SIZE;
		int y = selectorY * Artist.TILE_SIZE;
		float alpha = 0;
		
		if (grid.getTile(selectorX, selectorY).getType() == TileType.AIR || grid.getTile(selectorX, selectorY).getType() == TileType.SOLID_AIR){
			alpha = 0.5f;
		}else{
			alpha = 0.5f;
		}
		
		//Selector will only appear white if in range, otherwise it will appear as red or blue
		
		//Actual condition to be shown as white...
		if (Checker.inRange(selectorX, selectorY, playerX, playerY, Checker.range) && grid.getTile(selectorX, selectorY).getType() == TileType.AIR && (grid.getTile(selectorX - 1, selectorY).getType() != TileType.AIR || grid.getTile(selectorX + 1, selectorY).getType() != TileType.AIR || grid.getTile(selectorX, selectorY - 1).getType() != TileType.AIR || grid.getTile(selectorX, selectorY + 1).getType() != TileType.AIR)){
			// Top and bottom strips span the full 64 pixels, while the side strips start 2 down
			// and are 60 tall, so no corner is covered twice and darkened by double blending.
			drawQuad(1.0f, 1.0f, 1.0f, alpha, x, y, TILE_SIZE, 2);
			drawQuad(1.0f, 1.0f, 1.0f, alpha, x, y + 2, 2, TILE_SIZE - 4);
			drawQuad(1.0f, 1.0f, 1.0f, alpha, x, y + TILE_SIZE - 2, TILE_SIZE, 2);
			drawQuad(1.0f, 1.0f, 1.0f, alpha, x + TILE_SIZE - 2, y + 2, 2, TILE_SIZE - 4);
		} else if (Checker.inRange(selectorX, selectorY, playerX, playerY, Checker.range)) {
			
			//Condition for being blue if in range;
			drawQuad(0.0f, 0.0f, 1.0f, alpha, x, y, TILE_SIZE, 2);
			drawQuad(0.0f, 0.0f, 1.0f, alpha, x, y + 2, 2, TILE_SIZE - 4);
			drawQuad(0.0f, 0.0f, 1.0f, alpha, x, y + TILE_SIZE - 2, TILE_SIZE, 2);
			drawQuad(0.0f, 0.0f, 1.0f, alpha, x + TILE_SIZE - 2, y + 2, 2, TILE_SIZE - 4);
			
		}else {
			
			//If all else fails, red (AKA not in range)
			drawQuad(1.0f, 0.0f, 0.0f, alpha, x, y, TILE_SIZE, 2);
			drawQuad(1.0f, 0.0f, 0.0f, alpha, x, y + 2, 2, TILE_SIZE - 4);
			
			drawQuad(1.0f, 0.0f, 0.0f, alpha, x, y + TILE_SIZE - 2, TILE_SIZE, 2);
			drawQuad(1.0f, 0.0f, 0.0f, alpha, x + TILE_SIZE - 2, y + 2, 2, TILE_SIZE - 4);
		}
	}
	
	/**
	 * Swaps to a fixed window projection so the HUD or sky stays put whatever the camera does;
	 * drawSky picks the sky or the overlay of debug text, inventory and pause menu.
	 */
	public static void drawInScreenSpace(Camera camera, Sky sky, Pause pause, boolean drawSky) {
		
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		GL11.glOrtho(0, getWidth(), getHeight(), 0, -1, 1);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		
		//Renders the screen-space overlay (debug text, inventory, pause menu) or the sky
		if (!drawSky) {
			if (renderDebugInfo){
				TextureImpl.bindNone();
				Player.debugInformation();
			}
			if (!Player.isDead() && !paused) {
				Player.inventory.draw();
				Player.inventory.update();
			}
			pause.draw();
		} else {
			sky.draw();
		}
		
		// Restores the camera-shifted world projection for the rest of the frame: with the camera
		// at (500,200), world point (500,200) lands on the top-left pixel.
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		GL11.glOrtho(camera.getPosition().x, camera.getPosition().x + getWidth(), camera.getPosition().y + getHeight(), camera.getPosition().y, -1,1);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
	}
	
	/**
	 * Axis-aligned rectangle overlap. Strict comparisons mean touching edges do not collide: boxes
	 * at x 0 and x 64, both 64 wide, give 0 + 64 > 64, which is false.
	 */
	public static boolean checkCollision(float x1, float y1, float width1, float height1, float x2, float y2, float width2, float height2) {
		if (x1 + width1 > x2 && x1 < x2 + width2 && y1 + height1 > y2 && y1 < y2 + height2) {
			return true;
		} else {
			return false;
		}
	}
	
	public static void drawQuad(float x, float y, float width, float height) {
		texParams();
		GL11.glBegin(GL11.GL_QUADS);
		{
			GL11.glVertex2f(x, y);
			GL11.glVertex2f(x + width, y);
			GL11.glVertex2f(x + width, y + height);
			GL11.glVertex2f(x, y + height);
		}
		GL11.glEnd();
	}
	
	/**
	 * Unbinding the texture makes the colour draw solid; resetting to opaque white afterwards
	 * keeps later textured draws untinted, and the identity load clears any caller translation.
	 */
	public static void drawQuad(float r, float g, float b, float a, float x, float y, float width, float height) {
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
		texParams();
		GL11.glColor4f(r, g, b, a);
		drawQuad(x, y, width, height);
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		GL11.glLoadIdentity();
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
	}
	
	/**
	 * Slick's Color.bind sets the current GL colour, so rebinding between vertices gives start to
	 * the top edge and end to the bottom edge, which smooth shading blends.
	 */
	public static void drawGradientDown(Color start, Color end, float x, float y, int width, int height) {
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
		start.bind();
		texParams();
		GL11.glBegin(GL11.GL_QUADS);
		{
			GL11.glVertex2f(x, y);
			GL11.glVertex2f(x + width, y);
			end.bind();
			texParams();
			GL11.glVertex2f(x + width, y + height);
			GL11.glVertex2f(x, y + height);
		}
		GL11.glEnd();
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		GL11.glLoadIdentity();
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
	}
	
	public static void drawGradientSideway(Color start, Color end, float x, float y, int width, int height) {
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
		start.bind();
		texParams();
		GL11.glBegin(GL11.GL_QUADS);
		{
			GL11.glVertex2f(x, y);
			end.bind();
			texParams();
			GL11.glVertex2f(x + width, y);
			GL11.glVertex2f(x + width, y + height);
			start.bind();
			texParams();
			GL11.glVertex2f(x, y + height);
		}
		GL11.glEnd();
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		GL11.glLoadIdentity();
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
	}
	
	/**
	 * Corners alternate start and end, so opposite corners match and the blend runs across both
	 * diagonals.
	 */
	public static void drawGradientDiagonal(Color start, Color end, float x, float y, int width, int height) {
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
		start.bind();
		texParams();
		GL11.glBegin(GL11.GL_QUADS);
		{
			GL11.glVertex2f(x, y);
			end.bind();
			texParams();
			GL11.glVertex2f(x + width, y);
			start.bind();
			texParams();
			GL11.glVertex2f(x + width, y + height);
			end.bind();
			texParams();
			GL11.glVertex2f(x, y + height);
		}
		GL11.glEnd();
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		GL11.glLoadIdentity();
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
	}
	
	/**
	 * Translates to (x, y) and builds the quad at the origin with texture coordinates 0..1,
	 * stretching the whole image over it; the identity load undoes the translation, and the
	 * texture stays bound.
	 */
	public static void drawQuad(Texture texture, float x, float y, float width, float height) {
		texture.bind();
		texParams();
		GL11.glTranslatef(x, y, 0);
		GL11.glBegin(GL11.GL_QUADS);
		{
			GL11.glTexCoord2f(0, 0);
			GL11.glVertex2f(0, 0);
			
			GL11.glTexCoord2f(1, 0);
			GL11.glVertex2f(width, 0);
			
			GL11.glTexCoord2f(1, 1);
			GL11.glVertex2f(width, height);
			
			GL11.glTexCoord2f(0, 1);
			GL11.glVertex2f(0, height);
		}
		GL11.glEnd();
		GL11.glLoadIdentity();
	}
	
	/**
	 * Pivots on the quad's centre: translate there, rotate angle degrees about z, then step back
	 * half the size. A 64 by 64 quad at (100,50) turns about (132,82).
	 */
	public static void drawQuad(Texture texture, float x, float y, float width, float height, float angle) {
		texture.bind();
		texParams();
		GL11.glTranslatef(x + width / 2, y + height / 2, 0);
		GL11.glRotatef(angle, 0, 0, 1);
		GL11.glTranslatef(-width / 2, -height / 2, 0);
		GL11.glBegin(GL11.GL_QUADS);
		{
			GL11.glTexCoord2f(0, 0);
			GL11.glVertex2f(0, 0);
			
			GL11.glTexCoord2f(1, 0);
			GL11.glVertex2f(width, 0);
			
			GL11.glTexCoord2f(1, 1);
			GL11.glVertex2f(width, height);
			
			GL11.glTexCoord2f(0, 1);
			GL11.glVertex2f(0, height);
		}
		GL11.glEnd();
		GL11.glLoadIdentity();
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
	}
	
	/**
	 * Scaling by width and height turns the ring of radius-sized sin/cos points into an ellipse
	 * around (x, y). percision is the angle step in degrees and must be positive or the loop never
	 * advances; 10 gives 36 rim vertices, the first directly below the centre.
	 */
	public static void drawCircle(Color color, float radius, float percision, float x, float y, float width, float height) {
		GL11.glTranslatef(x, y, 0);
		GL11.glScalef(width, height, 1f);
		color.bind();
		texParams();
		GL11.glBegin(GL11.GL_TRIANGLE_FAN);
		{
			for(float angle = 0.0f; angle < 360.0f; angle += percision) {
				GL11.glVertex2f((float) (Math.sin(Math.toRadians(angle)) * radius), (float) (Math.cos(Math.toRadians(angle)) * radius));
			}
		}
		GL11.glEnd();
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		GL11.glLoadIdentity();
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
	}
	
	/**
	 * Acts on the currently bound texture: clamp-to-edge stops edge texels sampling the opposite
	 * side, and nearest filtering keeps scaled pixels sharp rather than blurred.
	 */
	private static void texParams() {
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
	}
	
	/**
	 * The stream is closed by try-with-resources; an IOException is printed and null is returned
	 * instead of thrown.
	 */
	public static Texture loadTexture(String path, String fileType) {
		Texture texture = null;
		try (InputStream in = ResourceLoader.getResourceAsStream(path)) {
			texture = TextureLoader.getTexture(fileType, in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return texture;
	}
	
	public static Texture quickLoad(String name) {
		return loadTexture("textures/" + name + ".png", "PNG");
	}
}
