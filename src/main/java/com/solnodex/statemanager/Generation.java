/*
 * Shows a loading screen while the generator fills the tile grid, and acts as that generator's
 * listener. Each stage callback replaces the status text and sets the progress bar's filled width
 * in pixels, which draw() renders every frame. generate() starts the generator only once.
 * generatorDone() switches to the game state, rearms generate() and ends the generator.
 */
package com.solnodex.statemanager;

import com.solnodex.generator.GeneratorListener;
import com.solnodex.generator.GeneratorThread;
import com.solnodex.helpers.Artist;
import com.solnodex.tile.TileGrid;

import org.newdawn.slick.Color;
import org.newdawn.slick.opengl.TextureImpl;

public class Generation implements GeneratorListener {
	
	private TileGrid grid;
	private GeneratorThread generator;
	
	/**
	 * Shown until the first stage callback arrives; draw() appends "!" to it.
	 */
	private String generating = "Starting the generator...";
	/**
	 * Filled width of the 200-pixel bar in pixels. Each stage adds 28, up to 168, and the border
	 * stage jumps to the full 200.
	 */
	private float generationProgress = 0;
	/**
	 * Guards generate(), which may be called every frame, so that begin() runs only once per
	 * generation. generatorDone() clears it.
	 */
	private boolean generationCalled = false;
	
	public Generation(TileGrid grid) {
		this.grid = grid;
		// Create the generator thread
		generator = new GeneratorThread(this);
	}
	
	public void generate() {
		// Call the generator start if it hasn't been done yet only
		if (!generationCalled) {
			generator.begin(grid);
			generationCalled = true;
		}
	}
	
	public void draw() {
		// With a width of 800, the outline spans x 287 to 493 at y 247 and the background spans x
		// 290 to 490 at y 250. This leaves a 3-pixel border around the 200 by 20 bar.
		Artist.drawGradientSideway(new Color(104, 50, 14), new Color(139, 69, 19), 0, 0, Artist.getWidth(), Artist.getHeight());
		// Progress outline
		Artist.drawQuad(0.4f, 0.4f, 0.4f, 1, (Artist.getWidth() / 2) - 113, 247, 206, 26);
		// Progress background
		Artist.drawQuad(0.8f, 0.8f, 0.8f, 1, (Artist.getWidth() / 2) - 110, 250, 200, 20);
		// Progress bar
		Artist.drawQuad(0.2f, 0.8f, 0.2f, 1, (Artist.getWidth() / 2) - 110, 250, generationProgress, 20);
		// Draw the description
		TextureImpl.bindNone();
		// Shifts the text left by 6 pixels per character. For "Generating grass..." (19
		// characters) on an 800-wide screen, it starts at 400 - 114 = 286.
		Artist.fontRenderer.drawString((Artist.getWidth() / 2) - (generating.length() * 6), 200, generating + "!");
	}
	
	// Complete
	@Override
	public void generatorDone() {
		// Move onto the game
		StateManager.setState(StateManager.GameState.GAME);
		// Reset the boolean
		generationCalled = false;
		// End the thread
		generator.end();
	}
	
	// Mountains
	@Override
	public void generatingMountains() {
		generating = "Generating mountains...";
		generationProgress = 28;
	}
	
	// Grass
	@Override
	public void generatingGrass() {
		generating = "Generating grass...";
		generationProgress = 56;
	}
	
	// Stone
	@Override
	public void generatingStone() {
		generating = "Generating stone...";
		generationProgress = 84;
	}
	
	// Coal
	@Override
	public void generatingCoal() {
		generating = "Generating coal...";
		generationProgress = 112;
	}
	
	// Caves
	@Override
	public void generatingCaves() {
		generating = "Generating caves...";
		generationProgress = 140;
	}
	
	// Trees
	@Override
	public void generatingTrees() {
		generating = "Generating trees...";
		generationProgress = 168;
	}
	
	// Border
	@Override
	public void generatingBorder() {
		generating = "Generating border...";
		// 200 matches the background's width, so the bar ends completely full before
		// generatorDone() moves on.
		generationProgress = 200;
	}

}
