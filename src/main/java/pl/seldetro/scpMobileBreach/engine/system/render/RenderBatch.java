/*
 * Draws up to BATCH_SIZE quads, textured or flat-coloured, in a single glDrawElements call with a
 * fixed shader pair. A caller fills the scratch array from getVerticesBuffer with four vertices of
 * ten floats each, then copies it into quad slot index with putVertices. update then binds the
 * textures, uploads the two camera matrices and the attribute pointers, and draws every slot. A
 * slot left untouched since clear holds zeros, so its triangles have zero area. The constructor
 * compiles shaders, so it needs a current GL context.
 */
package pl.seldetro.scpMobileBreach.engine.system.render;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

public class RenderBatch {

    /**
     * Vertices are multiplied by uCamera first and then by uMVPMatrix. Colour, UV and texture
     * index pass unchanged to the fragment stage.
     */
    private final String vertexShaderCode =
            "attribute vec4 vPosition;" +
            "attribute vec4 vColor;" +
            "attribute vec2 vTexCoordinate;" +
            "attribute float vTexIndex;" +
            "varying vec4 fColor;" +
            "varying vec2 fTexCoordinate;" +
            "varying float fTexIndex;" +
            "uniform mat4 uCamera;" +
            "uniform mat4 uMVPMatrix;" +
            "void main() {" +
            "  gl_Position = uMVPMatrix * uCamera * vPosition;" +
            "  fColor = vColor;" +
            "  fTexCoordinate = vTexCoordinate;" +
            "  fTexIndex = vTexIndex;" +
            "}";

    /**
     * An fTexIndex of 0 means untextured, and the vertex colour is written as is. Index n > 0
     * samples uTexture[n-1], chosen inside a loop with a constant bound because GLSL ES 2.0 only
     * guarantees constant-index sampler array access. The vertex colour is added to the texel, so
     * a colour of (0,0,0,0) leaves it unchanged. Fragments whose summed alpha is below 0.1 are
     * discarded.
     */
    private final String fragmentShaderCode =
        "precision mediump float;" +
        "varying vec4 fColor;" +
        "varying vec2 fTexCoordinate;" +
        "varying float fTexIndex;" +
        "uniform sampler2D uTexture[3];" +
        "void main() {" +
            "if(fTexIndex > 0.0){" +
                "int index = int(fTexIndex) - 1;" +
                "vec4 color;" +
                "for(int i = 0; i < 3; i++){" +
                    "if(index == i){" +
                        "color = texture2D(uTexture[i], fTexCoordinate) + fColor;" +
                    "}" +
                "}" +
                "if(color[3] < 0.1){" +
                    "discard;" +
                "}" +
                "gl_FragColor = color;" +
            "} else {" +
                "gl_FragColor = vec4(fColor[0], fColor[1], fColor[2], fColor[3]);" +
            "}" +
        "}";

    /**
     * Indices for one quad whose vertices run bottom-left, bottom-right, top-left, top-right (0 to
     * 3), giving triangles 0-1-2 and 1-3-2.
     */
    private short[] drawOrder = { 0, 1, 2, 1, 3, 2 };
    /**
     * Texture unit numbers for the uTexture sampler array, so uTexture[i] reads unit i.
     */
    private int[] texSlots = { 0, 1, 2 };

    private final int POS_SIZE = 3; //3 position
    private final int COLOR_SIZE = 4; //4 color
    private final int UV_SIZE = 2; //2 uv
    private final int TEX_SIZE = 1; //1 tex
    /**
     * Floats per vertex, which makes the byte stride SIZE*4 = 40.
     */
    private final int SIZE = POS_SIZE+COLOR_SIZE+UV_SIZE+TEX_SIZE; //10 items

    private ShaderProgram program;

    private FloatBuffer vertexBuffer;
    private ShortBuffer drawOrderBuffer;
    private IntBuffer texSlotsBuffer;

    /**
     * Quad capacity, and also the number of quads drawn on every update.
     */
    private int BATCH_SIZE;

    private BatchCamera camera = new BatchCamera();
    private List<BatchTexture> textures = new ArrayList<>();

    /**
     * Scratch space for one quad: 4 vertices x 10 floats = 40 floats.
     */
    private float[] verticesBuffer = new float[SIZE*4];

    public RenderBatch(int batchSize){
        BATCH_SIZE = batchSize;
        program = new ShaderProgram(vertexShaderCode, fragmentShaderCode);

        // Compiling must come before the attribute lookups below, which query the linked program.
        program.compile();

        initVertexBuffer();
        initDrawOrderBuffer();
        initTexSlotsBuffer();

        int vPosition = program.getAttributeLocation("vPosition");
        int vColor = program.getAttributeLocation("vColor");
        int vTexCoordinate = program.getAttributeLocation("vTexCoordinate");
        int vTexIndex = program.getAttributeLocation("vTexIndex");

        GLES20.glEnableVertexAttribArray(vPosition);
        GLES20.glEnableVertexAttribArray(vColor);
        GLES20.glEnableVertexAttribArray(vTexCoordinate);
        GLES20.glEnableVertexAttribArray(vTexIndex);
    }

    public int getSize() {
        return BATCH_SIZE;
    }

    private void initDrawOrderBuffer() {
        // Each quad takes 6 indices of 2 bytes. Indices are read as unsigned shorts, so
        // 4*BATCH_SIZE vertices must fit in 65536, which allows at most 16384 quads.
        drawOrderBuffer = ByteBuffer.allocateDirect(BATCH_SIZE*drawOrder.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        short[] drawOrderArray = new short[BATCH_SIZE*drawOrder.length];
        int inc = 0;
        // i is the first vertex of each quad; quad 2 (i = 8) yields 8, 9, 10, 9, 11, 10.
        for (int i = 0; i < BATCH_SIZE*4; i+=4) {
            drawOrderArray[inc++] = (short) (drawOrder[0] + i);
            drawOrderArray[inc++] = (short) (drawOrder[1] + i);
            drawOrderArray[inc++] = (short) (drawOrder[2] + i);
            drawOrderArray[inc++] = (short) (drawOrder[3] + i);
            drawOrderArray[inc++] = (short) (drawOrder[4] + i);
            drawOrderArray[inc++] = (short) (drawOrder[5] + i);
        }
        drawOrderBuffer.put(drawOrderArray);
        drawOrderBuffer.position(0);
    }

    private void initTexSlotsBuffer() {
        texSlotsBuffer = ByteBuffer.allocateDirect(texSlots.length * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
        texSlotsBuffer.put(texSlots);
        texSlotsBuffer.position(0);
    }

    private void initVertexBuffer() {
        // SIZE floats x 4 vertices x BATCH_SIZE quads x 4 bytes per float.
        vertexBuffer = ByteBuffer.allocateDirect(SIZE*BATCH_SIZE*4*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    public void clear() {
        // Buffer.clear only resets position and limit; the stale data is erased by writing a
        // zeroed array over every slot.
        vertexBuffer.clear();
        vertexBuffer.position(0);
        float[] array = new float[SIZE*BATCH_SIZE*4];
        vertexBuffer.put(array);
    }

    public void clearVertices(int index){
        // Slot index starts at float index*40, so slot 3 starts at 120. An index of BATCH_SIZE or
        // more throws.
        vertexBuffer.position(index*SIZE*4);
        float[] array = new float[SIZE*4];
        vertexBuffer.put(array);
    }

    /**
     * Copies the current contents of the shared scratch array, so the caller must refill it before
     * each call.
     */
    public void putVertices(int index){
        vertexBuffer.position(index*SIZE*4);
        vertexBuffer.put(verticesBuffer);
    }

    public float[] getVerticesBuffer() {
        return verticesBuffer;
    }

    public BatchCamera getCamera() {
        return camera;
    }

    /**
     * List position i becomes texture unit i, which a vertex texture index of i+1 selects. The
     * shader has three samplers, so only the first three are reachable.
     */
    public void setTextures(List<BatchTexture> textures) {
        this.textures = textures;
    }

    public List<BatchTexture> getTextures(){
        return this.textures;
    }

    public void update() {
        // The program must be in use before the glUniform calls, which act on the current program.
        program.use();

        activateTextures();
        prepareUniforms();
        prepareAttributes();

        // Draws every slot, empty ones included, reading indices from the client-side buffer.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, drawOrder.length * BATCH_SIZE, GLES20.GL_UNSIGNED_SHORT, drawOrderBuffer);

        program.detach();
    }

    private void activateTextures(){
        for (int i = 0; i < textures.size(); i++) {
            // Unit i gets texture i, which matches texSlots so that uTexture[i] samples it.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            textures.get(i).bind();
        }
    }

    private void prepareUniforms(){
        int uTextures = program.getUniformLocation("uTexture");
        int uCamera = program.getUniformLocation("uCamera");
        int uMVPMatrix = program.getUniformLocation("uMVPMatrix");

        // Sets samplers 0 to 2 to units 0 to 2.
        GLES20.glUniform1iv(uTextures, texSlots.length, texSlotsBuffer);
        // transpose is false, so the arrays are read column-major, the layout
        // android.opengl.Matrix produces.
        GLES20.glUniformMatrix4fv(uCamera, 1, false, camera.getPosition(), 0);
        GLES20.glUniformMatrix4fv(uMVPMatrix, 1, false, camera.getResize(), 0);
    }

    private void prepareAttributes(){
        int vPosition = program.getAttributeLocation("vPosition");
        int vColor = program.getAttributeLocation("vColor");
        int vTexCoordinate = program.getAttributeLocation("vTexCoordinate");
        int vTexIndex = program.getAttributeLocation("vTexIndex");

        // GL takes the buffer's current position as the start of each attribute, so the buffer is
        // moved to the float offset of each field inside the interleaved 40-byte vertex: position
        // at 0, colour at 3, UV at 7 and texture index at 9.
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(vPosition, POS_SIZE,
                GLES20.GL_FLOAT, false,
                SIZE * 4, vertexBuffer);

        vertexBuffer.position(POS_SIZE);
        GLES20.glVertexAttribPointer(vColor, COLOR_SIZE,
                GLES20.GL_FLOAT, false,
                SIZE * 4, vertexBuffer);

        vertexBuffer.position(POS_SIZE+COLOR_SIZE);
        GLES20.glVertexAttribPointer(vTexCoordinate, UV_SIZE,
                GLES20.GL_FLOAT, false,
                SIZE * 4, vertexBuffer);

        vertexBuffer.position(POS_SIZE+COLOR_SIZE+UV_SIZE);
        GLES20.glVertexAttribPointer(vTexIndex, TEX_SIZE,
                GLES20.GL_FLOAT, false,
                SIZE * 4, vertexBuffer);
    }

}
