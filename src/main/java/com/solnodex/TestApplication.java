/*
 * Opens a 1024 by 720 LWJGL window and redraws a coloured shape each frame from client-side
 * vertex, colour and index arrays until the window is asked to close. main fixes the order: init
 * creates the GL context before loop makes GL calls, and deinit runs after loop returns.
 */
package com.solnodex;

import static org.lwjgl.opengl.GL11.*;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.util.glu.GLU;

public class TestApplication {
    
    public static void init() throws LWJGLException {
        Display.setDisplayMode(new DisplayMode(1024, 720));
        Display.setTitle("Test App");
        Display.create();
        
        glClearColor(0, 0, 0, 0);
    }
    
    public static void loop() {
        
        // flip sets the limit to the 8 floats written, so GL reads only those and not the whole
        // capacity.
        FloatBuffer verticies = BufferUtils.createFloatBuffer(3 * 8);
        verticies.put(new float[] {
            0, 0, 
            64, 0, 
            64, 64, 
            0, 64, 
        });
        verticies.flip();
        
        FloatBuffer colour = BufferUtils.createFloatBuffer(3 * 12);
        colour.put(new float[] {
            0, 1, 0, 
            0, 0, 1, 
            1, 0, 1, 
            0, 1, 0, 
        });
        colour.flip();
        
        IntBuffer fan = BufferUtils.createIntBuffer(5 * 4);
        fan.put(new int[] {
            0, 1, 2, 3, 4, 5, 6, 1, 
            7, 8, 9, 6, 10, 11, 2, 9, 
        });
        fan.flip();
        
        while (!Display.isCloseRequested()) {
            
            // Clear the buffer
            glViewport(0, 0, Display.getWidth(), Display.getHeight());
            glClear(GL_COLOR_BUFFER_BIT);
            
            // Apply ortho projection
            glMatrixMode(GL_PROJECTION);
            glLoadIdentity();
            // Maps 0 to 140 on both axes onto the whole viewport, so the 64-unit square fills
            // under half of each axis from the bottom-left corner.
            glOrtho(0, 140, 0, 140, -1, 1);
            // Reset the drawing matrix
            glMatrixMode(GL_MODELVIEW);
            glLoadIdentity();
            
            // Enable State
            glEnableClientState(GL_VERTEX_ARRAY);
            glEnableClientState(GL_COLOR_ARRAY);
            
            // Draw
            glVertexPointer(2, 8, verticies);
            glColorPointer(3, 12, colour);
            // Draws the 16 indices remaining in fan, taken four at a time as quads.
            glDrawElements(GL_QUADS, fan);
            
            // Disable State
            glDisableClientState(GL_COLOR_ARRAY);
            glDisableClientState(GL_VERTEX_ARRAY);
            
            // Query OpenGL for errors
            int errorValue = glGetError();
            if (errorValue != GL_NO_ERROR) {
                String errorString = GLU.gluGetString(errorValue);
                System.err.print(errorString);
                throw new RuntimeException("Something Bad Has Happened");
            }
            
            Display.update();
            // Caps the loop at about 60 frames per second after update presents the frame.
            Display.sync(60);
        }
    }
    
    public static void deinit() {
        Display.destroy();
    }
    
    public static void main(String[] args) throws LWJGLException {
        init();
        loop();
        deinit();
    }

}
