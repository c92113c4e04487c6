/*
 * A future whose value is derived from another future. When it runs, it reads the finished input,
 * applies function through the subclass's doTransform, and hands the outcome to setResult.
 * Failures and cancellation of the input are mirrored onto this future. afterDone propagates
 * cancellation back to the input and drops both references.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzchg;
import com.google.android.gms.internal.ads.zzdxn;
import com.google.android.gms.internal.ads.zzfev;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;

public abstract class TransformFuture extends BaseFuture implements Runnable {

  public static final int ZERO = 0;
  public ListenableFuture inputFuture;
  public Object function;

  public TransformFuture(ListenableFuture inputFuture, Object function) {
    // Throws NullPointerException for a null input future.
    inputFuture.getClass();
    this.inputFuture = inputFuture;
    this.function = function;
  }

  @Override
  public final String pendingToString() {
    // For example, this yields "inputFuture=[X], function=[F]". Once function is cleared, the
    // result is the input part plus the superclass text, or null when that text is null too.
    final ListenableFuture inputFuture = this.inputFuture;
    final Object function = this.function;
    final String superString = super.pendingToString();

    String firstString = "";
    if (inputFuture != null) {
      firstString = StringHelper.join("inputFuture=[", inputFuture.toString(), "], ");
    }
    if (function != null) {
      return firstString + "function=[" + function.toString() + "]";
    }
    if (superString != null) {
      return firstString.concat(superString);
    }
    return null;
  }

  @Override
  public final void afterDone() {
    maybePropagateCancellationTo(this.inputFuture);
    this.inputFuture = null;
    this.function = null;
  }

  @Override
  public final void run() {
    final ListenableFuture inputFuture = this.inputFuture;
    final Object function = this.function;
    // Returns when value already holds a CancelledState or when an earlier run cleared a
    // reference, so only the first run transforms.
    if (value instanceof CancelledState | inputFuture == null | function == null) {
      return;
    }
    this.inputFuture = null;
    if (inputFuture.isCancelled()) {
      // Passing the cancelled input to setFuture carries its cancellation over to this future.
      setFuture(inputFuture);
      return;
    }
    Object input;
    try {
      input = FutureUtils.getDone(inputFuture);
    } catch (CancellationException ex) {
      cancel(false);
      return;
    } catch (ExecutionException ex) {
      setException(ex.getCause());
      return;
    } catch (RuntimeException ex) {
      setException(ex);
      return;
    } catch (Error ex) {
      setException(ex);
      return;
    }
    Object result;
    try {
      result = doTransform(function, input);
    } catch (Throwable ex) {
      try {
        // Restores the interrupt flag that was cleared when InterruptedException was thrown.
        if (ex instanceof InterruptedException) {
          Thread.currentThread().interrupt();
        }
        setException(ex);
      } finally {
        this.function = null;
      }
      return;
    }
    this.function = null;
    setResult(result);
  }

  public abstract void setResult(Object result);

  public abstract Object doTransform(Object callable, Object input)
      throws RemoteException, zzchg, zzdxn, zzfev, IOException, JSONException;
}
