/*
 * Used by background tasks such as CreateStickerTask, which must check get() for null before use.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Holds a context weakly, so background work started from a screen does not keep that screen
 * alive. get() returns null once the context is gone.
 */
public final class ContextReference extends WeakReference<Context> {

    public ContextReference(Context context) {
        super(context);
    }
}
