package com.solnodex.mob;

import static org.junit.Assert.*;

import com.solnodex.GameTestBase;
import com.solnodex.helpers.Artist;
import com.solnodex.helpers.Clock;
import com.solnodex.sky.Sky;
import com.solnodex.tile.TileType;

import org.junit.After;
import org.junit.Test;

public class MobTest extends GameTestBase {

	@After
	public void day() {
		// Sky.time is static, so a test that ends at night would otherwise pass the night on to
		// the next test.
		Sky.time = Sky.day;
	}

	// Three presses of the left button on the mob, then one more update
	private void hitThreeTimes(Mob mob) {
		frames(1);
		aim((int) mob.getX() / 64, (int) mob.getY() / 64);
		frames(1);
		for (int i = 0; i < 3; i++) {
			assertFalse(mob.isRemoved());
			button(0, true);
			// The mob is updated after the press and again after the release, so each hit is seen.
			// The update after the loop is the one that removes it.
			mob.update();
			button(0, false);
			mob.update();
		}
		mob.update();
		assertTrue(mob.isRemoved());
	}

	@Test
	public void pigsSpawnNearThePlayerAndThreeHitsKillOne() {
		newGame(20);
		frames(1);
		// The spawn timer starts at a spawning moment: keep it there with a frame of no length
		set(Clock.class, "delta", 0f);
		game.spawner.update(game.player);
		assertEquals(1, game.spawner.animals.size());
		Mob spawned = game.spawner.animals.get(0);
		// In the air over solid ground, within the screen's tiles and a few beyond
		int x = (int) spawned.getX() / 64, y = (int) spawned.getY() / 64;
		assertEquals(TileType.AIR, tile(x, y));
		assertTrue(game.grid.getTile(x, y + 1).getType().solid);
		// The spawn may lie up to 8 tiles past the window's width.
		assertTrue(x < Artist.getWidth() / 64 + 8);

		hitThreeTimes(new Pig(1, game.grid.getTile(7, 9), game.grid, game.player));
	}

	@Test
	public void zombiesChaseThePlayerByNightAndWalkOffAndVanishByDay() {
		newGame(20);
		Sky.time = Sky.night;
		Zombie zombie = new Zombie(1, game.grid.getTile(12, 9), game.grid, game.player);
		frames(1);
		// About 30 frames of 16 ms. The zombie starts at tile 12 and the player at tile 5, so it
		// should move left by more than 20 pixels.
		for (int i = 0; i < 30; i++) {
			Clock.update();
			zombie.update();
			sleep();
		}
		assertTrue(zombie.getX() < 12 * 64 - 20);

		Sky.time = Sky.day;
		// This allows up to 300 frames. The zombie is removed only once it has walked past the
		// window's right edge.
		for (int i = 0; i < 300 && !zombie.isRemoved(); i++) {
			Clock.update();
			zombie.update();
			sleep();
		}
		assertTrue(zombie.isRemoved());
		assertTrue(zombie.getX() > Artist.getWidth());

		hitThreeTimes(new Zombie(2, game.grid.getTile(7, 9), game.grid, game.player));
	}

	private static void sleep() {
		try {
			Thread.sleep(16);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
