package com.solnodex.helpers;

public class Clock {
	
	private static long lastFrame = System.nanoTime();
	private static long lastSecond = lastFrame;
	
	// The last frame's length in tenths of a second
	private static float delta = 0;
	
	private static int frames = 0;
	private static int fps = 0;
	
	// Called once a frame
	public static void update() {
		long now = System.nanoTime();
		delta = (now - lastFrame) / 1000000f * 0.01f;
		lastFrame = now;
		
		// Count the frames of the last second
		frames++;
		if (now - lastSecond >= 1000000000L) {
			fps = frames;
			frames = 0;
			lastSecond = now;
		}
	}
	
	public static float delta() {
		return delta;
	}
	
	public static float delta(float f) {
		return delta * f;
	}
	
	public static int getFPS() {
		return fps;
	}
}
