// Stand-in for the app's error-forwarding lambdas of background work: kind 1 hands the outcome (null on success)
// to an ErrorCallback; kind 3 reports a failed sticker copy on the pack screen.
package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import es.garterio.emojieditor.R;

public final class ErrorConsumer implements Consumer, ResultListener {
    public final int kind;
    public final Object target;

    public ErrorConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object error) {
        switch (kind) {
            case 1:
                ((ErrorCallback) target).onError((Throwable) error);
                break;
            default:
                if (error != null) {
                    Log.e("EditPackFragment", "Could not copy the sticker", (Throwable) error);
                    Context context = ((EditPackFragment) target).getContext();
                    if (context != null) {
                        Toast.makeText(context, R.string.sticker_error, Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onResult(Object value, Object error) {
        accept(error);
    }
}
