package com.solnodex.sky;

import static com.solnodex.helpers.Artist.quickLoad;

import com.solnodex.helpers.Artist;
import com.solnodex.helpers.Clock;
import com.solnodex.inventory.Inventory;
import com.solnodex.mob.Player;

import java.util.ArrayList;
import java.util.Random;

import org.newdawn.slick.Color;
import org.newdawn.slick.opengl.Texture;

/**
 * Runs the day/night cycle. It flips time every dayTime units, fades sky colours and light toward
 * the new phase, and manages stars, clouds and the scrolling hills.
 */
public class Sky {

	private Random random = new Random();

	public static byte day = 0;
	public static byte night = 1;

	/**
	 * Static, so every reader, including zombies, sees the same phase.
	 */
	public static byte time = day;

	// The background colour of the sky
	public float dayR = 81f / 255f;
	public float dayG = 126f / 255f;
	public float dayB = 198f / 255f;

	// The lighter one
	public float dayR2 = 170f / 255f;
	public float dayG2 = 217f / 255f;
	public float dayB2 = 255f / 255f;

	// Night
	public float nightR = 0f / 255f;
	public float nightG = 0f / 255f;
	public float nightB = 17f / 255f;

	// The lighter one
	public float nightR2 = 0.0f;
	public float nightG2 = 0.0f;
	public float nightB2 = 142f / 255f;

	public float r = dayR;
	public float g = dayG;
	public float b = dayB;
	public float r2 = dayR2;
	public float g2 = dayG2;
	public float b2 = dayB2;

	public float dayFrame = 0.0f;
	public float dayTime = 7000;

	public float changeFrame = 0.0f;
	/**
	 * Colour and light fades step once per changeTime units, not every frame.
	 */
	public float changeTime = 8.0f;

	public static float light1 = 0f;
	public static float light = light1;
	public static float light2 = 0.6f;

	// Array(List) of stars that are generated
	private ArrayList<Star> stars = new ArrayList<Star>();

	// True once all the stars for this night have been generated
	private boolean generatedStars = false;

	// Array/List of clouds that are generated
	private ArrayList<Cloud> clouds = new ArrayList<Cloud>();

	private Texture sun;
	private Texture moon;

	private Background grassHillLeft;
	private Background grassHillMiddle;
	private Background grassHillRight;
	
	private Background grassMountainLeft;
	private Background grassMountainMiddle;
	private Background grassMountainRight;

	public static float SCROLL_SPEED_GRASSHILL = 0.0f;
	public static float SCROLL_SPEED_GRASSMOUNTAIN = 0.0f;

	private Texture grass_hill;
	private Texture grass_mountain;

	public Sky() {
		sun = quickLoad("sunmoon/sun");
		moon = quickLoad("sunmoon/moon");
		
		grass_hill = quickLoad("backgrounds/grass_hill");
		grassHillMiddle = new Background(0.0f, 220, 1024, 720, SCROLL_SPEED_GRASSHILL);
		// Side panels sit one tail-width either side of the middle, each shifted one pixel toward
		// it.
		grassHillLeft = new Background(-grassHillMiddle.getTailX() + 1, 220, 1024, 720, SCROLL_SPEED_GRASSHILL);
		grassHillRight = new Background(grassHillMiddle.getTailX() - 1, 220, 1024, 720, SCROLL_SPEED_GRASSHILL);
		
		grass_mountain = quickLoad("backgrounds/grass_mountain");
		grassMountainMiddle = new Background(0.0f, 50, 1024, 720, SCROLL_SPEED_GRASSMOUNTAIN);
		grassMountainLeft = new Background(-grassMountainMiddle.getTailX() + 1, 50, 1024, 720, SCROLL_SPEED_GRASSMOUNTAIN);
		grassMountainRight = new Background(grassMountainMiddle.getTailX() - 1, 50, 1024, 720, SCROLL_SPEED_GRASSMOUNTAIN);

		// time is static and may already be night when a Sky is built, so the colours snap to the
		// current phase.
		if (time == day) {
			r = dayR;
			g = dayG;
			b = dayB;
			r2 = dayR2;
			g2 = dayG2;
			b2 = dayB2;

			light = light1;

		} else if (time == night) {
			r = nightR;
			g = nightG;
			b = nightB;
			r2 = nightR2;
			g2 = nightG2;
			b2 = nightB2;

			light = light2;
		}
	}

	private int skyAddTimer = 0;
	/**
	 * Timers that slow down adding and removing stars: a star is only
	 * added or removed when the timer is an even number.
	 */
	private int skyRemoveTimer = 0;

	public void update() {
		// The whole cycle freezes while the player is dead, the inventory is open or the game is
		// paused.
		if (!Player.isDead() && !Inventory.isOpen && !Artist.paused) {
			// Pre-sunset
			if (dayFrame >= dayTime) {
				if (time == day)
					time = night;
				else if (time == night)
					time = day;

				dayFrame = 0.0f;
			} else {
				dayFrame += Clock.delta(5.8f);
			}

			if (changeFrame >= changeTime) {
				if (time == day) {
					// Each step can pass the target by up to one step. The checks then stop
					// further steps in that direction.
					if (light > light1)
						light -= Clock.delta(5.8f) * 0.01f;
					if (r < dayR)
						r += Clock.delta(5.8f) * 0.02f;
					if (g < dayG)
						g += Clock.delta(5.8f) * 0.02f;
					if (b < dayB)
						b += Clock.delta(5.8f) * 0.02f;

					if (r2 < dayR2)
						r2 += Clock.delta(5.8f) * 0.02f;
					if (g2 < dayG2)
						g2 += Clock.delta(5.8f) * 0.02f;
					if (b2 < dayB2)
						b2 += Clock.delta(5.8f) * 0.02f;

				} else if (time == night) {
					if (light < light2)
						light += Clock.delta(5.8f) * 0.01f;
					if (r > nightR)
						r -= Clock.delta(5.8f) * 0.02f;
					if (g > nightG)
						g -= Clock.delta(5.8f) * 0.02f;
					if (b > nightB)
						b -= Clock.delta(5.8f) * 0.02f;

					if (r2 > nightR2)
						r2 -= Clock.delta(5.8f) * 0.02f;
					if (g2 > nightG2)
						g2 -= Clock.delta(5.8f) * 0.02f;
					if (b2 > nightB2)
						b2 -= Clock.delta(5.8f) * 0.02f;
				}

				changeFrame = 0.0f;
			} else {
				changeFrame += Clock.delta(5.8f);
			}

			// Night
			if (time == night) {

				// Gimmie some stars!
				if (!generatedStars) {
					
					// Points with y of 260 or more are thrown away in generateStar, so fewer than
					// half of the attempts add a star.
					skyAddTimer++;
					if (skyAddTimer % 2 == 0)
						generateStar();
					
					/**
					 * Once there is more than 250 stars currently in the list
					 * then don't add anymore
					 */
					if (stars.size() > 250)
						generatedStars = true;

					// While stars are still being built up, this return also skips cloud spawning
					// and removal.
					return;
				}
			}

			// Day, so the stars need to be removed
			if (time == day) {
				// Remove all the stars
				
				skyRemoveTimer++;
				if (skyRemoveTimer % 2 == 0)
					removeStar();
				

				// If the stars array is empty, then reset the bool so we can
				// regenerate them
				// when its night!
				if (stars.isEmpty())
					generatedStars = false;
			}

			// Generate
			generateClouds();
			removeClouds();
		}

	}

	/** Creates a star at a random x, y, size */
	public void generateStar() {
		// y covers the full height, but only y < 260 is kept, which holds stars near the 250-pixel
		// gradient.
		float x = random.nextFloat() * Artist.getWidth();
		float y = random.nextFloat() * Artist.getHeight();
		float trans = (float) Math.random();
		// Sizes 1 to 3 pixels.
		int size = 1 + random.nextInt(3);

		if (y < 260)
			stars.add(new Star(x, y, trans, size));
	}

	public void removeStar() {
		if (!stars.isEmpty())
			stars.remove(stars.get(stars.size() - 1));
	}

	public void generateClouds() {
		// Ten of 5000 outcomes (0 to 9) spawn a cloud, a 0.2% chance per update.
		if (random.nextInt(5000) <= 9) {
			// -192 equals the 64 * 3 base width, so the cloud starts just off the left edge.
			float x = -192;
			// take current height divide by 5.5 to add cloud height
			float y = 64 + random.nextFloat() * Artist.getHeight() / 5.5f;
			int shape = random.nextInt(3);
			// 0 = Big Cloud
			// 1 = Medium Cloud
			// 2 = Small Cloud

			clouds.add(new Cloud(x, y, shape));
		}
	}

	public void removeClouds() {
		// c-- after a removal keeps the index on the element that shifted into slot c.
		for (int c = 0; c < clouds.size(); c++) {
			if (clouds.get(c).isRemoved())
				clouds.remove(c--);
		}
	}

	public void draw() {
		Artist.drawGradientDown(new Color(r, g, b, 1.0f), new Color(r2, g2, b2, 1.0f), 0, 0, Artist.getWidth(), 250);

		// Draw the stars
		for (Star s : stars)
			s.draw();
		// If it is day, draw the sun
		if (time == day)
			drawSun();

		// If it is night, draw the moon
		if (time == night)
			drawMoon();

		// Update and draw all the clouds
		for (Cloud c : clouds) {
			// Clouds move here in draw, while update only drops the ones flagged removed.
			c.update();
			c.draw();
		}

		// Mountains are drawn before hills, so the hills appear in front.
		updateGrassMountain();
		updateGrassHill();
	}

	private float angleSun = 0.0f;
	private float xSun = 0.0f;
	private float ySun = 0.0f;

	private void drawSun() {
		if (time == day)
			angleSun = (dayFrame / dayTime) * 109 + 206;

		if (angleSun > 325)
			angleSun -= 325;


		xSun = (float) (Math.cos(Math.toRadians(angleSun)) * Artist.getHeight())
				+ Artist.getWidth() / 2;
		ySun = (float) (Math.sin(Math.toRadians(angleSun)) * Artist.getHeight()
				+ Artist.getHeight());

		Artist.drawQuad(sun, xSun, ySun, 128, 128);
	}
	
	private float angleMoon = 0.0f;
	private float xMoon = 0.0f;
	private float yMoon = 0.0f;

	private void drawMoon() {
		if (time == night)
			angleMoon = (dayFrame / dayTime) * 109 + 206;

		if (angleSun > 325)
			angleMoon -= 325;


		xMoon = (float) (Math.cos(Math.toRadians(angleMoon)) * Artist.getHeight())
				+ Artist.getWidth() / 2;
		yMoon = (float) (Math.sin(Math.toRadians(angleMoon)) * Artist.getHeight()
				+ Artist.getHeight());

		Artist.drawQuad(moon, xMoon, yMoon, 64, 64);
	}

	private void updateGrassHill() {

		if (!Inventory.isOpen && !Artist.paused) {
			// Velocity X position
			grassHillLeft.velocity.setX(SCROLL_SPEED_GRASSHILL);
			grassHillMiddle.velocity.setX(SCROLL_SPEED_GRASSHILL);
			grassHillRight.velocity.setX(SCROLL_SPEED_GRASSHILL);
	
			grassHillLeft.update();
			grassHillMiddle.update();
			grassHillRight.update();
		}
		
		
		
		// Panels are still drawn while paused; only their movement stops.
		grassHillLeft.draw(grass_hill);
		grassHillMiddle.draw(grass_hill);
		grassHillRight.draw(grass_hill);

		// If the left has scrolled completely off the screen, it will be reset
		// to the right
		if (grassHillLeft.isScrolledRight()) {
			grassHillLeft.reset(-grassHillLeft.getWidth() + 1);
			grassHillMiddle.reset(0);
			grassHillRight.reset(grassHillMiddle.getTailX() - 1);
		}

		if (grassHillMiddle.isScrolledLeft()) {
			grassHillMiddle.reset(grassHillRight.getTailX() - 1);
			grassHillLeft.reset(-Artist.getWidth() + 1);
		} else if (grassHillRight.isScrolledLeft()) {
			grassHillRight.reset(grassHillMiddle.getTailX() - 1);
			grassHillLeft.reset(-Artist.getWidth() + 1);
		}
	}
	
	private void updateGrassMountain() {

		if (!Inventory.isOpen && !Artist.paused) {
			// Velocity X position
			grassMountainLeft.velocity.setX(SCROLL_SPEED_GRASSMOUNTAIN);
			grassMountainMiddle.velocity.setX(SCROLL_SPEED_GRASSMOUNTAIN);
			grassMountainRight.velocity.setX(SCROLL_SPEED_GRASSMOUNTAIN);
	
			grassMountainLeft.update();
			grassMountainMiddle.update();
			grassMountainRight.update();
		}
		
		
		
		grassMountainLeft.draw(grass_mountain);
		grassMountainMiddle.draw(grass_mountain);
		grassMountainRight.draw(grass_mountain);

		// If the left has scrolled completely off the screen, it will be reset
		// to the right
		if (grassMountainLeft.isScrolledRight()) {
			grassMountainLeft.reset(-grassMountainLeft.getWidth() + 1);
			grassMountainMiddle.reset(0);
			grassMountainRight.reset(grassMountainMiddle.getTailX() - 1);
		}

		if (grassMountainMiddle.isScrolledLeft()) {
			grassMountainMiddle.reset(grassMountainRight.getTailX() - 1);
			grassMountainLeft.reset(-Artist.getWidth() + 1);
		} else if (grassMountainRight.isScrolledLeft()) {
			grassMountainRight.reset(grassMountainMiddle.getTailX() - 1);
			grassMountainLeft.reset(-Artist.getWidth() + 1);
		}
	}
}
