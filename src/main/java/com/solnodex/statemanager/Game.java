/*
 * Builds and runs the in-game world. The constructor first looks for a game controller, then picks
 * a spawn tile on the grid and creates the player, its updater, the mob spawner, a camera
 * following the player, the pause menu and crafting. The controller handle is passed to the
 * player. update() runs once per frame and interleaves drawing and logic in a fixed order. The
 * static usingController flag is set to false here when no matching controller is found.
 */
package com.solnodex.statemanager;

import com.solnodex.entity.Camera;
import com.solnodex.helpers.Artist;
import com.solnodex.helpers.PlayerUpdater;
import com.solnodex.inventory.Crafting;
import com.solnodex.inventory.Inventory;
import com.solnodex.mob.MobSpawner;
import com.solnodex.mob.PlayerMP;
import com.solnodex.sky.Sky;
import com.solnodex.tile.TileGrid;
import com.solnodex.tile.TileType;
import com.solnodex.ui.Pause;

import java.util.Random;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Controller;
import org.lwjgl.input.Controllers;
import org.lwjgl.opengl.Display;

public class Game {

	public Sky sky;

	public TileGrid grid;

	public PlayerMP player;
	public Camera camera;

	public MobSpawner spawner;
	public PlayerUpdater playerUpdater;

	public Pause pause;

	public Crafting crafting;

	public Controller controller;
	/**
	 * Stays -1 when no controller name matches; createController() reads that as no controller.
	 */
	private int controllerIndex = -1;
	/**
	 * Starts true and is only cleared when no matching controller is found, so it reflects the
	 * last Game constructed.
	 */
	public static boolean usingController = true;

	public float initialAxisOneValue;

	public Game(TileGrid grid) {

		createController();

		this.grid = grid;

		sky = new Sky();

		int xT = 0, yT = 0;
		// Find the player spawn location
		for (int x=1; x<grid.random.nextInt(grid.map.length * Artist.TILE_SIZE) - 2 && x<grid.map.length - 2; x++) {
			for (int y=1; y<grid.map[0].length - 2; y++) {
				if (grid.map[x][y].getType() == TileType.GRASS_TOP && grid.map[x][y - 1].getType() == TileType.AIR) {
					xT = x;
					yT = y;
				}
			}
		}

		// Create the player and set his spawn
		player = new PlayerMP(xT, yT - 1, grid, this, true, "" + new Random().nextInt(Integer.MAX_VALUE - 1), null, -1, controller);
		// Create the player updater
		playerUpdater = new PlayerUpdater();
		playerUpdater.add(player);

		// Create the mob spawner
		spawner = new MobSpawner(grid);

		// Create our camera
		camera = new Camera(player);

		// Create the pause menu
		pause = new Pause(camera);

		// Instantiate crafting
		crafting = new Crafting();
	}

	public void update() {

		sky.update();

		camera.move(grid);

		// Draw the sky
		Artist.drawInScreenSpace(camera, sky, pause, true);

		// Draw order sets the layering: sky, mobs, tiles, players, liquids, and finally
		// screen-space text.
		spawner.draw();
		// Update mobs
		spawner.update(player);

		grid.draw(); // Draw tiles
		playerUpdater.draw();
		grid.drawLiquids(); // Draw liquids

		// Update the player(s)
		playerUpdater.update();

		// Update the crafting
		crafting.update();

		// Draw text
		Artist.drawInScreenSpace(camera, sky, pause, false);

		// If display is not active
		if (!Display.isActive() && !Inventory.isOpen) {
			// Then pause game
			Artist.paused = true;
		}

	}

	private void createController() {

		try {
			Controllers.create();
		} catch (LWJGLException e){
			e.printStackTrace();
		}

		Controllers.poll();

		for (int i = 0; i < Controllers.getControllerCount(); i++) {
			// Picks the first controller whose name contains the checked text; any others are
			// ignored.
			if (Controllers.getController(i).getName().contains("Xbox One")) {
				controllerIndex = i;
				break;
			}
		}

		if (controllerIndex == -1) {
			usingController = false;
		} else controller = Controllers.getController(controllerIndex);

		if (usingController) {
			for (int i = 0; i < controller.getAxisCount(); i++) {
				// A dead zone of 0.3 on every axis discards small stick movements.
				controller.setDeadZone(i, 0.3f);
			}
			for (int i = 0; i < controller.getButtonCount(); i++) {
			}
			// Records axis 1's resting value at startup.
			initialAxisOneValue = controller.getAxisValue(1);
		} else return;
	}

}
