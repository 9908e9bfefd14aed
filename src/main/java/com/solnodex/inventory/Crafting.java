package com.solnodex.inventory;

import com.solnodex.mob.Player;
import com.solnodex.tile.TileType;

public class Crafting {
	
	// Each recipe has its own cell in the crafting column, which shows what it makes when the bag holds its items
	public static void check() {
		for (Recipe recipe : Recipe.values()) {
			// A recipe with one item wants none of the second
			recipe.has = Player.inventory.checkAmount(recipe.item1) >= recipe.stack1 && Player.inventory.checkAmount(recipe.item2) >= recipe.stack2;
			
			Cell cell = Inventory.crafting[recipe.ordinal()];
			cell.tile_type = recipe.has ? recipe.want : TileType.AIR;
			cell.stack = recipe.has ? recipe.wantStack : 0;
		}
	}
	
	// Takes the items of the recipe that makes the type out of the bag
	public static void taken(TileType type) {
		for (Recipe recipe : Recipe.values()) {
			if (recipe.want == type) {
				Player.inventory.removeTile(recipe.item1, recipe.stack1);
				Player.inventory.removeTile(recipe.item2, recipe.stack2);
			}
		}
	}
	
	public void update() {
		check();
		Inventory.initTypes();
	}
}
