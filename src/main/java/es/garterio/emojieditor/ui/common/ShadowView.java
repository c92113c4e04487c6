/*
 * View whose background is a gradient that fades a translucent black shadow toward one edge, with
 * the edge chosen by the android:gravity attribute and TOP as the default. Each generated drawable
 * is cached per gravity in a shared LRU, and every view gets its own mutated copy of it.
 */
package es.garterio.emojieditor.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import es.garterio.emojieditor.R;

import unnamed.GradientShaderFactory;

/**
 * A View which draw a shadow at edge of the view.
 */
public class ShadowView extends View {

    /**
     * Static and shared by every ShadowView; it keeps at most 10 shadows.
     */
    public static final LruCache<Object, Drawable> SHADOW_CACHE = new LruCache<>(10);

    public ShadowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        final int gravity = getGravity(context, attrs);
        // Cache key per gravity.
        final Object key = 1140850936 + gravity;
        // On a miss the shadow is built and stored for later views with the same gravity.
        Drawable shadow = SHADOW_CACHE.get(key);
        if (shadow == null) {
            shadow = generateShadow(gravity);
            SHADOW_CACHE.put(key, shadow);
        }

        // Every view with this gravity gets its own copy of the cached shadow, so its size and
        // redraws are its own.
        setBackground(shadow.getConstantState().newDrawable().mutate());
    }

    private int getGravity(Context context, @Nullable AttributeSet attrs) {
        final int gravity;
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowView, 0, 0);
        if (a != null) {
            try {
                // TOP is used when the attribute is absent.
                gravity = a.getInt(R.styleable.ShadowView_android_gravity, Gravity.TOP);
            } finally {
                a.recycle();
            }
        } else {
            gravity = Gravity.TOP;
        }
        return gravity;
    }

    private static Drawable generateShadow(int gravity) {
        int numColors = 8;
        float opaque = 1f;

        // Black with alpha 0x44, which is 68 of 255; it is the darkest stop of the gradient.
        final int shadowColor = 0x44000000;

        final ShapeDrawable d = new PaintDrawable();
        d.setShape(new RectShape());

        final int[] colors = new int[numColors];
        final int red = Color.red(shadowColor);
        final int green = Color.green(shadowColor);
        final int blue = Color.blue(shadowColor);
        final int alpha = Color.alpha(shadowColor);

        for (int i = 0; i < numColors; i++) {
            // Alpha grows with the cube of the stop's position u = i/7, so the shadow stays faint
            // for most of its length. For example, stop 4 has u of about 0.571 and u cubed of
            // about 0.187, and 68 times 0.187 truncates to 12. Stop 0 gets alpha 0 and stop 7 gets
            // 68.
            float u = i * 1.0f / (numColors - 1);
            float alphaFraction = Math.max(0f, Math.min(1f, opaque * (float) Math.pow(u, 3)));
            colors[i] = Color.argb((int) (alpha * alphaFraction), red, green, blue);
        }

        float startX = 0;
        float startY = 0;
        float endX = 0;
        float endY = 0;
        // Each masked axis moves one endpoint to 1: LEFT sets startX, RIGHT sets endX, TOP sets
        // startY and BOTTOM sets endY, while other values leave that axis at 0. The default TOP
        // therefore gives start (0, 1) and end (0, 0).
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                startX = 1;
                break;
            case Gravity.RIGHT:
                endX = 1;
                break;
        }
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                startY = 1;
                break;
            case Gravity.BOTTOM:
                endY = 1;
                break;
        }
        d.setShaderFactory(new GradientShaderFactory(startX, startY, endX, endY, colors));
        return d;
    }
}
