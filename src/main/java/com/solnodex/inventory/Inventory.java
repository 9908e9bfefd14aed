/*
 * Holds the player's hotbar, bag and crafting cells as static Cell arrays, plus one item carried
 * on the mouse cursor, either a tile stack or a tool. The constructor lays out every cell. draw()
 * runs each frame: it renders the cells and, while the inventory is open, calls click(). click()
 * drains mouse events, moves items between cells and the cursor, and after each hit cell calls
 * Crafting.check() and initTypes(). When the inventory is closed, draw() drops a held tile stack
 * into the world and puts a held tool back into the first empty cell. Because the arrays and flags
 * are static, every instance shares them, and building a new Inventory resets all cells.
 */
package com.solnodex.inventory;

import com.solnodex.helpers.Artist;
import com.solnodex.mob.Player;
import com.solnodex.mob.TileDrop;
import com.solnodex.tile.TileGrid;
import com.solnodex.tile.TileType;
import com.solnodex.tool.ToolType;

import org.lwjgl.input.Mouse;

public class Inventory {

	/**
	 * Nine hotbar cells in one column; static so the static click() and initTypes() can reach
	 * them.
	 */
	public static Cell[] invBar = new Cell[9];
	/**
	 * Bag cells; the constructor groups them nine to a column.
	 */
	public static Cell[] invBag = new Cell[27];
	public static Cell[] crafting = new Cell[9];

	public static boolean isOpen = false;
	/**
	 * The cursor holds a tile stack or a tool, never both: each pickup branch in click() requires
	 * both flags to be false.
	 */
	public static boolean isHoldingTile = false;
	public static boolean isHoldingTool = false;
	/**
	 * Index of the hotbar cell that draw() highlights.
	 */
	public static int selected = 0;

	public static TileType holdingTile = TileType.AIR;
	public static ToolType holdingTool = ToolType.NONE;

	/**
	 * Number of tiles on the cursor; update() resets holdingTile to AIR once this drops below 1.
	 */
	public static int holdingTileStackSize = 0;
	/**
	 * Merges and single-tile placement only go ahead while the combined count stays at or below
	 * this cap.
	 */
	public static int maxStackSize = 999;

	private TileGrid grid;
	private Player player;

	public Inventory(TileGrid grid, Player player) {
		this.grid = grid;
		this.player = player;
		for(int i = 0; i < invBar.length; i++) {
			// Every hotbar cell gets 16 as its first coordinate and 18 + i*76 as its second, so
			// the 64-pixel cells sit 76 apart; cell 2, for example, is at 170.
			invBar[i] = new Cell(16, 18+i*76, 64, 64, TileType.AIR, 0);
			invBar[i].stack = 0;
		}
		// x counts position within a group of nine and y counts groups, but x feeds the second
		// coordinate and y the first; i = 10 gives x = 1, y = 1, so the cell is at (184, 94).
		int x = 0;
		int y = 0;
		for(int i = 0; i < invBag.length; i++) {
			invBag[i] = new Cell(108+y*76, 18+x*76, 64, 64, TileType.AIR, 0);
			invBag[i].stack = 0;
			x++;
			if(x == 9) {
				x = 0;
				y++;
			}
		}
		for(int i = 0; i < crafting.length; i++) {
			// The crafting column is placed 80 pixels in from the screen width read at
			// construction time, so it stays put if the width changes later.
			crafting[i] = new Cell(Artist.getWidth()-80, 18+i*76, 64, 64, TileType.AIR, 0);
			crafting[i].stack = 0;
		}
		// Called after every stack is zeroed, so each cell's initType() sees its starting
		// contents.
		initTypes();
	}

	/**
	 * Looks at the bag only, not the hotbar, and matches on type alone, so a cell of that type
	 * with stack 0 still counts.
	 */
	public boolean hasTile(TileType type) {
		for(int i = 0; i < invBag.length; i++) {
			if(invBag[i].tile_type == type) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sums the stacks of every bag cell of this type; the result is 0 when none match.
	 */
	public int checkAmount(TileType type) {
		int amount = 0;
		for(int i = 0; i < invBag.length; i++) {
			if(invBag[i].tile_type == type) {
				amount = amount + invBag[i].stack;
			}
		}
		return amount;
	}

	/**
	 * Does nothing unless the bag holds at least the requested amount. Otherwise it empties
	 * smaller cells in order and takes the remainder from the first cell that has enough.
	 */
	public void removeTile(TileType type, int amount) {
		int amtGone = 0;
		if(hasTile(type) && checkAmount(type) >= amount) {
			for(int i = 0; i < invBag.length && amtGone < amount; i++) {
				if(invBag[i].tile_type == type && invBag[i].stack < amount - amtGone) {
					// This simplifies to the cell's whole stack. For amount 5 with cells of 2 and
					// 4, the first cell drops to 0 and amtGone becomes 2, and the third branch
					// then leaves the second cell at 1.
					int takeAway = amount - (amount - invBag[i].stack);
					invBag[i].stack = invBag[i].stack - takeAway;
					amtGone = amtGone + takeAway;
				}
				if(invBag[i].tile_type == type && invBag[i].stack == amount - amtGone) {
					invBag[i].stack = 0;
					amtGone = amount;
				}
				if(invBag[i].tile_type == type && invBag[i].stack > amount - amtGone) {
					invBag[i].stack = invBag[i].stack - (amount - amtGone);
					amtGone = amtGone + amount;
					return;
				}
			}
		}
	}

	/**
	 * Handles press events only. Mouse y is flipped against the screen height because LWJGL's
	 * mouse origin is the bottom-left corner.
	 */
	public static void click() {
		while(Mouse.next()) {
			if(Mouse.getEventButtonState()) {
				//Left Click
				if(Mouse.isButtonDown(0)) {
					if(isOpen) {
						for(int i = 0; i < invBag.length; i++) {
							if(Artist.checkCollision(invBag[i].x, invBag[i].y, invBag[i].width, invBag[i].height, Mouse.getX(), Artist.getHeight() - Mouse.getY(), 1, 1)) {
								// Left-clicking a tool cell with an empty cursor picks the tool
								// up; clicking an empty cell while holding a tool puts it down.
								if(invBag[i].tool_type != ToolType.NONE && !isHoldingTile && !isHoldingTool) {
									holdingTool = invBag[i].tool_type;
									invBag[i].tool_type = ToolType.NONE;
									invBag[i].stack = 0;
									initTypes();
									isHoldingTool = true;
								}
								else if(isHoldingTool && invBag[i].tool_type == ToolType.NONE && invBag[i].tile_type == TileType.AIR) {
									invBag[i].tool_type = holdingTool;
									invBag[i].stack = 1;
									isHoldingTool = false;
								}
								// This chain runs after the tool checks. A tool that was just
								// picked up or put down leaves this chain with nothing to do on
								// the same click.
								if(invBag[i].tile_type != TileType.AIR && !isHoldingTile && !isHoldingTool) {
									holdingTileStackSize = invBag[i].stack;
									holdingTile = invBag[i].tile_type;
									invBag[i].tile_type = TileType.AIR;
									invBag[i].stack = 0;
									initTypes();
									isHoldingTile = true;
								} 
								else if(isHoldingTile && invBag[i].tile_type == TileType.AIR && invBag[i].tool_type == ToolType.NONE) {
									invBag[i].tile_type = holdingTile;
									invBag[i].stack = holdingTileStackSize;
									holdingTileStackSize = 0;
									initTypes();
									isHoldingTile = false;
								}
								else if(isHoldingTile && invBag[i].tile_type != TileType.AIR) {
									TileType cellTile = invBag[i].tile_type;
									int cellStack = invBag[i].stack;
									if(holdingTile == cellTile && holdingTileStackSize + cellStack <= maxStackSize) {
										invBag[i].stack = holdingTileStackSize + cellStack;
										holdingTile = TileType.AIR;
										holdingTileStackSize = 0;
										isHoldingTile = false;
										initTypes();
									}
									else {
										invBag[i].tile_type = holdingTile;
										holdingTile = cellTile;
										invBag[i].stack = holdingTileStackSize;
										holdingTileStackSize = cellStack;
										initTypes();
									}
								}
								// Runs for every hit cell, whatever branch was taken.
								Crafting.check();
								initTypes();
							}
						}
						for(int i = 0; i < invBar.length; i++) {
							if(Artist.checkCollision(invBar[i].x, invBar[i].y, invBar[i].width, invBar[i].height, Mouse.getX(), Artist.getHeight() - Mouse.getY(), 1, 1)) {
								if(invBar[i].tool_type != ToolType.NONE && !isHoldingTile && !isHoldingTool) {
									holdingTool = invBar[i].tool_type;
									invBar[i].tool_type = ToolType.NONE;
									invBar[i].stack = 0;
									initTypes();
									isHoldingTool = true;
								}
								else if(isHoldingTool && invBar[i].tool_type == ToolType.NONE && invBar[i].tile_type == TileType.AIR) {
									invBar[i].tool_type = holdingTool;
									invBar[i].stack = 1;
									isHoldingTool = false;
								}
								if(invBar[i].tile_type != TileType.AIR && !isHoldingTile && !isHoldingTool) {
									holdingTileStackSize = invBar[i].stack;
									holdingTile = invBar[i].tile_type;
									invBar[i].tile_type = TileType.AIR;
									invBar[i].stack = 0;
									initTypes();
									isHoldingTile = true;
								} 
								else if(isHoldingTile && invBar[i].tile_type == TileType.AIR && invBar[i].tool_type == ToolType.NONE) {
									invBar[i].tile_type = holdingTile;
									invBar[i].stack = holdingTileStackSize;
									holdingTileStackSize = 0;
									initTypes();
									isHoldingTile = false;
								}
								else if(isHoldingTile && invBar[i].tile_type != TileType.AIR && invBar[i].tool_type == ToolType.NONE) {
									TileType cellTile = invBar[i].tile_type;
									int cellStack = invBar[i].stack;
									if(holdingTile == cellTile && holdingTileStackSize + cellStack <= maxStackSize) {
										invBar[i].stack = holdingTileStackSize + cellStack;
										holdingTile = TileType.AIR;
										holdingTileStackSize = 0;
										isHoldingTile = false;
										initTypes();
									}
									else {
										invBar[i].tile_type = holdingTile;
										holdingTile = cellTile;
										invBar[i].stack = holdingTileStackSize;
										holdingTileStackSize = cellStack;
										initTypes();
									}
								}
								Crafting.check();
								initTypes();
							}
						}
						for(int i = 0; i < crafting.length; i++) {
							if(Artist.checkCollision(crafting[i].x, crafting[i].y, crafting[i].width, crafting[i].height, Mouse.getX(), Artist.getHeight() - Mouse.getY(), 1, 1)) {
								// Clicking a crafting cell adds its stack to the cursor count and
								// reports the taken type to Crafting.taken(). With a tile already
								// held, this happens only when the types match.
								if(!isHoldingTile && !isHoldingTool && crafting[i].tile_type != TileType.AIR) {
									holdingTileStackSize = holdingTileStackSize + crafting[i].stack;
									holdingTile = crafting[i].tile_type;
									Crafting.taken(holdingTile);
									isHoldingTile = true;
								}
								else if(isHoldingTile) {
									if(holdingTile == crafting[i].tile_type) {
										holdingTileStackSize = holdingTileStackSize + crafting[i].stack;
										Crafting.taken(holdingTile);
									}
								}
								Crafting.check();
								initTypes();
							}
						}
					}
				}
				//Right Click
				else if(Mouse.isButtonDown(1)) {
					if(isOpen) {
						for(int i = 0; i < invBag.length; i++) {
							if(Artist.checkCollision(invBag[i].x, invBag[i].y, invBag[i].width, invBag[i].height, Mouse.getX(), Artist.getHeight() - Mouse.getY(), 1, 1)) {
								// A right-click puts a held tool down exactly as a left-click
								// does.
								if(isHoldingTool && holdingTool != ToolType.NONE && invBag[i].tool_type == ToolType.NONE && invBag[i].tile_type == TileType.AIR) {
									invBag[i].tool_type = holdingTool;
									invBag[i].stack = 1;
									isHoldingTool = false;
								}
								// Moves one tile from the cursor into an empty cell or a same-type
								// cell. For example, 3 held onto a cell of 4 leaves a cell of 5
								// and 2 held. Once the count reaches 0, update() sets holdingTile
								// to AIR, and this guard then stops further placement.
								if(isHoldingTile && holdingTile != TileType.AIR) {
									if(invBag[i].tile_type == TileType.AIR && invBag[i].tool_type == ToolType.NONE) {
										invBag[i].tile_type = holdingTile;
										invBag[i].stack++;
										holdingTileStackSize--;
										initTypes();
									}
									else if(invBag[i].tile_type == holdingTile && holdingTileStackSize + invBag[i].stack <= maxStackSize) {
										invBag[i].stack++;
										holdingTileStackSize--;
										initTypes();
									}
								} 
								// Splitting gives the cursor the larger half. A stack of 7 gives
								// 7/2+1 = 4 held and 3 left in the cell, and 8 splits 4 and 4. A
								// single tile is taken whole, and the cell is cleared.
								if(!isHoldingTile && !isHoldingTool && invBag[i].tile_type != TileType.AIR) {
									if(invBag[i].stack > 1) {
										holdingTile = invBag[i].tile_type;
										if(invBag[i].stack % 2 != 0) {
											holdingTileStackSize = holdingTileStackSize + invBag[i].stack / 2 + 1;
										}
										else {
											holdingTileStackSize = holdingTileStackSize + invBag[i].stack / 2;
										}
										invBag[i].stack /= 2;
										isHoldingTile = true;
									}
									else {
										holdingTile = invBag[i].tile_type;
										holdingTileStackSize = 1;
										invBag[i].tile_type = TileType.AIR;
										invBag[i].stack = 0;
										isHoldingTile = true;
									}
								}
								Crafting.check();
								initTypes();
							}
						}
						for(int i = 0; i < invBar.length; i++) {
							if(Artist.checkCollision(invBar[i].x, invBar[i].y, invBar[i].width, invBar[i].height, Mouse.getX(), Artist.getHeight() - Mouse.getY(), 1, 1)) {
								if(isHoldingTool && holdingTool != ToolType.NONE && invBar[i].tool_type == ToolType.NONE && invBar[i].tile_type == TileType.AIR) {
									invBar[i].tool_type = holdingTool;
									invBar[i].stack = 1;
									isHoldingTool = false;
								}
								if(isHoldingTile && holdingTile != TileType.AIR) {
									if(invBar[i].tile_type == TileType.AIR && invBar[i].tool_type == ToolType.NONE) {
										invBar[i].tile_type = holdingTile;
										invBar[i].stack++;
										holdingTileStackSize--;
										initTypes();
									}
									else if(invBar[i].tile_type == holdingTile && isHoldingTile && holdingTileStackSize + invBar[i].stack <= maxStackSize) {
										invBar[i].stack++;
										holdingTileStackSize--;
										initTypes();
									}
								} 
								// Same split rule as in the bag: the larger half of an odd hotbar
								// stack goes to the cursor.
								if(!isHoldingTile && !isHoldingTool && invBar[i].tile_type != TileType.AIR) {
									if(invBar[i].stack > 1) {
										holdingTile = invBar[i].tile_type;
										if(invBar[i].stack % 2 != 0) {
											holdingTileStackSize = holdingTileStackSize + invBar[i].stack / 2 + 1;
										}
										else {
											holdingTileStackSize = holdingTileStackSize + invBar[i].stack / 2;
										}
										invBar[i].stack /= 2;
										isHoldingTile = true;
									}
									else {
										holdingTile = invBar[i].tile_type;
										holdingTileStackSize = 1;
										invBar[i].tile_type = TileType.AIR;
										invBar[i].stack = 0;
										isHoldingTile = true;
									}
								}
								Crafting.check();
								initTypes();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Refreshes every cell in all three arrays, so the display and state match after any change to
	 * tile_type, tool_type or stack.
	 */
	public static void initTypes() {
		for(int i = 0; i < invBar.length; i++) {
			invBar[i].initType();
		}
		for(int i = 0; i < invBag.length; i++) {
			invBag[i].initType();
		}
		for(int i = 0; i < crafting.length; i++) {
			crafting[i].initType();
		}
	}

	/**
	 * Clears only the held type and count, leaving isHoldingTile unchanged. holdingTool is reset
	 * only when no tool is being held.
	 */
	public void update() {
		if(holdingTileStackSize < 1) {
			holdingTile = TileType.AIR;
			if(!isHoldingTool) holdingTool = ToolType.NONE;
			holdingTileStackSize = 0;
		}
	}

	public void draw() {
		if(isHoldingTile && !isOpen) {
			for(int i = 0; i < holdingTileStackSize; i++) {
				// One TileDrop is spawned per held tile, two tile columns right of the player. For
				// example, a player at x = 5*TILE_SIZE drops into column 7.
				player.dropList.add(new TileDrop((int)(player.getX()/Artist.TILE_SIZE) + 2, (int)player.getY()/Artist.TILE_SIZE, holdingTile, grid, player));
			}
			holdingTileStackSize = 0;
			isHoldingTile = false;
		}
		if(isHoldingTool && !isOpen) {
			// The tool goes back to the first empty cell
			for(int i = 0; i < invBar.length + invBag.length && isHoldingTool; i++) {
				Cell cell = i < invBar.length ? invBar[i] : invBag[i - invBar.length];
				if(cell.tile_type == TileType.AIR && cell.tool_type == ToolType.NONE) {
					cell.tool_type = holdingTool;
					cell.stack = 1;
					isHoldingTool = false;
				}
			}
			isHoldingTool = false;
		}

		for(int i = 0; i < invBar.length; i++) {
			boolean isSelected = false;
			if(i == selected) {
				isSelected = true;
			}
			// The hotbar is drawn whether or not the inventory is open.
			invBar[i].renderInventoryCells(isSelected);
		}
		if(isOpen) {
			// click() is reached from here only while the inventory is open.
			click();

			for(int i = 0; i < invBag.length; i++) {
				invBag[i].renderInventoryCells(false);
			}
			for(int i = 0; i < crafting.length; i++) {
				crafting[i].renderInventoryCells(false);
			}
			Artist.fontRendererSmall.drawString(24, 0, "Hotbar");
			Artist.fontRendererSmall.drawString(166, 0, "Inventory Bag");
			Artist.fontRendererSmall.drawString(Artist.getWidth()-78, 0, "Crafting");
		}
		if(isHoldingTile) {
			// The 58-pixel icon is offset by half its size, 29, so it is centred on the cursor.
			Artist.drawQuad(holdingTile.getTexture(), Mouse.getX()-29, Artist.getHeight() - Mouse.getY()-29, 58, 58);
			if(holdingTileStackSize > 0) {
				Artist.fontRenderer.drawString(Mouse.getX() + 36 - 29, Artist.getHeight() - Mouse.getY() + 36 - 4 - 29, "" + holdingTileStackSize);
			}
		}
		if(isHoldingTool) {
			Artist.drawQuad(holdingTool.getTexture(), Mouse.getX()-29, Artist.getHeight() - Mouse.getY()-29, 58, 58);
		}
	}
}
