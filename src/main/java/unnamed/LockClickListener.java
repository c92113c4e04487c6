/*
 * Handles a tap on a lock icon by reading the sticker view stored as the icon's tag and having the
 * LockContainer unlock it through toggleLock with false.
 */
package unnamed;

import android.view.View;

import es.garterio.emojieditor.editor.ui.common.LockContainer;

/** Kind 1: a click on a lock icon unlocks the sticker the icon is tagged with. */
public final class LockClickListener implements View.OnClickListener {
    public final LockContainer container;
    public final int kind;
    public final View lockView;

    public LockClickListener(LockContainer container, int kind, View lockView) {
        this.container = container;
        this.kind = kind;
        this.lockView = lockView;
    }

    @Override
    public void onClick(View view) {
        Object sticker = lockView.getTag();
        // The instanceof check also rejects a null tag, so an icon whose tag was cleared does
        // nothing.
        if (sticker instanceof View) {
            container.toggleLock((View) sticker, false);
        }
    }
}
