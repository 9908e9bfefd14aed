/*
 * Tests of the hotbar, the bag and the crafting column. Each test builds a fresh floor world with
 * newGame, fills cells directly with fill, and then drives them through GameTestBase. The E key
 * opens the bag, and clicks are mouse events that the following frames read through the player and
 * crafting updates. Stacks are traced from cell to cell and into the held stack.
 */
package com.solnodex.inventory;

import static org.junit.Assert.*;

import com.solnodex.GameTestBase;
import com.solnodex.mob.Player;
import com.solnodex.tile.TileType;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

public class InventoryTest extends GameTestBase {

	@Test
	public void pickUpsFillTheHotbarThenTheBag() {
		newGame(20);
		// Ten different types: the first nine take the nine hotbar cells checked below, and the
		// tenth, BEDROCK, spills into the first bag cell.
		TileType[] types = { TileType.DIRT, TileType.STONE, TileType.SAND, TileType.LOG_SOLID, TileType.PLANKS, TileType.TNT, TileType.COAL_ORE, TileType.CACTUS, TileType.LEAVES, TileType.BEDROCK };
		for (TileType type : types) {
			game.player.giveBlockToInv(type);
		}
		// A second DIRT joins the DIRT stack already in invBar[0] instead of taking a new cell, so
		// that stack becomes 2.
		game.player.giveBlockToInv(TileType.DIRT);
		for (int i = 0; i < 9; i++) {
			assertEquals(types[i], Inventory.invBar[i].tile_type);
		}
		assertEquals(2, Inventory.invBar[0].stack);
		assertEquals(TileType.BEDROCK, Inventory.invBag[0].tile_type);
		assertEquals(1, Inventory.invBag[0].stack);
	}

	@Test
	public void clicksPickUpMergeSplitAndPutDownStacksAndClosingDropsWhatIsHeld() {
		newGame(20);
		fill(Inventory.invBag[0], TileType.STONE, 5);
		fill(Inventory.invBag[1], TileType.STONE, 3);
		fill(Inventory.invBar[0], TileType.DIRT, 1);
		// type only queues the key event; the frame after it is what opens the bag.
		type(Keyboard.KEY_E);
		frames(1);

		// Left: pick up, then merge into a stack of the same
		click(0, Inventory.invBag[0]);
		assertEquals(TileType.AIR, Inventory.invBag[0].tile_type);
		assertEquals(5, Inventory.holdingTileStackSize);
		// Dropping the held 5 stone on the 3 in bag cell 1 merges them into 5 + 3 = 8, and nothing
		// is left held.
		click(0, Inventory.invBag[1]);
		assertEquals(8, Inventory.invBag[1].stack);
		assertEquals(TileType.AIR, Inventory.holdingTile);

		// Left on another stack swaps what is held for it
		click(0, Inventory.invBar[0]);
		// The click picked up the single dirt, and it is now held.
		assertEquals(TileType.DIRT, Inventory.holdingTile);
		// Clicking the stone stack while holding dirt swaps them, so the hand now holds all 8
		// stone.
		click(0, Inventory.invBag[1]);
		assertEquals(TileType.DIRT, Inventory.invBag[1].tile_type);
		assertEquals(TileType.STONE, Inventory.holdingTile);
		assertEquals(8, Inventory.holdingTileStackSize);
		click(0, Inventory.invBag[2]);
		assertEquals(8, Inventory.invBag[2].stack);

		// Right: split a stack, then put one down
		click(1, Inventory.invBag[2]);
		// A right click halves the 8 into 4 left in the cell and 4 held.
		assertEquals(4, Inventory.invBag[2].stack);
		assertEquals(4, Inventory.holdingTileStackSize);
		// A right click on an empty cell puts down one: 4 held becomes 3.
		click(1, Inventory.invBag[3]);
		assertEquals(TileType.STONE, Inventory.invBag[3].tile_type);
		assertEquals(1, Inventory.invBag[3].stack);
		assertEquals(3, Inventory.holdingTileStackSize);

		// Closing the bag while holding 3 stone leaves the hand empty and adds three entries to
		// the drop list.
		type(Keyboard.KEY_E);
		frames(1);
		assertFalse(Inventory.isHoldingTile);
		assertEquals(3, game.player.dropList.size());

		// What was dropped is not counted again when a stack is split after opening the bag again
		type(Keyboard.KEY_E);
		frames(1);
		// Bag cell 2 still holds 4, so the split takes half of it, 2, and none of the dropped 3.
		click(1, Inventory.invBag[2]);
		assertEquals(2, Inventory.holdingTileStackSize);
	}

	@Test
	public void threeStoneInTheBagOfferTntAndTakingItUsesUpExactlyThree() {
		newGame(20);
		// Three stone in the hotbar alone leave the TNT cell empty, so the recipe counts only the
		// bag.
		fill(Inventory.invBar[0], TileType.STONE, 3);
		frames(1);
		assertEquals(TileType.AIR, Inventory.crafting[0].tile_type);

		// 2 + 2 = 4 stone in the bag, across two stacks, meets the recipe's three.
		fill(Inventory.invBag[4], TileType.STONE, 2);
		fill(Inventory.invBag[9], TileType.STONE, 2);
		frames(1);
		assertEquals(TileType.TNT, Inventory.crafting[0].tile_type);
		assertEquals(1, Inventory.crafting[0].stack);

		type(Keyboard.KEY_E);
		frames(1);
		click(0, Inventory.crafting[0]);
		assertEquals(TileType.TNT, Inventory.holdingTile);
		assertEquals(1, Inventory.holdingTileStackSize);
		// Taking the TNT costs three of the bag's 4, leaving 1. The hotbar's 3 are untouched, and
		// 1 is now too few to offer TNT again.
		assertEquals(1, Player.inventory.checkAmount(TileType.STONE));
		assertEquals(3, Inventory.invBar[0].stack);
		assertEquals(TileType.AIR, Inventory.crafting[0].tile_type);
	}

	@Test
	public void aSolidLogGivesTwoPlanks() {
		// Crafting cell 1 offers two planks from one solid log. Using the log empties its cell
		// back to AIR.
		newGame(20);
		fill(Inventory.invBag[0], TileType.LOG_SOLID, 1);
		type(Keyboard.KEY_E);
		frames(1);
		assertEquals(TileType.PLANKS, Inventory.crafting[1].tile_type);
		click(0, Inventory.crafting[1]);
		assertEquals(TileType.PLANKS, Inventory.holdingTile);
		assertEquals(2, Inventory.holdingTileStackSize);
		assertEquals(TileType.AIR, Inventory.invBag[0].tile_type);
	}
}
