/*
 * Runs once under lock, guarded by done. With requestType 2 it sends request, and with 3 it sends
 * cacheKey, to the remote signals service with a RemoteResultCallback wrapping this task. Any
 * other type, a RemoteException, an IllegalArgumentException or a connection failure completes
 * resultFuture exceptionally. Any other throwable is reported to the global exception reporter
 * before the same failure.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzdzp;

/**
 * A remote task that requests an ad URL and cache key from the remote service.
 */
public final class RemoteCacheKeyTask extends RemoteClientTask {

  public int requestType;
  public String cacheKey;

  @Override
  public final void runTask() {
    synchronized (lock) {
      if (this.done) {
        return;
      }
      // Set before the remote call, so any later runTask returns at once, even after a failure.
      this.done = true;

      try {
        int type = this.requestType;
        if (type == 2) {
          RemoteSignalsService service = (RemoteSignalsService) client.getService();
          service.fetchWithRequest(request, new RemoteResultCallback(this));
        } else if (type == 3) {
          RemoteSignalsService service = (RemoteSignalsService) client.getService();
          service.fetchWithCacheKey(cacheKey, new RemoteResultCallback(this));
        } else {
          resultFuture.setException(new zzdzp(1));
        }
      } catch (RemoteException | IllegalArgumentException e) {
        resultFuture.setException(new zzdzp(1));
      } catch (Throwable t) {
        GlobalConfig.INSTANCE.exceptionReporter.report("RemoteUrlAndCacheKeyClientTask.onConnected", t);
        resultFuture.setException(new zzdzp(1));
      }
    }
  }

  @Override
  public final void onConnectionFailed(ConnectionResultData result) {
    AdLogger.log("Cannot connect to remote service, fallback to local instance.");
    resultFuture.setException(new zzdzp(1));
  }
}
