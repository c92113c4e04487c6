/*
 * Task that, when executed, calls skip on the push stream handle with the push index, sends a
 * stream reset with CANCEL for the stream, and then drops the stream id from the connection's
 * pending push requests.
 */
package unnamed;

import java.io.IOException;

public final class Http2PushDataTask extends NamedTask {

    public final MultiplexedConnection connection;
    public final int streamId;
    public final PushStreamHandle pushStreamHandle;
    public final int pushIndex;

    public Http2PushDataTask(MultiplexedConnection connection, Object[] objects, int streamId, PushStreamHandle pushStreamHandle, int pushIndex, boolean inFinished) {
        super("OkHttp %s Push Data[%s]", objects);
        this.connection = connection;
        this.streamId = streamId;
        this.pushStreamHandle = pushStreamHandle;
        this.pushIndex = pushIndex;
    }

    @Override
    public final void execute() {
        try {
            pushStreamHandle.skip(pushIndex);
            connection.writer.resetStream(streamId, StreamErrorCode.CANCEL);
            // The pending-push map is guarded by the connection's lock. An IOException from skip
            // or from the reset leaves the entry in place.
            synchronized (connection) {
                connection.currentPushRequests.remove(streamId);
            }
        } catch (IOException ignored) {
        }
    }
}
