/*
 * Keeps the live animal and monster lists and, on each update, may add one Pig and one Zombie near
 * the player. It then updates every mob and drops the ones marked removed. Spawning is gated by a
 * timer, a random modulus and a per-kind cap, and monsters also need night; counts rise on spawn
 * and fall on removal.
 */
package com.solnodex.mob;

import com.solnodex.helpers.Artist;
import com.solnodex.helpers.Clock;
import com.solnodex.sky.Sky;
import com.solnodex.tile.TileGrid;
import com.solnodex.tile.TileType;

import java.util.ArrayList;
import java.util.Random;

public class MobSpawner {
	private TileGrid grid;
	private Random random = new Random();

	private int maximumAnimals = 20;
	private int currentAnimals = 0;
	private int maximumMonsters = 15;
	private int currentMonsters = 0;

	private float spawnTimeAnimal;
	private float spawnTimeMonster;

	public ArrayList<Mob> animals = new ArrayList<Mob>();
	public ArrayList<Mob> monsters = new ArrayList<Mob>();

	public MobSpawner(TileGrid grid) {
		this.grid = grid;
	}

	public void draw() {
		for(Mob m : animals) {
			m.draw();
		}
		for(Mob m : monsters) {
			m.draw();
		}
	}

	public void update(Player player) {
		if(Artist.paused) return;

		// Tile window around the player, clamped to the grid below; x1 and y1 are exclusive loop
		// bounds.
		int x0 = (int) Player.xPlayerPos - 1;
		int x1 = (int) Player.xPlayerPos + ((Artist.getWidth()+128)/Artist.TILE_SIZE);
		int y0 = (int) Player.yPlayerPos - 1;
		int y1 = (int) Player.yPlayerPos + ((Artist.getHeight()+64) / Artist.TILE_SIZE);

		if (x0 < 0) x0 = 0;
		if (y0 < 0) y0 = 0;
		if(x1 >= grid.getTilesWide()) x1 = grid.getTilesWide();
		if(y1 >= grid.getTilesHigh()) y1 = grid.getTilesHigh();

		//Animal Spawning
		spawnTimeAnimal += Clock.delta(5.8f);

		if(spawnTimeAnimal >= Integer.MAX_VALUE) {
			spawnTimeAnimal = 0;
		}

		// Spawns when the floored timer is a multiple of a fresh random 400..699, e.g. 1200 with
		// 600; a floored timer of 0 always passes.
		if(Math.floor(spawnTimeAnimal) % ((random.nextInt(300)) + 400) == 0 && currentAnimals < maximumAnimals) {
			try {
				spawnAnimal: for (int x = x0; x < x1; x++) {
					for (int y = y0; y < y1; y++) {
						// The bound x1 - x + 6 is always positive since x < x1, so the candidate
						// lies from x to x1 + 5, possibly past the window; any exception in the
						// search ends this tick's attempt with no spawn.
						int xx = x + random.nextInt(x1 - x - 6 + 12);
						int yy = y + random.nextInt(y1 - y - 6 + 12);
						int id = random.nextInt(Integer.MAX_VALUE - 1);
						// A spot needs air with a solid, non-air tile directly below it; the
						// labeled break leaves both loops after the first spawn.
						if (grid.getTile(xx, yy).getType() == TileType.AIR && grid.getTile(xx, yy + 1).getType() != TileType.AIR && grid.getTile(xx, yy + 1).getType().solid) {
							animals.add(new Pig(id, grid.getTile(xx, yy), grid, player));
							currentAnimals++;
							break spawnAnimal;
						}
					}
				}
			} catch(Exception e) {
			}
		}

		//Monster Spawning
		spawnTimeMonster += Clock.delta(5.8f);

		if(spawnTimeMonster >= Integer.MAX_VALUE) {
			spawnTimeMonster = 0;
		}

		if(Math.floor(spawnTimeMonster) % ((random.nextInt(350)) + 200) == 0 && currentMonsters < maximumMonsters && Sky.time == Sky.night) {
			try {
				spawnMonster: for (int x = x0; x < x1; x++) {
					for (int y = y0; y < y1; y++) {
						int xx = x + random.nextInt(x1 - x - 6 + 12);
						int yy = y + random.nextInt(y1 - y - 6 + 12);
						int id = random.nextInt(Integer.MAX_VALUE - 1);
						if (grid.getTile(xx, yy).getType() == TileType.AIR && grid.getTile(xx, yy + 1).getType() != TileType.AIR && grid.getTile(xx, yy + 1).getType().solid) {
							monsters.add(new Zombie(id, grid.getTile(xx, yy), grid, player));
							currentMonsters++;
							break spawnMonster;
						}
					}
				}
			} catch(Exception e) {
			}
		}

		for(Mob m : animals) {
			m.update();
		}
		for(Mob m : monsters) {
			m.update();
		}

		// Removal runs after the update loops and steps i back after each remove so the element
		// shifted into slot i is checked too.
		for(int i = 0; i < animals.size(); i++) {
			if(animals.get(i).isRemoved()) {
				animals.remove(i--);
				currentAnimals--;
			}
		}
		for(int i = 0; i < monsters.size(); i++) {
			if(monsters.get(i).isRemoved()) {
				monsters.remove(i--);
				currentMonsters--;
			}
		}
	}
}
