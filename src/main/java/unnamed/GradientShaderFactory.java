package unnamed;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

/**
 * Linear gradient for ShadowView's shape: the start and end points are fractions of the shape's
 * width and height, so the gradient follows the view's size.
 */
public final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {

    public final float startX;

    public final float startY;

    public final float endX;

    public final float endY;

    public final int[] colors;

    public GradientShaderFactory(float startX, float startY, float endX, float endY, int[] colors) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.colors = colors;
    }

    @Override
    public Shader resize(int width, int height) {
        return new LinearGradient(width * startX, height * startY, width * endX, height * endY,
                colors, null, Shader.TileMode.CLAMP);
    }
}
