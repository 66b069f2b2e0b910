/*
 * Wraps one OpenGL ES 2.0 texture object. The constructor generates a texture name and sets its
 * filtering, and each method binds the texture first, because GL texture calls act on whatever
 * texture is bound to GL_TEXTURE_2D. Image data comes either from a Bitmap or from a grid of
 * pixels indexed [row][column].
 */
package pl.seldetro.scpMobileBreach.engine.system.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public class BatchTexture {

    private int id;

    public BatchTexture(int filter) {
        genTexture();
        setParams(filter);
    }

    public void bind() {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id);
    }

    public int getId() {
        return id;
    }

    private void genTexture() {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        id = ids[0];
    }

    public void setParams(int filter) {
        bind();
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, filter);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, filter);
    }

    public void setBitmap(Bitmap bitmap) {
        bind();
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
    }

    public void setPixels(int[][] pixels) {
        bind();

        //Inverted pixels
        IntBuffer imageBuffer = ByteBuffer.allocateDirect(pixels[0].length * pixels.length * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
        // Rows are copied in reverse order, so with 3 rows, output row 0 is pixels[2]. Each int
        // fills one 4-byte RGBA texel, and the grid must be rectangular and non-empty because
        // pixels[0] sets the width.
        int[] inverted = new int[pixels.length * pixels[0].length];
        for (int i = 0; i < pixels.length; i++) {
            for (int i2 = 0; i2 < pixels[0].length; i2++) {
                inverted[i*pixels[0].length+i2] = pixels[pixels.length-i-1][i2];
            }
        }
        imageBuffer.put(inverted);
        imageBuffer.position(0);

        // The column count becomes the width and the row count the height; the image goes to mip
        // level 0 with no border.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, pixels[0].length, pixels.length, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, imageBuffer);
    }

}
