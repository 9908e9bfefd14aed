/*
 * Callbacks for world generation: one as each stage begins, then generatorDone at the end.
 */
package com.solnodex.generator;

public interface GeneratorListener {
	void generatorDone();
	
	void generatingMountains();
	void generatingGrass();
	void generatingStone();
	void generatingCoal();
	void generatingCaves();
	void generatingTrees();
	void generatingBorder();
}
