/*
 * Abstract item type with no fields or methods of its own.
 */
package com.solnodex.entity;

public abstract class Item {
	
}
