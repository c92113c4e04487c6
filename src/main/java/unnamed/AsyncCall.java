/*
 * Runs one HTTP call off the caller's thread and reports the outcome to a callback. execute()
 * enters the call's timeout and fetches the response. An IOException goes through timeoutExit
 * before it is reported. Any other throwable cancels the call and is rethrown. The client's
 * dispatcher always hears that the call finished.
 */
package unnamed;

import java.io.IOException;

public final class AsyncCall extends NamedRunnable {

    public final HttpCall call;
    public final CallbackAdapter callback;

    public AsyncCall(HttpCall call, CallbackAdapter callback) {
        super("OkHttp %s", new Object[]{call.redactedUrl()});
        this.call = call;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        CallbackAdapter callback = this.callback;
        HttpCall call = this.call;
        CallTimeout timeout = call.timeout;
        HttpClient client = call.client;
        timeout.enter();
        boolean responseDelivered = false;
        try {
            IOException failure;
            try {
                HttpResponse response = call.fetchResponse();
                responseDelivered = true;
                callback.onResponse(response);
                return;
            } catch (IOException e) {
                failure = e;
            } catch (Throwable t) {
                call.cancel();
                if (!responseDelivered) {
                    callback.onFailure(new IOException("canceled due to " + t));
                }
                throw t;
            }
            IOException timeoutFailure = call.timeoutExit(failure);
            // An IOException thrown by onResponse itself arrives here with responseDelivered set,
            // so it is only logged and the callback is not told twice.
            if (responseDelivered) {
                PlatformLog.instance.log(4, "Callback failure for " + call.describe(), timeoutFailure);
            } else {
                call.eventListener.getClass();
                callback.onFailure(timeoutFailure);
            }
        } finally {
            client.dispatcher.finished(this);
        }
    }

}
