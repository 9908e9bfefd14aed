/*
 * A wandering, jumping mob the player can hit and kill. update applies random horizontal drift,
 * its own gravity and random jumps, moves through moveAnimal, then checkColl handles death and
 * hits; draw picks a facing and walk frame from dir, walking and anim, and adds a health bar once
 * hurt.
 */
package com.solnodex.mob;

import com.solnodex.helpers.Artist;
import com.solnodex.helpers.AudioHelper;
import com.solnodex.helpers.Checker;
import com.solnodex.helpers.Clock;
import com.solnodex.inventory.Inventory;
import com.solnodex.statemanager.Game;
import com.solnodex.tile.Tile;
import com.solnodex.tile.TileGrid;

import java.util.Random;

import org.lwjgl.input.Mouse;
import org.newdawn.slick.openal.Audio;
import org.newdawn.slick.opengl.Texture;

public class Pig extends Mob {
	private Texture texture;

	private Random random = new Random();
	private int time = 0;
	private int timeJump = 0;
	private float xa = 0, ya = 0;
	private boolean walking = false;
	private float anim = 0;
	public float speed = 17.400002f;
	private float upwardsVelocity = 0;
	private float gravity = 2.088f;
	private boolean isJumping = false;

	public Texture pigRight;
	public Texture pigRight2;
	public Texture pigRight3;
	public Texture pigLeft;
	public Texture pigLeft2;
	public Texture pigLeft3;

	private int id = -1;

	private float health;
	private float startHealth;

	/**
	 * Previous-tick button and trigger states, so a held click or trigger deals damage only once.
	 */
	private boolean leftMouseButtonDown;
	private boolean rightTriggerDown;

	public Texture healthBackground;
	public Texture healthForeground;
	public Texture healthBorder;


	private Player player;

	public Pig(int id, Tile startTile, TileGrid grid, Player player) {
		this.id = id;

		health = 100f;
		startHealth = health;

		/*Pig Textures*/
		pigRight = Artist.quickLoad("mob/pig/pig_right");
		pigRight2 = Artist.quickLoad("mob/pig/pig_right2");
		pigRight3 = Artist.quickLoad("mob/pig/pig_right3");
		pigLeft = Artist.quickLoad("mob/pig/pig_left");
		pigLeft2 = Artist.quickLoad("mob/pig/pig_left2");
		pigLeft3 = Artist.quickLoad("mob/pig/pig_left3");
		healthBackground = Artist.quickLoad("ui/healthBackground");
		healthForeground = Artist.quickLoad("ui/healthForeground");
		healthBorder = Artist.quickLoad("ui/healthBorder");

		texture = pigRight;
		x = startTile.getX();
		y = startTile.getY();
		this.player = player;
		init(grid);
	}

	@Override
	public void update() {
		if(!Artist.paused && !Inventory.isOpen) {

			ya = 0;

			// anim wraps to 0 after reaching 7500 and only drives the walk-frame choice in draw.
			if(anim < 7500) anim += Clock.delta(5.8f);
			else anim = 0;

			time++;
			// On ticks whose counter is a multiple of a random 30..129, drift is reset to left,
			// still or right at speed, then zeroed half the time.
			if(time % ((random.nextInt(100)) + 30) == 0) {
				xa = (random.nextInt(3) - 1) * Clock.delta() * speed;
				if (random.nextInt(2) == 0) {
					xa = 0;
				}
			}

			// Jumping

			upwardsVelocity -= (Clock.delta()) * gravity;

			// ya is rebuilt from the velocity each tick: a positive velocity gives a negative ya,
			// e.g. the jump velocity 10 gives ya = -64 × delta.
			ya -= (Clock.delta() * (upwardsVelocity*6.4f));

			// If object is going down and it's colliding with something
			if (collisionAnimal(0, ya) && ya > 0) {
				upwardsVelocity = 0;
			}
			// If object is going up and it's colliding with something
			else if (collisionAnimal(0, ya) && ya < 0) {
				upwardsVelocity = 0;
				// This return and the jump one both leave update before moveAnimal and checkColl,
				// so those ticks get no move, hit or death check.
				return;
			}

			timeJump++;

			// A jump starts only when the counter is a multiple of a random 30..529, the pig
			// touches something below and its velocity is exactly 0.
			if(timeJump % ((random.nextInt(500)) + 30) == 0 && collisionAnimal(0, ya) && upwardsVelocity == 0) {
				isJumping = true;
			}

			if(isJumping) {
				upwardsVelocity = 10f;
				isJumping = false;
				return;
			}
			// End Jumping

			if(xa != 0 || ya != 0)
				moveAnimal(xa, ya);
			if(xa != 0) walking = true;
			else walking = false;
		}

		checkColl(getId());
	}

	/**
	 * Field initializers, so each Pig loads its own sounds before its constructor body runs.
	 */
	private Audio pigDeath = AudioHelper.quickLoad("pig/pigsqueal");
	private Audio pigOink = AudioHelper.quickLoad("pig/pigoink");

	public void checkColl(int id) {
		// Hits take 34 from 100 health, so the third hit (66, 32, -2) drops it to 0 or below and
		// the next checkColl removes the pig.
		if(health <= 0) {
			remove(id);
			pigDeath.playAsSoundEffect(1.0f, 1.0f, false);
		}

		// This if guards only the if/else hit test; the button and trigger bookkeeping below runs
		// on every call.
		if(Checker.inRange((int)Player.blockX, (int)Player.blockY, (int)Player.playerX/Artist.TILE_SIZE, (int)Player.playerY/Artist.TILE_SIZE, Checker.range))
			if(Game.usingController) {
				// A hit needs the tile square at blockX, blockY to overlap the pig's 64 by 64 box.
				if(Artist.checkCollision(x, y, 64, 64, Player.blockX * Artist.TILE_SIZE, Player.blockY * Artist.TILE_SIZE, Artist.TILE_SIZE, Artist.TILE_SIZE) && player.controller.getAxisValue(5) >= 0 && !rightTriggerDown) {
					damage(34, id);
					pigOink.playAsSoundEffect(1.0f, 1.0f, false);
				}
			} else
			if(Artist.checkCollision(x, y, 64, 64, Player.blockX * Artist.TILE_SIZE, Player.blockY * Artist.TILE_SIZE, Artist.TILE_SIZE, Artist.TILE_SIZE) && Mouse.isButtonDown(0) && !leftMouseButtonDown) {
				damage(34, id);
				pigOink.playAsSoundEffect(1.0f, 1.0f, false);
			}

			leftMouseButtonDown = Mouse.isButtonDown(0);

			if(Game.usingController) {
				if(player.controller.getAxisValue(5) >= 0)  {
					rightTriggerDown = true;
				} else {
					rightTriggerDown = false;
				}
			}
	}

	public void damage(int amt, int id) {
		health -= amt;
	}

	@Override
	public void draw() {
		int x0 = (int) Player.xPlayerPos - 1;
		int x1 = (int) Player.xPlayerPos + Artist.getWidth() / Artist.TILE_SIZE + 1;
		int y0 = (int) Player.yPlayerPos - 1;
		int y1 = (int) Player.yPlayerPos + Artist.getHeight() / Artist.TILE_SIZE + 1;
		if(this.x / Artist.TILE_SIZE > x0 && this.x / Artist.TILE_SIZE < x1) {
			if(this.y / Artist.TILE_SIZE > y0 && this.y / Artist.TILE_SIZE < y1) {

				// Directions 0 and 1 keep the last chosen texture.
				if(dir == 3){
					texture = pigRight;
					if(walking) {
						// anim % 20 alternates frames: frame 2 above 10, frame 3 otherwise.
						if(anim % 20 > 10)
							texture = pigRight2;
						else
							texture = pigRight3;
					}
				} else if(dir == 2) {
					texture = pigLeft;
					if(walking) {
						if(anim % 20 > 10)
							texture = pigLeft2;
						else
							texture = pigLeft3;
					}
				}

				Artist.drawQuad(texture, this.x, this.y, 64, 64);
				if(health != 100f) {
					renderHealthBar();
				}
			}
		}
	}

	private void renderHealthBar() {
		// Bar width scales with remaining health, e.g. 66 of 100 gives 42.24 pixels.
		float healthPercentage = health / startHealth;
		Artist.drawQuad(healthBackground, this.x, this.y + 6,  64f, 8f);
		Artist.drawQuad(healthForeground, this.x, this.y + 6,  64f * healthPercentage, 8f);
		Artist.drawQuad(healthBorder, this.x, this.y + 6.0f,  64f, 8f);
	}

	public int getId() {
		return id;
	}
}
