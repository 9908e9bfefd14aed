package com.solnodex.mob;

import com.solnodex.entity.Entity;
import com.solnodex.helpers.Artist;

/**
 * Base for entities that move against the tile grid. dir is set by the move methods and read by
 * subclasses when choosing sprites.
 */
public abstract class Mob extends Entity {

	protected boolean moving = false;
	protected int dir = 1; //0 == up, 1 == down, 2 == left, 3 == right

	/**
	 * Primary function needed to move any Entity
	 *
	 * This first takes the inputs, xa and ya, and checks to see if they are 0. If they are both not 0 the function
	 * calls itself on each of them individually, moving along the x-axis first and then along the y-axis.
	 *
	 * A movement larger than 1 is done in steps of 1 in the direction of the movement, until only 1 or less
	 * is left, which is then moved as well.
	 *
	 * Each step is passed to collision. If it collides with a tile then the Entity doesn't move for that step,
	 * if it doesn't collide with a tile then the Entity moves in the given direction.
	 *
	 * @param xa distance to move along x-axis
	 * @param ya distance to move along y-axis
	 */
	public void move(float xa, float ya) {
		// Each axis is moved and tested on its own, x before y, so a block on one axis does not
		// cancel movement on the other.
		if(xa != 0 && ya != 0) {
			move(xa, 0);
			move(0, ya);
			return;
		}

		// Only horizontal movement changes dir here, so a purely vertical move keeps the last left
		// or right facing.
		if(xa > 0) dir = 3;
		if(xa < 0) dir = 2;

		// Unit steps keep a long move from jumping over a tile. For example, 2.5 is moved as 1, 1
		// and then 0.5. A blocked step still uses up its distance, so the entity just stops short.
		while(xa != 0) {
			if(Math.abs(xa) > 1) {
				if(!collision(sign(xa), ya))
					this.x += sign(xa);
				xa -= sign(xa);
			} else {
				if(!collision(sign(xa), ya))
					this.x += xa;
				xa = 0;
			}
		}

		// xa is 0 by now, so each vertical step is tested on y alone.
		while(ya != 0) {
			if(Math.abs(ya) > 1) {
				if(!collision(xa, sign(ya)))
					this.y += sign(ya);
				ya -= sign(ya);
			} else {
				if(!collision(xa, sign(ya)))
					this.y += ya;
				ya = 0;
			}
		}
	}

	// Returns the sign of the value: -1 for negative, 1 otherwise
	private double sign(double value) {
		// Zero counts as positive, but the callers only pass non-zero values.
		if(value < 0) return -1;
		return 1;
	}

	/**
	 * Checks if the tile Entity is trying to move to can collide
	 *
	 * At the beginning of the function false is set to the event boolean, this is returned at the end
	 *
	 * This takes in the value of xa and ya which are the values it need to move, this function then check where
	 * it is trying to move to.
	 *
	 * It finds the tile to check for each of the four corners of the Entity, offset by xa and ya and divided
	 * by the tile size of 64. If any of these tiles is solid then it returns true for the event.
	 *
	 * @param xa amount to move along x-axis
	 * @param ya amount to move along y-axis
	 * @return true if the tile can collide with anything
	 */
	protected boolean collision(double xa, double ya) {
		boolean event = false;

		// c%2 picks the horizontal corner and c/2 the vertical one. Corners 0 and 2 round x down
		// and corners 0 and 1 round y down; the others round up.
		for(int c = 0; c < 4; c++) {
			double xt = (x + xa - ((c%2) * 40) + 20) / Artist.TILE_SIZE;
			double yt = (y + ya - ((c/2) * (16)) / 64) / Artist.TILE_SIZE;

			int ix = (int) Math.ceil(xt);
			int iy = (int) Math.ceil(yt);
			if(c%2 == 0)
				ix = (int) Math.floor(xt);
			if(c/2 == 0)
				iy = (int) Math.floor(yt);

			if (getGrid().getTile(ix, iy).getType().solid) event = true;
		}

		return event;
	}

	/**
	 * Same corner test as collision, but it reports liquid tiles instead of solid ones.
	 */
	protected boolean collisionLiquid(double xa, double ya) {
		boolean event = false;

		for(int c = 0; c < 4; c++) {
			double xt = (x + xa - ((c%2) * 40) + 20) / Artist.TILE_SIZE;
			double yt = (y + ya - ((c/2)/64)) / Artist.TILE_SIZE;

			int ix = (int) Math.ceil(xt);
			int iy = (int) Math.ceil(yt);
			if(c%2 == 0)
				ix = (int) Math.floor(xt);
			if(c/2 == 0)
				iy = (int) Math.floor(yt);

			if (getGrid().getTile(ix, iy).getType().liquid) event = true;
		}

		return event;
	}

	@Override
	public abstract void update();
	@Override
	public abstract void draw();

	public int getDir() {
		return dir;
	}

	public void setDir(int dir) {
		this.dir = dir;
	}

	public void moveAnimal(float xa, float ya) {
		if(xa != 0 && ya != 0) {
			moveAnimal(xa, 0);
			moveAnimal(0, ya);
			return;
		}

		if(xa > 0) dir = 3;
		if(xa < 0) dir = 2;

		while(xa != 0) {
			if(Math.abs(xa) > 1) {
				if(!collisionAnimal(sign(xa), ya))
					this.x += sign(xa);
				xa -= sign(xa);
			} else {
				if(!collisionAnimal(sign(xa), ya))
					this.x += xa;
				xa = 0;
			}
		}

		while(ya != 0) {
			if(Math.abs(ya) > 1) {
				if(!collisionAnimal(xa, sign(ya)))
					this.y += sign(ya);
				ya -= sign(ya);
			} else {
				if(!collisionAnimal(xa, sign(ya)))
					this.y += ya;
				ya = 0;
			}
		}
	}

	protected boolean collisionAnimal(double xa, double ya) {
		boolean event = false;

		for(int c = 0; c < 4; c++) {
			// The corner offsets are only 0 or 1 pixel, because (c%2)*16/16 is 0 or 1. The test is
			// close to the point (x+xa, y+ya), rounded down and up to tile indices.
			double xt = (x + xa - ((c%2) * 16)/16) / Artist.TILE_SIZE;
			double yt = (y + ya - ((c/2) * 16)/16) / Artist.TILE_SIZE;

			int ix = (int) Math.ceil(xt);
			int iy = (int) Math.ceil(yt);
			if(c%2 == 0)
				ix = (int) Math.floor(xt);
			if(c/2 == 0)
				iy = (int) Math.floor(yt);

			if (getGrid().getTile(ix, iy).getType().solid) event = true;
		}

		return event;
	}

	public void moveTiledrop(float xa, float ya) {
		if(xa != 0 && ya != 0) {
			moveTiledrop(xa, 0);
			moveTiledrop(0, ya);
			return;
		}

		// Unlike move, the facing here follows vertical motion: 1 when falling, 0 when rising.
		if(ya > 0) dir = 1;
		if(ya < 0) dir = 0;

		while(xa != 0) {
			if(Math.abs(xa) > 1) {
				if(!collisionTiledrop(sign(xa), ya))
					this.x += sign(xa);
				xa -= sign(xa);
			} else {
				if(!collisionTiledrop(sign(xa), ya))
					this.x += xa;
				xa = 0;
			}
		}

		while(ya != 0) {
			if(Math.abs(ya) > 1) {
				if(!collisionTiledrop(xa, sign(ya)))
					this.y += sign(ya);
				ya -= sign(ya);
			} else {
				if(!collisionTiledrop(xa, sign(ya)))
					this.y += ya;
				ya = 0;
			}
		}
	}

	protected boolean collisionTiledrop(double xa, double ya) {
		boolean event = false;

		for(int c = 0; c < 4; c++) {
			// xa is not used here. Only the tile column holding x is checked, at the rows for y+ya
			// (rounded down) and y+ya-48 (rounded up).
			double yt = (y + ya - ((c/2) * (3*16))) / Artist.TILE_SIZE;

			int iy = (int) Math.ceil(yt);
			if(c/2 == 0)
				iy = (int) Math.floor(yt);

			if (getGrid().getTile((int)x / Artist.TILE_SIZE, iy).getType().solid) event = true;
		}

		return event;
	}
}
