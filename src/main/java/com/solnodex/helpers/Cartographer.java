/*
 * Saves and restores a map and the player's position as comma-separated text under a per-OS
 * .treasureseeker/saves folder in the user's home or, on Windows, APPDATA. Each map writes two
 * files: one holding every tile's TileType ordinal, column by column, and a companion named with
 * _data0 holding player x, y and direction. saveMap writes on a new thread and raises
 * Artist.paused and Artist.savingMap until it ends; loadMap runs on the calling thread and skips
 * either file that does not exist, leaving the grid or player unchanged.
 */
package com.solnodex.helpers;

import com.solnodex.statemanager.Game;
import com.solnodex.tile.Tile;
import com.solnodex.tile.TileType;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class Cartographer {
	
	public static void saveMap(final String mapName, final Game game) {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				Artist.savingMap = true;
				Artist.paused = true;
				System.out.println("Saving map " + mapName + "...");
				String os = System.getProperty("os.name").toLowerCase();
				File saveDir = new File("");
				// The os.name checks pick the save root: Library/Application Support under home on
				// macOS, the home folder itself on Linux or Unix, and APPDATA on Windows.
				if(os.contains("mac")) {
					saveDir = new File(getUserHome(), "Library/Application Support/" + ".treasureseeker/saves/");
				} else if(os.contains("inux") || os.contains("nix")) {
					saveDir = new File(getUserHome(), ".treasureseeker/saves/");
				} else if(os.contains("win")) {
					saveDir = new File(System.getenv("APPDATA") + "/" + ".treasureseeker/saves/");
				}
				saveDir.mkdirs();
				boolean saved = true;
				File file = new File("");
				if(os.contains("mac")) {
					file = new File(getUserHome(), "Library/Application Support/" + ".treasureseeker/saves/" + mapName);
				} else if(os.contains("inux") || os.contains("nix")) {
					file = new File(getUserHome(), ".treasureseeker/saves/" + mapName);
				} else if(os.contains("win")) {
					file = new File(System.getenv("APPDATA") + "/" + ".treasureseeker/saves/" + mapName);
				}
				try(BufferedWriter bw = new BufferedWriter(new FileWriter(file))) {
					String mapData = "";
					// Columns are written one after another with no line breaks, so the whole grid
					// lands on one line ending in a comma; a 2-column, 3-row grid gives the three
					// x = 0 tiles, then the three x = 1 tiles.
					for(int i = 0; i < game.grid.getTilesWide(); i++) {
						for(int j = 0; j < game.grid.getTilesHigh(); j++) {
							mapData += getTileID(game.grid.getTile(i, j)) + ",";
						}
						bw.write(mapData);
						bw.flush();
						mapData = "";
					}
				} catch (IOException e) {
					e.printStackTrace();
					System.err.println("Saving the map failed!!");
					saved = false;
				}
				String data = "";
				// Coordinates are truncated to int so loadMap can read them back with parseInt.
				data += (int) game.player.getX() + ",";
				data += (int) game.player.getY() + ",";
				data += game.player.getDir() + ",";
				file = new File("");
				if(os.contains("mac")) {
					file = new File(getUserHome(), "Library/Application Support/" + ".treasureseeker/saves/" + mapName + "_data0");
				} else if(os.contains("inux") || os.contains("nix")) {
					file = new File(getUserHome(), ".treasureseeker/saves/" + mapName + "_data0");
				} else if(os.contains("win")) {
					file = new File(System.getenv("APPDATA") + "/" + ".treasureseeker/saves/" + mapName + "_data0");
				}
				try(BufferedWriter bw = new BufferedWriter(new FileWriter(file))) {
					bw.write(data);
				} catch (IOException e) {
					e.printStackTrace();
					System.err.println("Saving the player data failed!!");
					saved = false;
				}
				
				if(saved) System.out.println("Done saving the map " + mapName + "!");
				Artist.paused = false;
				Artist.savingMap = false;
			}
		});
		t.start();
	}
	
	public static void loadMap(String mapName, Game game) {
		
		System.out.println("Loading map " + mapName + "...");
		String os = System.getProperty("os.name").toLowerCase();
		File file = new File("");
		if(os.contains("mac")) {
			file = new File(getUserHome(), "Library/Application Support/" + ".treasureseeker/saves/" + mapName);
		} else if(os.contains("inux") || os.contains("nix")) {
			file = new File(getUserHome(), ".treasureseeker/saves/" + mapName);
		} else if(os.contains("win")) {
			file = new File(System.getenv("APPDATA") + "/" + ".treasureseeker/saves/" + mapName);
		}
		if(file.exists()) {
			try(BufferedReader br = new BufferedReader(new FileReader(file))) {
				// split drops the trailing empty field, so each element is one tile. Index i maps
				// back as x = i / tilesHigh and y = i - x * tilesHigh: with 10 rows, i = 23 gives
				// tile (2,3).
				String[] data = br.readLine().split(",");
				for(int i = 0; i < data.length; i++) {
					int x = i / game.grid.getTilesHigh();
					int y = i - x * game.grid.getTilesHigh();
					game.grid.setTile(x, y, getTileType(data[i]));
				}
			} catch (IOException e) {
				e.printStackTrace();
				System.err.println("Loading the map failed!!");
			}
		}
		file = new File("");
		if(os.contains("mac")) {
			file = new File(getUserHome(), "Library/Application Support/" + ".treasureseeker/saves/" + mapName + "_data0");
		} else if(os.contains("inux") || os.contains("nix")) {
			file = new File(getUserHome(), ".treasureseeker/saves/" + mapName + "_data0");
		} else if(os.contains("win")) {
			file = new File(System.getenv("APPDATA") + "/" + ".treasureseeker/saves/" + mapName + "_data0");
		}
		if(file.exists()) {
			try(BufferedReader br = new BufferedReader(new FileReader(file))) {
				String[] data = br.readLine().split(",");
				// Fields follow saveMap's order: x, y, then direction.
				game.player.teleport(Integer.parseInt(data[0]), Integer.parseInt(data[1]));
				game.player.setDir(Integer.parseInt(data[2]));
			} catch (IOException e) {
				e.printStackTrace();
				System.err.println("Loading the player data failed!!");
			}
		}
	}
	
	/**
	 * Turns a stored ordinal back into a TileType by indexing values(); a null id gives AIR.
	 */
	public static TileType getTileType(String id) {
		return id != null ? TileType.values()[Integer.parseInt(id)] : TileType.AIR;
	}
	
	/**
	 * Stores the type's ordinal, so reordering TileType constants changes what existing saves load
	 * as; a null tile is written as E.
	 */
	public static String getTileID(Tile tile) {
		return tile != null ? String.valueOf(tile.getType().ordinal()) : "E";
	}
	
	private static File getUserHome() {
		return new File(System.getProperty("user.home"));
	}
}
