package com.solnodex.shaders;

public class StaticShader extends ShaderProgram {

	// Only the fragment shader and the vertex shader, not the geometry shader
	private static final String VERTEX_FILE = "src/com/solnodex/shaders/vertexShader.txt";
	private static final String FRAGMENT_FILE = "src/com/solnodex/shaders/fragmentShader.txt";
	
	public StaticShader() {
		super(VERTEX_FILE, FRAGMENT_FILE);
	}
	
	@Override
	protected void getAllUniformLocations() {
		
	}

	@Override
	protected void bindAttributes() {
		// Shader input "position" is bound to attribute slot 0, so vertex positions must use index
		// 0.
		super.bindAttribute(0, "position");
	}



}
