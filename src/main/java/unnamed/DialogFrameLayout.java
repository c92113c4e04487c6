package unnamed;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

/**
 * Panel container used by {@link WindowDelegate}.
 *
 * <p>Forwards key events to the delegate and closes the panel when a touch starts
 * outside its bounds.</p>
 */
public final class DialogFrameLayout
        extends ContentFrameLayout {

    public final WindowDelegate delegate;

    public DialogFrameLayout(WindowDelegate delegate, ThemedContext context) {
        super(context);
        this.delegate = delegate;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        WindowDelegate windowDelegate = this.delegate;
        return windowDelegate.dispatchKeyEvent(keyEvent) || super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == 0) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            // A touch more than 5 px outside the view closes the panel
            if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
                WindowDelegate windowDelegate = this.delegate;
                windowDelegate.closePanel(windowDelegate.getPanelState(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final void setBackgroundResource(int resId) {
        Drawable backgroundDrawable = ResourceHelper.getDrawable(getContext(), resId);
        setBackgroundDrawable(backgroundDrawable);
    }
}
