// Stand-in for androidx.appcompat AppCompatImageButton: the platform ImageButton (the platform already tints and themes it).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Unlike androidx, there is no defStyleAttr constructor and there are no support image or
 * background tint methods.
 */
public class AppCompatImageButton extends ImageButton {

    public AppCompatImageButton(Context context) {
        super(context);
    }

    public AppCompatImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
