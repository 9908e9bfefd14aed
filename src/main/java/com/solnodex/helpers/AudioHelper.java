/*
 * Loads Slick OpenAL audio through ResourceLoader, printing any IOException and returning null;
 * quickLoad turns a bare name into sounds/<name>.wav.
 */
package com.solnodex.helpers;

import java.io.IOException;
import java.io.InputStream;

import org.newdawn.slick.openal.Audio;
import org.newdawn.slick.openal.AudioLoader;
import org.newdawn.slick.util.ResourceLoader;

public class AudioHelper {
	
	public static Audio loadAudio(String path, String audioType) {
		Audio audio = null;
		try (InputStream in = ResourceLoader.getResourceAsStream(path)) {
			audio = AudioLoader.getAudio(audioType, in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return audio;
	}
	
	public static Audio quickLoad(String name) {
		return loadAudio("sounds/" + name + ".wav", "WAV");
	}
}
