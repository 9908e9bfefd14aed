package com.solnodex;

import com.solnodex.helpers.Artist;
import com.solnodex.helpers.Clock;
import com.solnodex.statemanager.StateManager;

import org.lwjgl.openal.AL;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

public class Main {

	public static void main(String[] args) {
		Artist.beginSession();
		new StateManager();

		while (!Display.isCloseRequested()) {
			GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
			Clock.update();
			StateManager.update();
			Display.update();
			Display.sync(60);
		}

		// Saves a world that is in play; the program ends once it is written
		StateManager.end();
		Display.destroy();
		AL.destroy();
	}

}
