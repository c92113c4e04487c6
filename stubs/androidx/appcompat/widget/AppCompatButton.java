// Stand-in for androidx.appcompat AppCompatButton: the platform Button (the platform already tints and themes it).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Unlike androidx, there is no defStyleAttr constructor and there are no support tint methods.
 */
public class AppCompatButton extends Button {

    public AppCompatButton(Context context) {
        super(context);
    }

    public AppCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
