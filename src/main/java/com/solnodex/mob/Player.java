/*
 * Runs one player each frame. update reads keyboard, mouse and an optional game controller to
 * build a horizontal and a vertical step, applies gravity, swimming and jump impulses, and moves
 * through the inherited collision checks; it then handles mining, placing and the pointed block
 * cell. Mining adds to breakTimer on one locked cell, draws crack overlays, and when done either
 * adds a TileDrop to dropList or sets off a recursive TNT explosion. Health, death, position and
 * the pointed cell are static, so all Player instances share them and the static debugInformation
 * reads them. initCamera must be called before the first unpaused update, because that branch
 * reads the camera position on every frame.
 */
package com.solnodex.mob;

import com.solnodex.entity.Camera;
import com.solnodex.helpers.Artist;
import com.solnodex.helpers.AudioHelper;
import com.solnodex.helpers.Checker;
import com.solnodex.helpers.Clock;
import com.solnodex.helpers.InputHandler;
import com.solnodex.inventory.Inventory;
import com.solnodex.sky.Sky;
import com.solnodex.statemanager.Game;
import com.solnodex.tile.Tile;
import com.solnodex.tile.TileGrid;
import com.solnodex.tile.TileType;
import com.solnodex.tool.ToolType;
import com.solnodex.ui.Pause;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.input.Controller;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.util.vector.Vector2f;
import org.newdawn.slick.openal.Audio;
import org.newdawn.slick.opengl.Texture;

/**
 * The fields x, y, dir and grid and the methods init, move, collision and collisionLiquid used
 * below are inherited, not declared here.
 */
public class Player extends Mob {

	// Health of players
	private static float health, startHealth;
	/**
	 * These are static, so constructing another Player resets health for every instance. dead is
	 * only ever set to true in this class, so once set it stays set.
	 */
	private static boolean dead;

	// Size of rendering
	private static int width, height;

	// Creating texture objects for animating
	public Texture texture, healthBackground, healthForeground, healthBorder;
	/**
	 * There are three frames for each facing; draw picks the base frame when standing and
	 * alternates frames 2 and 3 while walking.
	 */
	public Texture playerRight, playerRight2, playerRight3, playerLeft, playerLeft2, playerLeft3;
	private boolean walking = false;
	/**
	 * Static and shared across instances; set by the vertical collision branches in update and
	 * cleared by jump.
	 */
	public static boolean onGround;
	/**
	 * Grows by Clock.delta(5.8f) each active frame and wraps to 0 at 7500; draw uses anim % 20 to
	 * pick walking frames.
	 */
	private float anim = 0; // Walking animation

	// Float varidables for the movements
	private float xa = 0, ya = 0;
	/**
	 * The keyboard step per frame is Clock.delta() * speed. The stick step adds 20.88 times the
	 * axis value to speedController, so an axis value of 0.5 gives Clock.delta() * (13.92 + 10.44)
	 * = Clock.delta() * 24.36.
	 */
	public float speed = 29.0f;
	public float speedController = 13.920001f;
	/**
	 * Positive values move the player toward smaller y, because the vertical step is the negative
	 * of delta * upwardsVelocity * 6.4. For example, with a delta of 0.1, a velocity of 10 becomes
	 * 9.7912 and ya becomes about -6.27.
	 */
	private float upwardsVelocity = 0;
	private float gravity = 2.088f;
	private boolean isJumping = false;

	/**
	 * Holds last frame's right-button state so placing fires only on the press edge and not while
	 * the button is held.
	 */
	private boolean rightMouseButtonDown = false;

	// Controller variables if pressed
	private boolean leftTriggerDown = false;

	// Time for break animation
	private static float breakTimer = 0;

	// The camera that the player must follow
	private Camera camera;

	// Player inventory
	public static Inventory inventory;

	// Game state
	private Game game;

	// Display position
	public static float xPlayerPos = 0, yPlayerPos = 0, playerX = 0, playerY = 0, blockX = 0, blockY = 0;

	// To render the tile drops of blockes that player has mined
	public ArrayList<TileDrop> dropList = new ArrayList<TileDrop>();

	// Time swimming variable for continuing to swim upwards.
	private float timeSwimming = 0;

	// Is keyboard controlled
	public boolean keyboardController;

	// Player username
	public String username;

	// Player controller controllerID
	public Controller controller;

	// Player constructor
	public Player(Tile startTile, TileGrid grid, Game game, boolean keyboardController, String username,
			Controller controller) {
		// Must run before initTextures, which hands grid to the new Inventory.
		init(grid);

		this.game = game;
		// The start cell sets the position directly, with no velocity or ground state carried
		// over.
		this.x = startTile.getX();
		this.y = startTile.getY();

		// Place size and health test parameters HERE!!
		width = 64;
		// The size and health are written to the shared static fields, so the last Player
		// constructed sets them for all instances.
		height = 128;
		health = 100;
		startHealth = health;

		// Initilizing textures
		initTextures();

		// Setting values
		this.keyboardController = keyboardController;
		this.username = username;
		this.controller = controller;
	}

	// Setting textures and creating inventory instance
	public void initTextures() {
		// Setting player textures for animation
		playerRight = Artist.quickLoad("player/player_right/player_right");
		playerRight2 = Artist.quickLoad("player/player_right/player_right2");
		playerRight3 = Artist.quickLoad("player/player_right/player_right3");
		playerLeft = Artist.quickLoad("player/player_left/player_left");
		playerLeft2 = Artist.quickLoad("player/player_left/player_left2");
		playerLeft3 = Artist.quickLoad("player/player_left/player_left3");

		// Setting textures for healthbar
		healthBackground = Artist.quickLoad("ui/healthBackground");
		healthForeground = Artist.quickLoad("ui/healthForeground");
		healthBorder = Artist.quickLoad("ui/healthBorder");

		// Setting texture
		texture = playerRight;

		// Creating new inventory
		inventory = new Inventory(grid, this);
	}

	// Setting the plays position
	public void teleport(int x, int y) {
		// Only the position changes; upwardsVelocity and onGround keep their values, so the player
		// keeps falling or jumping from the new spot.
		this.x = x;
		this.y = y;
	}

	// Initilize the camera that the player must follow
	public void initCamera(Camera camera) {
		this.camera = camera;
	}
	
	/**
	 * Latches true the first time stick axis 1 or 2 differs from game.initialAxisOneValue. Until
	 * then the stick neither moves the player nor nudges the pointed cell.
	 */
	private boolean controllerMovementAllowed = false;

	/**
	 * Order matters. Movement input is read first, then gravity and vertical collision, swimming,
	 * jump, scrolling and move, then mining, placing, the pointed cell, health clamps, controller
	 * toggles and drop updates. The early returns for a ceiling hit and a jump skip everything
	 * after them for that frame, including the health clamp and drop updates.
	 */
	@Override
	public void update() {
		// If player is not dead, allow for movement
		if (!dead)
			if (!Artist.paused)
				if (!Inventory.isOpen) {
				// Reset xa and ya to reuse it
				// One time
				xa = 0;
				// xa and ya hold only this frame's step; jump also reads ya, so the reset must
				// come before the jump checks.
				ya = 0;

				if (anim < 7500)
					anim += Clock.delta(5.8f);
				else
					anim = 0;
					
				// Liquid slows the player, else if shift key is pressed, speed will increase
				if (collisionLiquid(0, 0)) {
					// The speed picked here is the one used for this frame's keyboard step; the
					// later assignments in the liquid branch are overwritten here on the next
					// frame.
					speed = 20.300001f;
				} else if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
					speed = 46.4f;
				} else {
					// Speed is back to normal if you are not holding shift
					speed = 29.0f;
					speedController = 13.920001f;
				}
				
				if(!controllerMovementAllowed && Game.usingController && (controller.getAxisValue(1) != game.initialAxisOneValue || controller.getAxisValue(2) != game.initialAxisOneValue)){
					controllerMovementAllowed = true;
				}
				// Both keyboardController and a moved stick are needed for stick walking. A
				// centred stick falls back to the A and D keys, so the keyboard still works on
				// this path.
				if (keyboardController && Game.usingController && controllerMovementAllowed) {
					if (controllerMovementAllowed) {
						if (controller.getAxisValue(1) > 0){
							xa += Clock.delta() * (speedController + (20.88 * controller.getAxisValue(1)));
						} else if (controller.getAxisValue(1) < 0){
							xa -= Clock.delta() * (speedController + (-(20.88 * controller.getAxisValue(1))));
						} else {
							if (Keyboard.isKeyDown(Keyboard.KEY_D)) {
								xa += Clock.delta() * speed;
							} else if (Keyboard.isKeyDown(Keyboard.KEY_A)) {
								xa -= Clock.delta() * speed;
							}
						}
					}
				} else if (keyboardController) {
					// Walk left and right controlls
					if (Keyboard.isKeyDown(Keyboard.KEY_D)) {
						xa += Clock.delta() * speed;
					} else if (Keyboard.isKeyDown(Keyboard.KEY_A)) {
						xa -= Clock.delta() * speed;
					}	
				}
				
				// Collision detection between player and blockes
				// Applying gravity to the player
				upwardsVelocity = upwardsVelocity - Clock.delta() * gravity;
				ya -= Clock.delta() * (upwardsVelocity * 6.4f);

				// Collision for top
				if (collision(0, ya) && ya > 0) {
					upwardsVelocity = 0;
					onGround = true;
					timeSwimming = 0;
				} else if (!collision(0, ya) && ya < 0) {
					onGround = false;
				} else if (collision(0, ya) && ya < 0) {
					upwardsVelocity -= 1;
					onGround = true;
					timeSwimming = 0;
					return;
				} else if (!collision(0, ya) && Math.floor(ya) > 0) {
					onGround = false;
				}

				// Holding up in liquid turns the swim timer into the upward velocity, which grows
				// by 0.05 per frame, so 20 frames give 1.0. Out of liquid it shrinks by 0.085 per
				// frame. In liquid without pressing up, gravity drops to 0.348 so the player sinks
				// slowly.
				if ((collisionLiquid(xa, ya) && keyboardController
						&& (Keyboard.isKeyDown(Keyboard.KEY_W) || Keyboard.isKeyDown(Keyboard.KEY_SPACE)))
						|| (collisionLiquid(xa, ya) && keyboardController && Game.usingController
								&& controller.isButtonPressed(0))) {
					timeSwimming += .05f;
					upwardsVelocity = timeSwimming;
				} else if (collisionLiquid(xa, ya)) {
					gravity = .348f;
					speed = 20.300001f;
				} else if (!collisionLiquid(xa, ya)) {
					timeSwimming -= .085f;
					gravity = 2.088f;
					speed = 34.800003f;
				}

				// Basic time swimming parameters
				if (timeSwimming >= 6)
					timeSwimming = 6;
				// Keeps timeSwimming within 0 to 6, so the swim velocity is at most 6; at 0.05 per
				// frame that cap is reached after 120 frames.
				if (timeSwimming <= 0)
					timeSwimming = 0;

				// Keyboard event for jumping
				if (keyboardController && (Keyboard.isKeyDown(Keyboard.KEY_W) || Keyboard.isKeyDown(Keyboard.KEY_SPACE))) {
					// jump only acts when onGround, so holding W or Space, or pressing both
					// keyboard and button 0, still gives one launch per landing.
					jump();
				}

				// X Button for jumping
				if (Game.usingController && controller.isButtonPressed(0)) {
					jump();
				}

				// When mob is jumping launch them
				if (isJumping) {
					// The return skips this frame's move; the new velocity of 10 first moves the
					// player through the next frame's ya.
					upwardsVelocity = 10;

					isJumping = false;
					return;
				}

				// Horizantal scrolling
				if (x < 512) {
					Sky.SCROLL_SPEED_GRASSHILL = 0;
					Sky.SCROLL_SPEED_GRASSMOUNTAIN = 0;
				} else if (xa > 0 && !collision(xa, 0)) {
					Sky.SCROLL_SPEED_GRASSHILL = -5;
					Sky.SCROLL_SPEED_GRASSMOUNTAIN = -2;
				} else if (xa < 0 && !collision(xa, 0)) {
					Sky.SCROLL_SPEED_GRASSHILL = 5;
					Sky.SCROLL_SPEED_GRASSMOUNTAIN = 2;
				} else {
					Sky.SCROLL_SPEED_GRASSHILL = 0;
					Sky.SCROLL_SPEED_GRASSMOUNTAIN = 0;
				}

				if (xa != 0 || ya != 0) {
					// move is skipped for a zero step, so a player at rest makes no collision call
					// here.
					move(xa, ya);
				}

				if (xa != 0) {
					walking = true;
				} else {
					walking = false;
				}

				// Button for destroying blocks
				if (Game.usingController) {
					// On a controller, axis 5 at or above zero counts as holding the mine button,
					// and the left mouse button works as well.
					if (controller.getAxisValue(5) >= 0 || Mouse.isButtonDown(0)) {
						destroyTile();
					}
				} else {
					if (Mouse.isButtonDown(0)) {
						destroyTile();
					}
				}

				// Button for placing block
				if (Game.usingController) {
					// Both triggers are edge-checked against last frame's state, so one press
					// places one block.
					if ((controller.getAxisValue(4) >= 0 && !leftTriggerDown)
							|| (Mouse.isButtonDown(1) && !rightMouseButtonDown))
						setTile();
				} else {
					if (Mouse.isButtonDown(1) && !rightMouseButtonDown)
						setTile();
				}

				// Remember right mouse state so holding it places only once
				rightMouseButtonDown = Mouse.isButtonDown(1);

				// Track left trigger state
				if (Game.usingController) {
					if (controller.getAxisValue(4) >= 0) {
						leftTriggerDown = true;
					} else {
						leftTriggerDown = false;
					}
				}

				// If mouse button is not down reset the brekTimer
				while (Mouse.next()) {
					if (Mouse.getEventButton() > -1) {
						if (!Mouse.getEventButtonState()) {
							breakTimer = 0;
						}
					}
				}

				// With a controller, mining progress is cleared on any frame where axis 5 is not
				// above zero and the left mouse button is up.
				if(Game.usingController)
					if (controller.getAxisValue(5) > 0 || Mouse.isButtonDown(0)) {

					} else {
						breakTimer = 0;
					}

				// Display player X and Y position by adding and camerabound
				// offset
				xPlayerPos = Math.round(camera.getPosition().x / Artist.TILE_SIZE);
				yPlayerPos = Math.round(camera.getPosition().y / Artist.TILE_SIZE);
				playerX = x;
				playerY = y;

				// The pointed cell is recomputed only when the mouse or the player's integer
				// position changes, so right-stick nudges below last until one of them moves.
				// LWJGL mouse y counts from the bottom, so it is flipped before the camera offset
				// is added; with a height of 720, a mouse y of 700 and a camera y of 640, the cell
				// row is (640 + 20) / 64 = 10 at a tile size of 64.
				if (lastMouseX != Mouse.getX() || lastMouseY != Mouse.getY() || lastPlayerX != (int) x
						|| lastPlayerY != (int) y) {
					blockX = (int) (camera.getPosition().x + Mouse.getX()) / Artist.TILE_SIZE;
					blockY = (int) (camera.getPosition().y + (Artist.getHeight() - Mouse.getY())) / Artist.TILE_SIZE;
				}

				lastMouseX = Mouse.getX();
				lastMouseY = Mouse.getY();
				lastPlayerX = (int) x;
				lastPlayerY = (int) y;

				// Setting the blockX and blockY to move them with controller right stick axis
				if (Game.usingController && controllerMovementAllowed) {
					if (controller.getAxisValue(2) != 0) {
						if (changeBlockControllerTime % 3 == 0)
							if (controller.getAxisValue(2) < 0 && !triggeredBlockMoveY) {
								blockY -= 1;
								triggeredBlockMoveY = true;
							} else if (controller.getAxisValue(2) > 0 && !triggeredBlockMoveY) {
								blockY += 1;
								triggeredBlockMoveY = true;
							}
					} else {
						triggeredBlockMoveY = false;
					}

					if (controller.getAxisValue(3) != 0) {
						if (changeBlockControllerTime % 3 == 0)
							if (controller.getAxisValue(3) < 0 && !triggeredBlockMoveX) {
								blockX -= 1;
								triggeredBlockMoveX = true;
							} else if (controller.getAxisValue(3) > 0 && !triggeredBlockMoveX) {
								blockX += 1;
								triggeredBlockMoveX = true;
							}
					} else {
						triggeredBlockMoveX = false;
					}

					changeBlockControllerTime++;
				}
			}

		// These clamps run even while dead or paused. A health of exactly 0 does not set dead;
		// only a value below 0 does.
		if (health > startHealth) {
			health = startHealth;
		}

		if (health < 0.0f) {
			health = 0.0f;
			dead = true;
		}

		// Controller update
		if (Game.usingController) {
			// Check when start button pressed
			if (controller.isButtonPressed(7)) {
				// Create a delay for the pause button so when it is presses
				// again, it doesn't immediately pause
				if (!isStartPressed) {
					// Start toggles pause once per press. It will not pause while the inventory is
					// open, and unpausing resets the pause overlay's alpha.
					if (!Inventory.isOpen && !Artist.paused) {
						Artist.paused = true;
					} else if (Artist.paused) {
						Artist.paused = false;
						Pause.pauseAlpha = 0.0f;
					}
					isStartPressed = true;
				}
			} else {
				isStartPressed = false;
			}
			
			// Check when Y button is pressed
			if(controller.isButtonPressed(3)){
				// Y toggles the inventory once per press; isYPressed stays true until the button
				// is released.
				if(!isYPressed){
					if(Inventory.isOpen)
						Inventory.isOpen = false;
					else
						Inventory.isOpen = true;
					
					isYPressed = true;
				}
			} else{
				isYPressed = false;
			}

		}

		// Check if player is dead or is paused
		if (!dead && !Artist.paused) {
			// Scroll and key handling stop while dead or paused, but drop updates below still run.
			InputHandler.scrollHandle();
			InputHandler.keyHandle(game);
		}

		// Updating drop list
		for (int i = 0; i < dropList.size(); i++) {
			dropList.get(i).update();
		}

		// Areas where tile drops should be removed.
		for (int i = 0; i < dropList.size(); i++) {
			if (dropList.get(i).isRemoved()) {
				// Stepping i back keeps the next element from being skipped; for [a, b] with a
				// removed, i goes from 0 to -1 and the next pass checks b at index 0.
				dropList.remove(i--);
			}
		}

	}

	/**
	 * The -1 starting values differ from any real mouse position, so the first active frame always
	 * computes blockX and blockY.
	 */
	private int changeBlockControllerTime = 0;
	private int lastMouseX = -1, lastMouseY = -1, lastPlayerX = -1, lastPlayerY = -1;
	private boolean triggeredBlockMoveX = false, triggeredBlockMoveY = false;
	private boolean isYPressed = false, isStartPressed = false;

	// Jumping function
	private void jump() {
			// Only sets a flag; update applies the upward velocity when it sees isJumping later in
			// the same frame.
			if (onGround) {
				if (ya < 0)
					ya = 0;
				isJumping = true;
				onGround = false;
			}
	}

	/**
	 * Loaded when each Player is constructed, as part of field initialisation.
	 */
	private Audio explosionSound = AudioHelper.quickLoad("explode");
	/**
	 * The cell being mined; progress counts only while the pointer stays on this cell.
	 */
	private Vector2f coordDestroying = new Vector2f(0, 0);
	private boolean isDigging = false;
	
	// Tile destroyer function
	private void destroyTile() {
			// Catch exception if player clicks on an edge of the map
		try {
			// Reset digging when the target is air or out of range
			if (grid.getTile((int) blockX, (int) blockY).getType() == TileType.AIR
					|| !Checker.inRange((int) blockX, (int) blockY, (int) x / Artist.TILE_SIZE, (int) y / Artist.TILE_SIZE, Checker.range)) {
				// Air or an out-of-range target clears the progress and releases the digging lock.
				breakTimer = 0;
				isDigging = false;
			}

			// Checking if the player is in certain block according to range
			if (Checker.inRange((int) blockX, (int) blockY, (int) x / Artist.TILE_SIZE, (int) y / Artist.TILE_SIZE, Checker.range)) {
				// Creating a coorainte pair so that not to allow for someone
				// destroying two blocks at once quickly
				if (!isDigging) {
					// The cell is captured only when a dig starts. Moving to another cell mid-dig
					// clears progress and the lock, so the next frame starts fresh on the new
					// cell.
					coordDestroying = new Vector2f((int) blockX, (int) blockY);
				}
				isDigging = true;
				if (coordDestroying.x != (int) blockX || coordDestroying.y != (int) blockY) {
					breakTimer = 0;
					isDigging = false;
					return;
				}

				// Crack stages cover bands of strength / 9. For strength 90, a timer of 5 or less
				// shows break1, 12 shows break2, 25 shows break3, and 75 shows break8, because
				// every earlier band ends at 70 or below. Tiles of strength 1 or 0 show no
				// overlay.
				if (grid.getTile((int) blockX, (int) blockY).getType().strength > 1) {
					if (breakTimer <= 5) {
						Artist.drawQuad(Artist.quickLoad("tiles/break/break1"), blockX * Artist.TILE_SIZE, blockY * Artist.TILE_SIZE, Artist.TILE_SIZE, Artist.TILE_SIZE);
					} else if (breakTimer >= grid.getTile((int) blockX, (int) blockY).getType().strength / 9
							&& breakTimer <= (grid.getTile((int) blockX, (int) blockY).getType().strength / 9) * 2) {
						Artist.drawQuad(Artist.quickLoad("tiles/break/break2"), blockX * Artist.TILE_SIZE, blockY * Artist.TILE_SIZE, Artist.TILE_SIZE, Artist.TILE_SIZE);
					} else if (breakTimer >= grid.getTile((int) blockX, (int) blockY).getType().strength / 9
							&& breakTimer <= (grid.getTile((int) blockX, (int) blockY).getType().strength / 9) * 3) {
						Artist.drawQuad(Artist.quickLoad("tiles/break/break3"), blockX * Artist.TILE_SIZE, blockY * Artist.TILE_SIZE, Artist.TILE_SIZE, Artist.TILE_SIZE);
					} else if (breakTimer >= grid.getTile((int) blockX, (int) blockY).getType().strength / 9
							&& breakTimer <= (grid.getTile((int) blockX, (int) blockY).getType().strength / 9) * 4) {
						Artist.drawQuad(Artist.quickLoad("tiles/break/break4"), blockX * Artist.TILE_SIZE, blockY * Artist.TILE_SIZE, Artist.TILE_SIZE, Artist.TILE_SIZE);
					} else if (breakTimer >= grid.getTile((int) blockX, (int) blockY).getType().strength / 9
							&& breakTimer <= (grid.getTile((int) blockX, (int) blockY).getType().strength / 9) * 5) {
						Artist.drawQuad(Artist.quickLoad("tiles/break/break5"), blockX * Artist.TILE_SIZE, blockY * Artist.TILE_SIZE, Artist.TILE_SIZE, Artist.TILE_SIZE);
					} else if (breakTimer >= grid.getTile((int) blockX, (int) blockY).getType().strength / 9
							&& breakTimer <= (grid.getTile((int) blockX, (int) blockY).getType().strength / 9) * 6) {
						Artist.drawQuad(Artist.quickLoad("tiles/break/break6"), blockX * Artist.TILE_SIZE, blockY * Artist.TILE_SIZE, Artist.TILE_SIZE, Artist.TILE_SIZE);
					} else if (breakTimer >= grid.getTile((int) blockX, (int) blockY).getType().strength / 9
							&& breakTimer <= (grid.getTile((int) blockX, (int) blockY).getType().strength / 9) * 7) {
						Artist.drawQuad(Artist.quickLoad("tiles/break/break7"), blockX * Artist.TILE_SIZE, blockY * Artist.TILE_SIZE, Artist.TILE_SIZE, Artist.TILE_SIZE);
					} else if (breakTimer >= ((grid.getTile((int) blockX, (int) blockY).getType().strength / 9) * 7)
							&& breakTimer <= grid.getTile((int) blockX, (int) blockY).getType().strength) {
						Artist.drawQuad(Artist.quickLoad("tiles/break/break8"), blockX * Artist.TILE_SIZE, blockY * Artist.TILE_SIZE, Artist.TILE_SIZE, Artist.TILE_SIZE);
					} else if (breakTimer >= grid.getTile((int) blockX, (int) blockY).getType().strength
							&& breakTimer <= grid.getTile((int) blockX, (int) blockY).getType().strength) {
						Artist.drawQuad(Artist.quickLoad("tiles/break/break9"), blockX * Artist.TILE_SIZE, blockY * Artist.TILE_SIZE, Artist.TILE_SIZE, Artist.TILE_SIZE);
					}
				}

				// TNT is checked first, so finishing a TNT cell explodes it instead of producing a
				// drop.
				if (breakTimer >= grid.getTile((int) blockX, (int) blockY).getType().strength
						&& grid.getTile((int) blockX, (int) blockY).getType() == TileType.TNT) {
					explosionSound.playAsSoundEffect(1.0f, 1.0f, false);
					explodeTNT((int) blockX, (int) blockY);
				} else if (breakTimer >= grid.getTile((int) blockX, (int) blockY).getType().strength
						&& grid.getTile((int) blockX, (int) blockY).getType().strength != 0) {
					// Grass variants drop dirt, a cactus top drops cactus, a log drops LOG_SOLID
					// and leaves drop nothing; any other tile drops itself.
					if (grid.getTile((int) blockX, (int) blockY).getType() == TileType.GRASS
							|| grid.getTile((int) blockX, (int) blockY).getType() == TileType.GRASS_TOPLEFT
							|| grid.getTile((int) blockX, (int) blockY).getType() == TileType.GRASS_TOP
							|| grid.getTile((int) blockX, (int) blockY).getType() == TileType.GRASS_TOPRIGHT
							|| grid.getTile((int) blockX, (int) blockY).getType() == TileType.GRASS_TOPALL
							|| grid.getTile((int) blockX, (int) blockY).getType() == TileType.GRASS_SIDES
							|| grid.getTile((int) blockX, (int) blockY).getType() == TileType.GRASS_RIGHT
							|| grid.getTile((int) blockX, (int) blockY).getType() == TileType.GRASS_RIGHTALL
							|| grid.getTile((int) blockX, (int) blockY).getType() == TileType.GRASS_LEFT
							|| grid.getTile((int) blockX, (int) blockY).getType() == TileType.GRASS_LEFTALL) {
						dropList.add(
								new TileDrop((int) blockX, (int) blockY, TileType.DIRT, grid, this));
					} else if (grid.getTile((int) blockX, (int) blockY).getType() == TileType.CACTUS_TOP) {
						dropList.add(
								new TileDrop((int) blockX, (int) blockY, TileType.CACTUS, grid, this));
					} else if (grid.getTile((int) blockX, (int) blockY).getType() == TileType.LOG) {
						dropList.add(
								new TileDrop((int) blockX, (int) blockY, TileType.LOG_SOLID, grid, this));
					} else if (grid.getTile((int) blockX, (int) blockY).getType() == TileType.LEAVES) {
						// Leaves drop nothing
					} else {
						dropList.add(new TileDrop((int) blockX, (int) blockY,
								grid.getTile((int) blockX, (int) blockY).getType(), grid, this));
					}
					// The sound is read from the tile before it is set to AIR, because afterwards
					// the lookup would return AIR's sound.
					grid.getTile((int) blockX, (int) blockY).getType().placeSound.playAsSoundEffect(1.0f, 1.0f, false);
					grid.setTile((int) blockX, (int) blockY, TileType.AIR);
					breakTimer = 0;
				} else if (grid.getTile((int) blockX, (int) blockY).getType().strength != 0) {
					// Tiles of strength 0 never gain progress, so they cannot be mined here.
					breakTimer += Clock.delta(5.8f);
				}
			} else {
				isDigging = false;
			}
		} catch (Exception e) {
		}
	}

	// Tile placing function
	private void setTile() {
		// Currently selected block in the inventory bar
		TileType selectedType = (Inventory.invBar[Inventory.selected].tile_type);

		try {
			// Placing needs the target in range, a buildable target, a non-air selection and at
			// least one non-air neighbour up, down, left or right; any exception from these
			// lookups is swallowed and nothing is placed.
			if (Checker.inRange((int) blockX, (int) blockY, (int) x / Artist.TILE_SIZE, (int) y / Artist.TILE_SIZE, Checker.range)) {
				if (grid.getTile((int) blockX, (int) blockY).getType().buildable && selectedType != TileType.AIR) {
					if (grid.getTile((int) blockX, (int) blockY + 1).getType() != TileType.AIR
							|| grid.getTile((int) blockX, (int) blockY - 1).getType() != TileType.AIR
							|| grid.getTile((int) blockX + 1, (int) blockY).getType() != TileType.AIR
							|| grid.getTile((int) blockX - 1, (int) blockY).getType() != TileType.AIR) {
						if (selectedType != TileType.AIR) {
							// The stack is lowered before the tile is set; this method does not
							// clear the slot when the stack reaches zero.
							Inventory.invBar[Inventory.selected].stack--;
							grid.setTile((int) blockX, (int) blockY, selectedType);
							selectedType.placeSound.playAsSoundEffect(1.0f, 1.0f, false);
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	// Adding tiles to player invetory
	public void giveBlockToInv(TileType type) {
		// Adds exactly one item, trying the inventory bar first and then the bag.
		addItemBar(type, 1);
	}

	// Adding items to player invetory
	private void addItemBar(TileType tile, int stack) {
		// The loop bound is invBag's length but it indexes invBar, so if invBar is shorter,
		// stepping past its end throws and the item goes to addItemBag. Slots are tried in order,
		// so an earlier empty slot wins over a later matching stack: with [AIR, DIRT x5], a dirt
		// block goes to slot 0.
		for (int i = 0; i < Inventory.invBag.length; i++) {
			try {
				// Check for the item in inventory bar
				if (Inventory.invBar[i].tile_type == tile && tile != TileType.AIR
						&& Inventory.invBar[i].tool_type == ToolType.NONE
						&& Inventory.invBar[i].stack + stack <= Inventory.maxStackSize) {
					Inventory.invBar[i].tile_type = tile;
					Inventory.invBar[i].stack += stack;
					return;
				} else if (Inventory.invBar[i].tile_type == TileType.AIR
						&& Inventory.invBar[i].tool_type == ToolType.NONE) {
					Inventory.invBar[i].tile_type = tile;
					Inventory.invBar[i].stack += stack;
					return;
				}

			} catch (ArrayIndexOutOfBoundsException e) {
				addItemBag(tile, stack);
				return;
			}
		}
	}

	// Add items to player invetory
	private void addItemBag(TileType tile, int stack) {
		// Add items in the inventory bag
		for (int i = 0; i < Inventory.invBag.length; i++) {
			// Uses the same rules as the bar, first match wins. If no slot fits, the method
			// returns without storing the item.
			if (Inventory.invBag[i].tile_type == tile && tile != TileType.AIR
					&& Inventory.invBag[i].stack + stack <= Inventory.maxStackSize
					&& Inventory.invBag[i].tool_type == ToolType.NONE) {
				Inventory.invBag[i].tile_type = tile;
				Inventory.invBag[i].stack += stack;
				return;
			} else if (Inventory.invBag[i].tile_type == TileType.AIR
					&& Inventory.invBag[i].tool_type == ToolType.NONE) {
				Inventory.invBag[i].tile_type = tile;
				Inventory.invBag[i].stack += stack;
				return;
			}
		}
	}

	// Function for dropping items from tnt destroying
	public void tntDrop(int x, int y, TileType type) {
		// nextInt(10) gives 0 to 9, so values 5 and up give a drop 5 times in 10.
		Random r = new Random();
		int i = r.nextInt(10);

		if (i >= 5) {
			if (grid.getTile(x, y).getType() == TileType.GRASS
					|| grid.getTile(x, y).getType() == TileType.GRASS_TOPLEFT
					|| grid.getTile(x, y).getType() == TileType.GRASS_TOP
					|| grid.getTile(x, y).getType() == TileType.GRASS_TOPRIGHT
					|| grid.getTile(x, y).getType() == TileType.GRASS_TOPALL
					|| grid.getTile(x, y).getType() == TileType.GRASS_SIDES
					|| grid.getTile(x, y).getType() == TileType.GRASS_RIGHT
					|| grid.getTile(x, y).getType() == TileType.GRASS_RIGHTALL
					|| grid.getTile(x, y).getType() == TileType.GRASS_LEFT
					|| grid.getTile(x, y).getType() == TileType.GRASS_LEFTALL) {
				dropList.add(new TileDrop(x, y, TileType.DIRT, grid, this));
			} else if (grid.getTile(x, y).getType() == TileType.CACTUS_TOP) {
				dropList.add(new TileDrop(x, y, TileType.CACTUS, grid, this));
			} else if (grid.getTile(x, y).getType() == TileType.LEAVES) {
				// Leaves drop nothing
			} else {
				dropList.add(new TileDrop(x, y, type, grid, this));
			}
		}
	}

	// Explodes TNT
	public void explodeTNT(int x, int y) {
		// The centre is set to AIR before its eight neighbours are checked, so a TNT neighbour's
		// recursion does not bounce back to it. TNT neighbours recurse, other breakable neighbours
		// may drop and are cleared, and strength-0 neighbours are left. An exception stops only
		// the remaining neighbours of the current cell.
		try {
			// Recersive explosion
			grid.setTile(x, y, TileType.AIR);
			if (grid.getTile(x + 1, y).getType().strength != 0) {
				if (grid.getTile(x + 1, y).getType() == TileType.TNT) {
					explodeTNT(x + 1, y);
				} else {
					// tntDrop reads the tile at this cell, so it must run before the cell is set
					// to AIR.
					tntDrop(x + 1, y, grid.getTile(x + 1, y).getType());
					grid.setTile(x + 1, y, TileType.AIR);
				}
			}
			if (grid.getTile(x - 1, y).getType().strength != 0) {
				if (grid.getTile(x - 1, y).getType() == TileType.TNT) {
					explodeTNT(x - 1, y);
				} else {
					tntDrop(x - 1, y, grid.getTile(x - 1, y).getType());
					grid.setTile(x - 1, y, TileType.AIR);
				}
			}
			if (grid.getTile(x, y + 1).getType().strength != 0) {
				if (grid.getTile(x, y + 1).getType() == TileType.TNT) {
					explodeTNT(x, y + 1);
				} else {
					tntDrop(x, y + 1, grid.getTile(x, y + 1).getType());
					grid.setTile(x, y + 1, TileType.AIR);
				}
			}
			if (grid.getTile(x, y - 1).getType().strength != 0) {
				if (grid.getTile(x, y - 1).getType() == TileType.TNT) {
					explodeTNT(x, y - 1);
				} else {
					tntDrop(x, y - 1, grid.getTile(x, y - 1).getType());
					grid.setTile(x, y - 1, TileType.AIR);
				}
			}
			if (grid.getTile(x + 1, y + 1).getType().strength != 0) {
				if (grid.getTile(x + 1, y + 1).getType() == TileType.TNT) {
					explodeTNT(x + 1, y + 1);
				} else {
					tntDrop(x + 1, y + 1, grid.getTile(x + 1, y + 1).getType());
					grid.setTile(x + 1, y + 1, TileType.AIR);
				}
			}
			if (grid.getTile(x - 1, y + 1).getType().strength != 0) {
				if (grid.getTile(x - 1, y + 1).getType() == TileType.TNT) {
					explodeTNT(x - 1, y + 1);
				} else {
					tntDrop(x - 1, y + 1, grid.getTile(x - 1, y + 1).getType());
					grid.setTile(x - 1, y + 1, TileType.AIR);
				}
			}
			if (grid.getTile(x + 1, y - 1).getType().strength != 0) {
				if (grid.getTile(x + 1, y - 1).getType() == TileType.TNT) {
					explodeTNT(x + 1, y - 1);
				} else {
					tntDrop(x + 1, y - 1, grid.getTile(x + 1, y - 1).getType());
					grid.setTile(x + 1, y - 1, TileType.AIR);
				}
			}
			if (grid.getTile(x - 1, y - 1).getType().strength != 0) {
				if (grid.getTile(x - 1, y - 1).getType() == TileType.TNT) {
					explodeTNT(x - 1, y - 1);
				} else {
					tntDrop(x - 1, y - 1, grid.getTile(x - 1, y - 1).getType());
					grid.setTile(x - 1, y - 1, TileType.AIR);
				}
			}
		} catch (Exception e) {
		}
	}

	public void throwItem() {
		// Uses a fixed range of 3, not Checker.range, and drops only into air or non-solid cells.
		if (Checker.inRange((int) blockX, (int) blockY, (int) x / Artist.TILE_SIZE, (int) y / Artist.TILE_SIZE, 3)) {
			// Only drop into air or non-solid tiles
			if (grid.getTile((int) blockX, (int) blockY).getType() == TileType.AIR
					|| !grid.getTile((int) blockX, (int) blockY).getType().solid) {
				if (Inventory.invBar[Inventory.selected].tile_type != TileType.AIR
						|| Inventory.invBar[Inventory.selected].tool_type != ToolType.NONE) {
					// Either a tile or a tool in the selected slot allows a throw, but the drop is
					// always built from the slot's tile type.
					Inventory.invBar[Inventory.selected].stack--;
					dropList.add(new TileDrop((int) blockX, (int) blockY, Inventory.invBar[Inventory.selected].tile_type, grid,
							this));
				}
			}
		}
	}

	/**
	 * Rises by 0.03 per call while dead. Adding 0.03 never lands exactly on 0.85, so the clamp
	 * sets it exactly; after 29 calls the value is about 0.87 and is clamped. That exact value is
	 * what the equality checks below rely on.
	 */
	private static float deathAlpha = 0.0f;

	// Function to display player location and fps
	public static void debugInformation() {
		if (!dead) {
			if (!Artist.paused) {
				// The pattern shows at most one decimal place, though the values are already
				// rounded to whole tiles.
				DecimalFormat df = new DecimalFormat("#.#");
				Artist.fontRenderer.drawString(Artist.getWidth() - 170, 5, "X: " + df.format(xPlayerPos) + ", " + "Y: "
						+ df.format(yPlayerPos));
				Artist.fontRenderer.drawString(Artist.getWidth() - 170, 30, "FPS: " + Clock.getFPS());
			}
		}

		if (dead) {
			if (deathAlpha != 0.85f) {
				deathAlpha += 0.03f;
			}
			if (deathAlpha > 0.85f) {
				deathAlpha = 0.85f;
			}

			Artist.drawQuad(0, 0, 0, deathAlpha, 0, 0, Artist.getWidth(), Artist.getHeight());
			if (deathAlpha == 0.85f) {
				// The 13 characters times 4 shift the text 52 pixels left of the screen centre.
				Artist.fontRenderer.drawString((Artist.getWidth()/2)-("You are dead!").length()*4, 225, "You are dead!");
			}
		}
	}

	/**
	 * At full health the bar shows while the counter is at most 150. The counter rises once per
	 * draw when the inventory is closed and the game is not paused. Any health other than 100
	 * resets it, so after healing to full the bar stays for about 150 more draws.
	 */
	private int timerShowHealth = 0;
	private int timeShowHealth = 150;
	private boolean hasShownHealth = false;

	// Called when player needs to be drawn
	@Override
	public void draw() {
		for (int i = 0; i < dropList.size(); i++) {
			dropList.get(i).draw();
		}
		
		// Chooseing which player texture to render
		if (dir == 3) {
			texture = playerRight;

			if (walking) {
				if (anim % 20 > 10) {
					texture = playerRight2;
				} else {
					texture = playerRight3;
				}
			}
		} else if (dir == 2) {
			texture = playerLeft;

			if (walking) {
				if (anim % 20 > 10) {
					texture = playerLeft2;
				} else {
					texture = playerLeft3;
				}
			}
		}
		
		// A dead player is rotated 90 or 270 degrees and drawn at y + 16; otherwise the sprite is
		// drawn 64 pixels, half its height, above y.
		if (dead && dir == 2) {
			Artist.drawQuad(texture, x, y + 16, width, height, 90);
		} else if (dead && dir == 3) {
			Artist.drawQuad(texture, x, y + 16, width, height, 270);
		} else {
			Artist.drawQuad(texture, x, y - (height/2), width, height);
		}

		// Renders healthbar
		if (health != 100) {
			hasShownHealth = false;
			timerShowHealth = 0;
			renderHealthBar();
		} else if (timerShowHealth <= timeShowHealth) {
			renderHealthBar();
		}

		// Creating a timer for showing health bar
		if (!hasShownHealth && !Inventory.isOpen && !Artist.paused) {
			timerShowHealth++;
		}
		if (timerShowHealth >= (timeShowHealth + 1)) {
			hasShownHealth = true;
		}
	}

	// Function to render the player healthbar
	private void renderHealthBar() {
		if (!dead) {
			// The fill width is 64 times the health fraction, so 25 of 100 health gives a 16-pixel
			// fill. The background, fill and border are drawn in that order, 18 pixels above y.
			float healthPercentage = health / startHealth;
			Artist.drawQuad(healthBackground, x, y - 18, width, 8);
			Artist.drawQuad(healthForeground, x, y - 18, (64 * healthPercentage), 8);
			Artist.drawQuad(healthBorder, x, y - 18, width, 8);
		}
	}

	// Returns player username
	public String getUsername(){
		return username;
	}
	
	/**
	 * Static, so it reports the shared death state of every Player.
	 */
	public static boolean isDead() {
		return dead;
	}
}
