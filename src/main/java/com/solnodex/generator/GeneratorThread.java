/*
 * Fills a TileGrid with terrain on a background thread: begin stores the grid and starts a thread
 * that executes run. run makes a fixed sequence of passes over every cell and notifies the
 * listener as each stage starts. Each pass builds on the earlier ones (dirt hills, grass edging,
 * stone, coal, cacti, caves, trees, then a border), so their order matters. Listener callbacks
 * arrive on the generator thread, and the grid is changed there with no locking; end waits for the
 * thread to finish.
 */
package com.solnodex.generator;

import com.solnodex.tile.TileGrid;
import com.solnodex.tile.TileType;

public class GeneratorThread implements Runnable {
	private Thread thread;
	private GeneratorListener listener;
	private TileGrid grid;

	public GeneratorThread(GeneratorListener listener){
		this.listener = listener;
	}
	
	public void begin(TileGrid grid){
		// The grid is assigned before start, so the new thread is guaranteed to see it.
		this.grid = grid;
		thread = new Thread(this);
		thread.start();
	}
	
	/**
	 * Blocks until run returns; when called from the generator thread itself, for example inside a
	 * listener callback, it returns at once.
	 */
	public void end(){
		try {
			// The generator's own thread can't wait for itself
			if(thread != Thread.currentThread()) thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void run() {		
		// Mountains: below a quarter of the grid height, each cell has a 4% chance of becoming
		// dirt, and dirt directly above is copied down, so one seed fills the rest of its column.
		listener.generatingMountains();
		for(int x = 0; x < grid.map.length; x++){
			for(int y = 0; y < grid.map[0].length; y++){
				// Out-of-range neighbour lookups throw here and are swallowed, which skips the
				// rest of that cell; every later pass depends on the same behaviour at the grid
				// edges.
				try {
					if(y > (grid.tilesHigh/4)){
						if(Math.random() <= 0.04f){
							grid.setTile(x,y,TileType.DIRT);
						}
						if(grid.map[x][y-1].getType() == TileType.DIRT){
							grid.setTile(x,y,TileType.DIRT);
						}
					}
				} catch (Exception e){
					
				}
			}
		}
		
		// Widens the hills: dirt beside an air cell spreads into it with a 60% chance per side,
		// and dirt above always fills it; rows run top-down and left to right, so new dirt keeps
		// spreading within the same pass.
		for(int y = 0; y < grid.map[0].length; y++){
			for(int x = 0; x < grid.map.length; x++){
				try {
					if(Math.random() >= 0.4f && grid.map[x-1][y].getType() == TileType.DIRT && grid.map[x][y].getType() == TileType.AIR){
						grid.setTile(x,y,TileType.DIRT);
					}
					if(Math.random() >= 0.4f && grid.map[x+1][y].getType() == TileType.DIRT && grid.map[x][y].getType() == TileType.AIR){
						grid.setTile(x,y,TileType.DIRT);
					}
					if(grid.map[x][y-1].getType() == TileType.DIRT && grid.map[x][y].getType() == TileType.AIR){
						grid.setTile(x,y,TileType.DIRT);
					}
				} catch (Exception e){
					
				}
			}
		}
		
		// Slopes the hills: dirt diagonally above spreads in with a 15% chance from the upper left
		// and 20% from the upper right, plus the straight-down fill.
		for(int y = 0; y < grid.map[0].length; y++){
			for(int x = 0; x < grid.map.length; x++){
				try {
					if(Math.random() >= 0.85f && grid.map[x-1][y-1].getType() == TileType.DIRT && grid.map[x][y].getType() == TileType.AIR){
						grid.setTile(x,y,TileType.DIRT);
					}
					if(Math.random() >= 0.8f && grid.map[x+1][y-1].getType() == TileType.DIRT && grid.map[x][y].getType() == TileType.AIR){
						grid.setTile(x,y,TileType.DIRT);
					}
					if(grid.map[x][y-1].getType() == TileType.DIRT && grid.map[x][y].getType() == TileType.AIR){
						grid.setTile(x,y,TileType.DIRT);
					}
				} catch (Exception e){
					
				}
			}
		}
		
		listener.generatingGrass();
		// Turns exposed dirt into a grass variant chosen by which of its four neighbours are air;
		// the first matching branch wins, so fuller exposures are tested first. Dirt with air
		// above and to the right, but not to the left or below, becomes GRASS_TOPRIGHT.
		for(int y = 0; y < grid.map[0].length; y++){
			for(int x = 0; x < grid.map.length; x++){
				try {
					if(grid.map[x][y].getType() == TileType.DIRT && grid.map[x][y-1].getType() == TileType.AIR && grid.map[x][y+1].getType() == TileType.AIR && grid.map[x-1][y].getType() == TileType.AIR && grid.map[x+1][y].getType() == TileType.AIR){
						grid.setTile(x,y,TileType.GRASS);
					} else if(grid.map[x][y].getType() == TileType.DIRT && grid.map[x][y-1].getType() == TileType.AIR && grid.map[x+1][y].getType() == TileType.AIR && grid.map[x-1][y].getType() == TileType.AIR){
						grid.setTile(x,y,TileType.GRASS_TOPALL);
					} else if(grid.map[x][y].getType() == TileType.DIRT && grid.map[x][y-1].getType() == TileType.AIR && grid.map[x+1][y].getType() == TileType.AIR){
						grid.setTile(x,y,TileType.GRASS_TOPRIGHT);
					} else if(grid.map[x][y].getType() == TileType.DIRT && grid.map[x][y-1].getType() == TileType.AIR && grid.map[x-1][y].getType() == TileType.AIR){
						grid.setTile(x,y,TileType.GRASS_TOPLEFT);
					} else if(grid.map[x][y].getType() == TileType.DIRT && grid.map[x][y-1].getType() == TileType.AIR){
						grid.setTile(x,y,TileType.GRASS_TOP);
					} else if(grid.map[x][y].getType() == TileType.DIRT && grid.map[x+1][y].getType() == TileType.AIR && grid.map[x][y+1].getType() == TileType.AIR && grid.map[x][y-1].getType() == TileType.AIR){
						grid.setTile(x,y,TileType.GRASS_RIGHTALL);
					} else if(grid.map[x][y].getType() == TileType.DIRT && grid.map[x-1][y].getType() == TileType.AIR && grid.map[x][y+1].getType() == TileType.AIR && grid.map[x][y-1].getType() == TileType.AIR){
						grid.setTile(x,y,TileType.GRASS_LEFTALL);
					} else if(grid.map[x][y].getType() == TileType.DIRT && grid.map[x+1][y].getType() == TileType.AIR && grid.map[x-1][y].getType() == TileType.AIR){
						grid.setTile(x,y,TileType.GRASS_SIDES);
					} else if(grid.map[x][y].getType() == TileType.DIRT && grid.map[x+1][y].getType() == TileType.AIR){
						grid.setTile(x,y,TileType.GRASS_RIGHT);
					} else if(grid.map[x][y].getType() == TileType.DIRT && grid.map[x-1][y].getType() == TileType.AIR){
						grid.setTile(x,y,TileType.GRASS_LEFT);
					} else if(grid.map[x][y].getType() == TileType.DIRT && grid.map[x][y+1].getType() == TileType.AIR && grid.map[x+1][y].getType() == TileType.AIR && grid.map[x-1][y].getType() == TileType.AIR){
						grid.setTile(x,y,TileType.GRASS_BOTTOMALL);
					} else if(grid.map[x][y].getType() == TileType.DIRT && grid.map[x][y+1].getType() == TileType.AIR && grid.map[x+1][y].getType() == TileType.AIR){
						grid.setTile(x,y,TileType.GRASS_BOTTOMRIGHT);
					} else if(grid.map[x][y].getType() == TileType.DIRT && grid.map[x][y+1].getType() == TileType.AIR && grid.map[x-1][y].getType() == TileType.AIR){
						grid.setTile(x,y,TileType.GRASS_BOTTOMLEFT);
					} else if(grid.map[x][y].getType() == TileType.DIRT && grid.map[x][y+1].getType() == TileType.AIR){
						grid.setTile(x,y,TileType.GRASS_BOTTOM);
					}
				} catch (Exception e){
					
				}
			}
		}
		// Stone: below a third of the height, a cell becomes stone if stone lies directly above,
		// with a 50% chance for each upper diagonal, or on a 2% seed; in interior columns
		// everything beneath a stone tile also turns to stone.
		listener.generatingStone();
		for(int y = 0; y < grid.map[0].length; y++){
			for(int x = 0; x < grid.map.length; x++){
				try {
					if(y > (grid.tilesHigh/3)){
						if(Math.random() >= 0.5f && grid.map[x-1][y-1].getType() == TileType.STONE){
							grid.setTile(x,y,TileType.STONE);
						}
						if(Math.random() >= 0.5f && grid.map[x+1][y-1].getType() == TileType.STONE){
							grid.setTile(x,y,TileType.STONE);
						}
						if(grid.map[x][y-1].getType() == TileType.STONE){
							grid.setTile(x,y,TileType.STONE);
						}
						if(Math.random() <= 0.02f){
							grid.setTile(x,y,TileType.STONE);
						}
					}
				} catch (Exception e){
					
				}
			}
		}
		
		// Coal: each stone cell has a 2% chance to become ore, along with one cell offset
		// vertically and one offset horizontally by -1, 0 or +1; those cells can coincide and need
		// not be stone.
		listener.generatingCoal();
		for(int y = 0; y < grid.map[0].length; y++){
			for(int x = 0; x < grid.map.length; x++){
				try {
					if(grid.map[x][y].getType() == TileType.STONE){
						if(Math.random() <= 0.02f){
							grid.setTile(x,y,TileType.COAL_ORE);
							grid.setTile(x,y+(grid.random.nextInt(3)-1),TileType.COAL_ORE);
							grid.setTile(x+(grid.random.nextInt(3)-1),y,TileType.COAL_ORE);
						}
					}
				} catch (Exception e){
					
				}
			}
		}

		// Cacti: an air cell above sand gets, with an 18% chance, a three-tile column that reaches
		// two cells up; only index errors are caught in this pass.
		for(int y = 0; y < grid.map[0].length; y++){
			for(int x = 0; x < grid.map.length; x++){
				try {
					if(grid.map[x][y+1].getType() == TileType.SAND && grid.map[x][y].getType() == TileType.AIR && Math.random() <= 0.18f){
						for(int i = 0; i < 3; i++){
							grid.setTile(x,y-i,TileType.CACTUS);
						}
					}
				} catch (ArrayIndexOutOfBoundsException e){
					
				}
			}
		}
		listener.generatingCaves();
		for(int y = 0; y < grid.map[0].length; y++){
			for(int x = 0; x < grid.map.length; x++){
				try {
					// Caves are carved only below a quarter of the height plus 12 rows.
					if(y > (grid.tilesHigh/4+12)){
						// Seeds a new opening with 1-in-400 odds.
						if(grid.random.nextInt(400) == 2){
							grid.setTile(x,y,TileType.AIR);
						}
						if(grid.getTile(x,y).getType() == TileType.AIR){
							// The bound nextInt(26) - nextInt(23) is re-rolled at every check, so
							// the length of the run varies. Each step makes 12 tries at 13% to
							// clear x+i, which gives about an 81% chance overall.
							for(int i = 0; i < -grid.random.nextInt(23)+grid.random.nextInt(26); i++){
								for(int j = 0; j < 12; j++){
									if(grid.random.nextInt(100) <= 12){
										grid.setTile(x+i,y,TileType.AIR);
									}
								}
							}
						}
						// Grows existing caves: a 13% chance for each upper diagonal, 16% for each
						// side, and 30 in 120 (25%) from directly above.
						if((Math.random() <= 0.13f && grid.map[x-1][y-1].getType() == TileType.AIR)){
							grid.setTile(x,y,TileType.AIR);
						}
						if((Math.random() <= 0.13f && grid.map[x+1][y-1].getType() == TileType.AIR)){
							grid.setTile(x,y,TileType.AIR);
						}
						if((Math.random() <= 0.16f && grid.map[x+1][y].getType() == TileType.AIR)){
							grid.setTile(x,y,TileType.AIR);
						}
						if((Math.random() <= 0.16f && grid.map[x-1][y].getType() == TileType.AIR)){
							grid.setTile(x,y,TileType.AIR);
						}
						if(grid.random.nextInt(120) < 30 && grid.map[x][y-1].getType() == TileType.AIR){
							grid.setTile(x,y,TileType.AIR);
						}
						// A 3-in-1200 chance of clearing a block at increasing x and y; both loop
						// bounds are re-rolled on each iteration, so the block comes out
						// irregular.
						if(grid.random.nextInt(1200) <= 2){
							for(int i = 0; i < grid.random.nextInt(32); i++){
								for(int j = 0; j < grid.random.nextInt(44); j++){
									grid.setTile(x+i,y+j,TileType.AIR);
								}
							}
						}
						
						// Clears a lone solid tile whose four neighbours are all air.
						if(grid.getTile(x,y).getType() != TileType.AIR && grid.getTile(x+1,y).getType() == TileType.AIR && grid.getTile(x-1,y).getType() == TileType.AIR && grid.getTile(x,y+1).getType() == TileType.AIR && grid.getTile(x,y-1).getType() == TileType.AIR){
							grid.setTile(x,y,TileType.AIR);
						}
					}
				} catch (Exception e){
					
				}
			}
		}
		
		// Trees: on any grass tile that is open on top, an air cell has an 11% chance of growing a
		// trunk 4 to 8 logs tall upward from it.
		listener.generatingTrees();
		for(int y = 0; y < grid.map[0].length; y++){
			for(int x = 0; x < grid.map.length; x++){
				try {
					if(grid.map[x][y+1].getType() == TileType.GRASS || grid.map[x][y+1].getType() == TileType.GRASS_TOP || grid.map[x][y+1].getType() == TileType.GRASS_TOPALL || grid.map[x][y+1].getType() == TileType.GRASS_TOPLEFT || grid.map[x][y+1].getType() == TileType.GRASS_TOPRIGHT){
						if(grid.map[x][y].getType() == TileType.AIR){
							if(Math.random() <= 0.11f){
								int length = grid.random.nextInt(5)+4;
								for(int i = 0; i < length; i++){
									grid.setTile(x,y-i,TileType.LOG);
									// Leaves begin three logs below the top. With length 6 this is
									// i = 3, with side leaves from row y-3 upward and a crown from
									// y-5; both leaf counts are re-rolled at each loop check.
									if(i == length-3){
										for(int j = 0; j < grid.random.nextInt(2)+3; j++){
											grid.setTile(x-1,y-(i)-j,TileType.LEAVES);
											grid.setTile(x+1,y-(i)-j,TileType.LEAVES);
										}
										for(int j = 0; j < grid.random.nextInt(2)+2; j++){
											grid.setTile(x,y-(i)-j-2,TileType.LEAVES);
										}
									}
								}
							}
						}
					}
				} catch (ArrayIndexOutOfBoundsException e){
					
				}
			}
		}
		
		// Marks the last column and the last row SOLID_AIR; the first row and column keep their
		// generated tiles.
		listener.generatingBorder();
		for(int y = 0; y < grid.map[0].length; y++){
			for(int x = 0; x < grid.map.length; x++){
				try {
					if(x == grid.map.length-1){
						grid.setTile(x,y,TileType.SOLID_AIR);
					}
					if(y == grid.map[0].length-1){
						grid.setTile(x,y,TileType.SOLID_AIR);
					}
				} catch (Exception e){
					
				}
			}
		}
		// Called last, on the generator thread; a call to end from inside this callback returns
		// immediately.
		listener.generatorDone();
	}

}
