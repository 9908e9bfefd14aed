/*
 * Tests of the Sky alone, without a game: its switch between day and night, and its three hill
 * pieces scrolling with the clock. Each test leaves the hills still and the time at day.
 */
package com.solnodex.sky;

import static org.junit.Assert.*;

import com.solnodex.GameTestBase;
import com.solnodex.helpers.Artist;
import com.solnodex.helpers.Clock;
import com.solnodex.inventory.Inventory;

import org.junit.After;
import org.junit.Test;

public class SkyTest extends GameTestBase {

	@After
	public void stopScrolling() {
		// Stops the hills so that skies built by later tests don't scroll.
		Sky.SCROLL_SPEED_GRASSHILL = 0;
		Sky.time = Sky.day;
	}

	@Test
	public void dayTurnsToNightAndBack() {
		Artist.paused = false;
		Inventory.isOpen = false;
		Sky.time = Sky.day;
		Sky sky = new Sky();
		// Setting dayFrame to dayTime makes the next update switch the time.
		sky.dayFrame = sky.dayTime;
		sky.update();
		assertEquals(Sky.night, Sky.time);
		sky.dayFrame = sky.dayTime;
		sky.update();
		assertEquals(Sky.day, Sky.time);
	}

	@Test
	public void theHillsScrollAgainstTheWalkAndStillCoverTheScreenAfterWrapping() throws Exception {
		Artist.paused = false;
		Inventory.isOpen = false;
		// Both directions of scroll. Each frame, the left edge of a piece is its tail minus its
		// width, and the three pieces together must span from 0 to the window's width after every
		// wrap.
		for (float speed : new float[] { -200, 200 }) {
			Sky sky = new Sky();
			Background middle = (Background) get(Sky.class, sky, "grassHillMiddle");
			Sky.SCROLL_SPEED_GRASSHILL = speed;
			Clock.update();
			float start = middle.getTailX();
			boolean moved = false;
			for (int i = 0; i < 60; i++) {
				Thread.sleep(16);
				Clock.update();
				sky.draw();
				moved |= middle.getTailX() != start;
				float left = Float.MAX_VALUE, right = -Float.MAX_VALUE;
				for (String name : new String[] { "grassHillLeft", "grassHillMiddle", "grassHillRight" }) {
					Background piece = (Background) get(Sky.class, sky, name);
					left = Math.min(left, piece.getTailX() - piece.getWidth());
					right = Math.max(right, piece.getTailX());
				}
				assertTrue(left <= 0 && right >= Artist.getWidth());
			}
			assertTrue(moved);
		}
	}
}
