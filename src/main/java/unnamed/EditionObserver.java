/*
 * Forwards a Resource from the view model to an EditionLoadCallback of kind 1, but only while the
 * fragment still has a binding; other values are ignored.
 */
package unnamed;

import es.garterio.emojieditor.model.Resource;

/** Restores an edition posted to the view model's edition value (a Resource of Edition). */
public final class EditionObserver implements Observer {
    public final EditorFragment fragment;

    public EditionObserver(EditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        if (value instanceof Resource && fragment.binding != null) {
            // A fresh callback is created for every change.
            new EditionLoadCallback(fragment, 1).onChanged(value);
        }
    }
}
