// Stand-in for a single-use observer: forwards the first settled value (a Resource still LOADING is not
// settled) to its delegate and stops observing the source.
package unnamed;

import es.garterio.emojieditor.model.Resource;
import es.garterio.emojieditor.model.Status;

public final class OneShotObserver implements Observer {
    public final androidx.lifecycle.LiveData source;
    public final Observer delegate;

    public OneShotObserver(androidx.lifecycle.LiveData source, Observer delegate) {
        this.source = source;
        this.delegate = delegate;
    }

    @Override
    public void onChanged(Object value) {
        if (value instanceof Resource && ((Resource) value).status == Status.LOADING) {
            return;
        }
        source.removeObserver(this);
        delegate.onChanged(value);
    }
}
