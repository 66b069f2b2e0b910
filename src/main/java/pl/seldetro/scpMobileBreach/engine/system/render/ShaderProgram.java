/*
 * Holds vertex and fragment GLSL source and, once compile has run, the linked GL program handle.
 * compile must come first, on a thread with a current GL context; until then programID is 0. use
 * and detach bracket draw calls, and the location lookups query the linked program by name.
 */
package pl.seldetro.scpMobileBreach.engine.system.render;

import android.opengl.GLES20;

public class ShaderProgram {

    private int programID;
    private String vertexCode;
    private String fragmentCode;

    public ShaderProgram(String vertexShaderCode, String fragmentCode){
        this.vertexCode = vertexShaderCode;
        this.fragmentCode = fragmentCode;
    }

    public void use(){
        GLES20.glUseProgram(programID);
    }

    public void detach(){
        GLES20.glUseProgram(0);
    }

    public int getUniformLocation(String name){
        return GLES20.glGetUniformLocation(programID, name);
    }

    public int getAttributeLocation(String name){
        return GLES20.glGetAttribLocation(programID, name);
    }

    /**
     * Both shaders are compiled before the program is created, attached and linked.
     */
    public void compile(){
        int vertexShader = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
        GLES20.glShaderSource(vertexShader, vertexCode);
        GLES20.glCompileShader(vertexShader);

        int fragmentShader = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
        GLES20.glShaderSource(fragmentShader, fragmentCode);
        GLES20.glCompileShader(fragmentShader);

        programID = GLES20.glCreateProgram();             // create empty OpenGL ES Program
        GLES20.glAttachShader(programID, vertexShader);   // add the vertex shader to program
        GLES20.glAttachShader(programID, fragmentShader); // add the fragment shader to program
        GLES20.glLinkProgram(programID);
        // Deleting after linking only flags the shaders; GL frees them once they are detached or
        // the program is deleted, and the linked program keeps working.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
    }
}
