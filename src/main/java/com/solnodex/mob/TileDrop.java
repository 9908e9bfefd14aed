/*
 * An item dropped from a tile that falls under its own gravity, floats up out of solid tiles and
 * goes to the player's inventory once touched. The constructor puts it at the tile's top edge with
 * a random 0..46 pixel horizontal offset; update handles falling, pickup and un-sticking, and draw
 * bobs it while grounded.
 */
package com.solnodex.mob;

import com.solnodex.helpers.Artist;
import com.solnodex.helpers.Clock;
import com.solnodex.inventory.Inventory;
import com.solnodex.tile.TileGrid;
import com.solnodex.tile.TileType;

import java.util.Random;

import org.newdawn.slick.opengl.Texture;

public class TileDrop extends Mob {
	public TileType type;
	public Texture texture;
	
	public Player player;
	
	private float xa = 0, ya = 0;
	
	private float upwardsVelocity = 0;
	private float gravity = 0.696f;
	
	private boolean onGround = false;
	
	private int pickupDelay = 0;
	private int giveToInvDelay = 0;

	public TileDrop(int x, int y, TileType type, TileGrid grid, Player player) {
		this.x = (x * Artist.TILE_SIZE+new Random().nextInt(47));
		this.y = (y * Artist.TILE_SIZE);

		this.type = type;
		this.texture = type.getTexture();
		init(grid);
		this.player = player;
	}
	
	@Override
	public void update() {
		xa = 0;
		ya = 0;
		
		// Falling

		upwardsVelocity -= (Clock.delta()) * gravity;
		
		// Same velocity-to-ya rule as Pig, with a third of the pig's gravity.
		ya -= (Clock.delta() * (upwardsVelocity*6.4f));
		
		// If object is going down and it's colliding with something
		if (collisionTiledrop(0, ya) && ya > 0) {
			upwardsVelocity = 0;
			onGround = true;
		}
		// If object is going up and it's not colliding with anything
		else if (!collisionTiledrop(0, ya) && ya < 0) {
			onGround = false;
		}
		else if(!collision(0, ya) && Math.floor(ya) > 0) {
			onGround = false;
		}

		// pickupDelay saturates at 22, so a new drop can't be collected during its first 22
		// updates.
		if(pickupDelay >= 22) pickupDelay = 22;
		else pickupDelay++;

		// The drop is given to the inventory only once
		giveToInv: {
			if(pickupDelay == 22 && Artist.checkCollision((int)player.getX(), (int)player.getY(), 64, 32, (int)x, (int)y - 64, 16, 32)) {
				remove();

				// The first pass counts giveToInvDelay from 0 up to 5 and falls through to the
				// give; any later pass finds 5 and breaks out before it.
				do {
					if((giveToInvDelay) == 5) break giveToInv;
					giveToInvDelay++;
				} while(giveToInvDelay < 5);

				player.giveBlockToInv(getDrop());
				Inventory.initTypes();
			}
		}
		
		if(xa != 0 || ya != 0)
			moveTiledrop(xa, ya);

		// While its tile is solid, speed grows by 0.1 per update, so y drops by 0.1, 0.3, 0.6 in
		// total; speed resets once the tile is not solid.
		if(player.getGrid().getTile((int)x / Artist.TILE_SIZE, (int)y / Artist.TILE_SIZE).getType().solid) {
			speed += 0.1f;
			y -= speed;
		} else speed = 0;
	}


	private float speed = 0;
	private int bobSpeed = 1 + (new Random().nextInt(6));

	@Override
	public void draw() {
		if(onGround) {
			// The bob offset is a sine over each wall-clock second times bobSpeed (1..6 pixels),
			// plus a fixed 6-pixel shift; the four thin quads edge the 16 pixel square.
			Artist.drawQuad(texture, x, (-6) + (int)(y + Math.sin(((double)System.currentTimeMillis()%1000 / 1000f * Math.PI * 2)) * bobSpeed), 16, 16);

			//Top
			Artist.drawQuad(0f, 0f, 0f, 1f, x, (-6) + (int) (y + Math.sin(((double) System.currentTimeMillis() % 1000 / 1000f * Math.PI * 2)) * bobSpeed), 16, 2);
			//Left
			Artist.drawQuad(0f, 0f, 0f, 1f, x, (-6) + (int) (y + Math.sin(((double) System.currentTimeMillis() % 1000 / 1000f * Math.PI * 2)) * bobSpeed), 2, 16);
			//Bottom
			Artist.drawQuad(0f, 0f, 0f, 1f, x, (-6) + (int) (y + Math.sin(((double) System.currentTimeMillis() % 1000 / 1000f * Math.PI * 2)) * bobSpeed) + 14, 16, 2);
			//Right
			Artist.drawQuad(0f, 0f, 0f, 1f, x + 14, (-6) + (int) (y + Math.sin(((double) System.currentTimeMillis() % 1000 / 1000f * Math.PI * 2)) * bobSpeed), 2, 16);

		} else {
			Artist.drawQuad(texture, x, y, 16, 16);

			//Top
			Artist.drawQuad(0f, 0f, 0f, 1f, x, y, 16, 2);
			//Left
			Artist.drawQuad(0f, 0f, 0f, 1f, x, y, 2, 16);
			//Bottom
			Artist.drawQuad(0f, 0f, 0f, 1f, x, y + 14, 16, 2);
			//Right
			Artist.drawQuad(0f, 0f, 0f, 1f, x + 14, y, 2, 16);
		}
	}
	
	public TileType getDrop() {
		return type;
	}
}
