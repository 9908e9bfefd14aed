package com.solnodex.mob;

import static com.solnodex.helpers.Artist.quickLoad;

import com.solnodex.helpers.Artist;
import com.solnodex.helpers.Checker;
import com.solnodex.helpers.Clock;
import com.solnodex.inventory.Inventory;
import com.solnodex.sky.Sky;
import com.solnodex.statemanager.Game;
import com.solnodex.tile.Tile;
import com.solnodex.tile.TileGrid;

import org.lwjgl.input.Mouse;
import org.newdawn.slick.opengl.Texture;

/**
 * A mob that follows the player at night and walks away from the player by day. By day it calls
 * remove once its tile column leaves the view band. A fresh click or trigger press on its block
 * costs it 34 health.
 */
public class Zombie extends Mob {

	/** Instance variables */
	private Texture texture;
	private Player player;
	private float xa = 0.0f;
	private float ya = 0.0f;
	private boolean walking = false;
	private float anim = 0.0f; // Mathematical way/variable to animate the sprites
	
	public float speed = 24.36f;
	private float upwardsVelocity = 0.0f;
	private float gravity = 2.088f;
	private boolean isJumping = false;
	
	// Right
	public Texture zombieRight;
	public Texture zombieRight2;
	public Texture zombieRight3;
	// Left
	public Texture zombieLeft;
	public Texture zombieLeft2;
	public Texture zombieLeft3;
	
	/**
	 * Stays -1 only until the constructor stores the caller's id.
	 */
	private int id = -1;
	private float health;
	private float startHealth;
	
	// To prevent multiple clicks on one instance
	private boolean leftMouseButtonDown;
	private boolean rightTriggerDown;
	
	// Health bar
	public Texture healthBackground;
	public Texture healthForeground;
	public Texture healthBorder;
	
	public Zombie(int id, Tile spawnTile, TileGrid grid, Player player) {
		this.id = id;
		
		this.health = 100.0f;
		// Fixed at the spawn value, so the health bar keeps a constant full width.
		startHealth = health;
		
		// Right
		zombieRight = quickLoad("mob/zombie/zombie_right/zombie_right");
		zombieRight2 = quickLoad("mob/zombie/zombie_right/zombie_right2");
		zombieRight3 = quickLoad("mob/zombie/zombie_right/zombie_right3");
		// Left
		zombieLeft = quickLoad("mob/zombie/zombie_left/zombie_left");
		zombieLeft2 = quickLoad("mob/zombie/zombie_left/zombie_left2");
		zombieLeft3 = quickLoad("mob/zombie/zombie_left/zombie_left3");
		
		healthBackground = quickLoad("ui/healthBackground");
		healthForeground = quickLoad("ui/healthForeground");
		healthBorder = quickLoad("ui/healthBorder");
		// default texture
		texture = zombieRight;
		
		x = spawnTile.getX();
		y = spawnTile.getY();
		
		this.player = player;
		
		// Global in the Mob.class, used to get the boundary area of the zombie and check collision with the zombie's tile as well as the area around tile (radius)
		init(grid);
	}

	@Override
	public void update() {
		update(player);
	}
	
	private void update(Player player) {
		
		if (!Artist.paused && !Inventory.isOpen) {
			// Steps are rebuilt from zero each frame, so xa and ya only hold this frame's
			// movement.
			xa = ya = 0;
			
			
			// Making sprites animate, counting up the value and resetting back to 0
			if (anim < 7500) 
				anim += Clock.delta(5.8f);
			else
				anim = 0;
			
			// If its night, then follow player
			if (Sky.time == Sky.night) {
				
				// If the player is to the right of the entity, then move right
				if (player.getX() > x && !collision(xa, 0))
					xa += Clock.delta() * speed;
				
				// If the player is to the left of the entity, then move left
				if (player.getX() < x && !collision(xa, 0))
					xa -= Clock.delta() * speed;
			
			// else if it is day, move away and remove once off screen.
			} else if (Sky.time == Sky.day) {
				
				// Check if the player is in front or behind
				if (player.getX() > x && !collision(xa, 0))
					xa -= Clock.delta() * speed;
				else if (player.getX() < x && !collision(xa, 0))
					xa += Clock.delta() * speed;
				else
					xa = 0;
				
				// Subtracted one so it doesn't look bad (entities spawning)
				int x0 = (int) Player.xPlayerPos - 1;
				// For example, a 20-tile-wide view at xPlayerPos 10 gives x0 = 9 and x1 = 31. A
				// zombie whose tile column is outside that band is removed.
				int x1 = (int) Player.xPlayerPos + (Artist.getWidth() / Artist.TILE_SIZE) + 1;
				
				if (x / Artist.TILE_SIZE < x0) 
					remove(getId());
				
				else if (x / Artist.TILE_SIZE > x1)
					remove(getId());
			}
			
			// Gravity lowers the upward velocity every frame. ya is the negated velocity times
			// 6.4, so a positive velocity moves up (negative y).
			upwardsVelocity -= Clock.delta() * gravity;
			ya -= Clock.delta() * (upwardsVelocity * 6.4f);
			
			// Check Collision with tiles, and making upwards velocity 0 for jump animation.
			if (collision(0, ya) && ya > 0)
				upwardsVelocity = 0;
			else if (collision(0, ya) && ya < 0) {
				// Blocked while rising. The return below also skips horizontal movement and
				// checkColl for this frame.
				upwardsVelocity = 0;
				return;
			}
			
			// If it is night, and the zombie is under the player, then jump.
			if (Sky.time == Sky.night && player.getY() < y)
				jump();
			
			// If the entity has hit a wall, then automatically jump.
			if (collision(xa, 0))
				jump();
			
			// The jump only sets the velocity here. This frame returns before moving and before
			// checkColl, so the lift starts next frame.
			if (isJumping) {
				upwardsVelocity = 10.0f;
				isJumping = false;
				return;
			}
			
			// move is skipped when both steps are zero.
			if (!(xa == 0.0f && ya == 0.0f))
				move(xa, ya);
			
			// walking selects the walk frames in draw.
			if (xa != 0)
				walking = true;
			else
				walking = false;
		}
		
		// always check
		checkColl(getId());
	}
	
	/**
	 * Removes the zombie at zero or less health and applies hits. A hit needs the targeted block
	 * within Checker.range of the player's tile and the 64x64 zombie box overlapping that block.
	 */
	public void checkColl(int id) {
		// Remove this entity if they have no health
		if (health <= 0)
			remove(id);
		
		// If the entites boundarys meet the player blocks boundary, then get damaged
		if (Checker.inRange((int) Player.blockX, (int) Player.blockY, (int) Player.playerX / Artist.TILE_SIZE, (int) Player.playerY / Artist.TILE_SIZE, Checker.range)) {
			// Axis 5 at 0 or above counts as pressed. rightTriggerDown holds last frame's state,
			// so a held trigger hits only once.
			if (Game.usingController) {
				// Inverted
				if (Artist.checkCollision(x, y, 64, 64, Player.blockX * Artist.TILE_SIZE, Player.blockY * Artist.TILE_SIZE, Artist.TILE_SIZE, Artist.TILE_SIZE) && player.controller.getAxisValue(5) >= 0 && !rightTriggerDown)
					damage(34, id);
			} else {
				// Only damage on the frame the button is first pressed, not while it is held
				if (Artist.checkCollision(x, y, 64, 64, Player.blockX * Artist.TILE_SIZE, Player.blockY * Artist.TILE_SIZE, Artist.TILE_SIZE, Artist.TILE_SIZE) && Mouse.isButtonDown(0) && !leftMouseButtonDown)
					damage(34, id);
			}
		}
		
		// Used for the comparison above
		leftMouseButtonDown = Mouse.isButtonDown(0);
		
		// Trigger state is tracked only in controller mode. The mouse state above is always
		// stored.
		if (Game.usingController) {
			if (player.controller.getAxisValue(5) >= 0)
				rightTriggerDown = true;
			else 
				rightTriggerDown = false;
		}
	}
	
	public void damage(int amt, int id) {
		// Health has no lower bound. From 100, three hits of 34 leave -2, which checkColl then
		// removes.
		this.health -= amt;
	}
	
	public void jump() {
		// A jump can only start while standing: blocked below with the velocity already zeroed by
		// landing.
		if (collision(0, ya) && upwardsVelocity == 0) {
			isJumping = true;
		}
	}

	@Override
	public void draw() {
		// Subtracted one so it doesn't look bad (entities spawning)
		int x0 = (int) Player.xPlayerPos - 1;
		int x1 = (int) Player.xPlayerPos + (Artist.getWidth() / Artist.TILE_SIZE) + 1;
		int y0 = (int) Player.yPlayerPos - 1;
		int y1 = (int) Player.yPlayerPos + (Artist.getHeight() / Artist.TILE_SIZE) + 1;
		
		// Drawn only while its tile lies strictly inside a band reaching one tile past every
		// screen edge.
		if (x / Artist.TILE_SIZE > x0 && x / Artist.TILE_SIZE < x1 && y / Artist.TILE_SIZE > y0 && y / Artist.TILE_SIZE < y1) {
			
			// If Right, then animate right
			if (dir == 3) {
				texture = zombieRight;
				if (walking) {
					// For half of each 20-unit anim cycle frame 2 shows, and frame 3 shows for the
					// other half. A dir other than 2 or 3 keeps the last texture.
					if (anim % 20 > 10)
						texture = zombieRight2;
					else
						texture = zombieRight3;
				}
				// If moving left, then animate left
			} else if (dir == 2) {
				texture = zombieLeft;
				if (walking) {
					if (anim % 20 > 10)
						texture = zombieLeft2;
					else
						texture = zombieLeft3;
				}
			}
			
			// The 64x128 sprite is drawn from y - 64, so it reaches one 64-pixel tile above y.
			Artist.drawQuad(texture, x, y - 64, 64, 128);
			
			// The bar only appears once health differs from the starting 100.
			if (health != 100)
				renderHealthBar();
		}
	}
	
	private void renderHealthBar() {
		// For example, 66 of 100 gives 0.66, so the fill is 42.24 pixels of the 64.
		float healthPercentage = health / startHealth;
		
		// Order matters: background, then fill, then border on top.
		Artist.drawQuad(healthBackground, x, y - 16, 64, 8);
		Artist.drawQuad(healthForeground, x, y - 16, 64 * healthPercentage, 8);
		Artist.drawQuad(healthBorder, x, y - 16, 64, 8);
	}
	
	public int getId() {
		return id;
	}
}
