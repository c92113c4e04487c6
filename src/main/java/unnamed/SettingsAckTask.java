/*
 * Applies a peer's settings to an HTTP/2 connection, acknowledges them and adjusts stream send
 * windows. While holding the writer lock and then the connection lock, it copies each flagged
 * setting into the connection's peer settings and compares the initial window size before and
 * after. The ACK is written while the writer lock is still held, and a write failure fails the
 * connection. Afterwards each snapshotted stream's writeWindow is shifted by the difference, and a
 * settings task is queued on the listener executor.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class SettingsAckTask extends NamedRunnable {
    public final boolean clearPeerSettings;
    public final ConnectionHolder connection;
    public final Settings peerSettings;

    public SettingsAckTask(ConnectionHolder connectionHolder, Object[] args, Settings settings) {
        super("OkHttp %s ACK Settings", args);
        this.connection = connectionHolder;
        // clearPeerSettings is always false here, so the clearing branch below never runs and
        // incoming settings merge into the existing ones.
        this.clearPeerSettings = false;
        this.peerSettings = settings;
    }

    @Override
    public final void execute() {
        Http2Stream[] streamsToUpdate;
        long delta;
        ConnectionHolder connectionHolder = this.connection;
        Settings settings = this.peerSettings;
        synchronized (((Http2Connection) connectionHolder.connection).writer) {
            synchronized (((Http2Connection) connectionHolder.connection)) {
                int oldWindowSize = ((Http2Connection) connectionHolder.connection).peerSettings.initialWindowSize();
                if (this.clearPeerSettings) {
                    Settings connectionSettings = ((Http2Connection) connectionHolder.connection).peerSettings;
                    connectionSettings.setFlags = 0;
                    Arrays.fill((int[]) connectionSettings.values, 0);
                }

                Settings connectionSettings = ((Http2Connection) connectionHolder.connection).peerSettings;
                connectionSettings.getClass();
                // Only indexes 0 through 9 are checked; a set bit i in setFlags marks values[i] as
                // present, so flags 0b10 copy only index 1.
                for (int i = 0; i < 10; i++) {
                    if ((1 << i & settings.setFlags) != 0) {
                        connectionSettings.put(i, ((int[]) settings.values)[i]);
                    }
                }

                int newWindowSize = ((Http2Connection) connectionHolder.connection).peerSettings.initialWindowSize();
                streamsToUpdate = null;
                // A value of -1 means no initial window size is set, which leaves delta at 0 and
                // no streams to update.
                if (newWindowSize == -1 || newWindowSize == oldWindowSize) {
                    delta = 0;
                } else {
                    // For example, a window raised from 65535 to 100000 gives a delta of 34465,
                    // which is added to every stream.
                    delta = (long) (newWindowSize - oldWindowSize);
                    // Streams are copied into an array under the connection lock so the window
                    // updates below run without that lock.
                    if (!((Http2Connection) connectionHolder.connection).streams.isEmpty()) {
                        streamsToUpdate = (Http2Stream[]) ((Http2Connection) connectionHolder.connection).streams.values().toArray(new Http2Stream[((Http2Connection) connectionHolder.connection).streams.size()]);
                    }
                }
            }

            try {
                Http2Connection http2Connection = (Http2Connection) connectionHolder.connection;
                ((Http2Connection) http2Connection).writer.ackSettings(((Http2Connection) connectionHolder.connection).peerSettings);
            } catch (IOException e) {
                ((Http2Connection) connectionHolder.connection).failConnection();
            }
        }

        if (streamsToUpdate != null) {
            for (Http2Stream http2Stream : streamsToUpdate) {
                synchronized (http2Stream) {
                    http2Stream.writeWindow += delta;
                    // Only a growing window wakes threads waiting on the stream; a shrinking one
                    // just lowers writeWindow.
                    if (delta > 0) {
                        http2Stream.notifyAll();
                    }
                }
            }
        }
        Http2Connection.listenerExecutor.execute(new NamedTask(connectionHolder, "OkHttp %s settings", new Object[]{((Http2Connection) connectionHolder.connection).name}, 2));
    }
}
