/*
 * Declares startup and shutdown hooks, an active-state query, and a dump method that writes
 * diagnostics to a PrintWriter.
 */
package unnamed;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public interface DumpableLifecycle {
    void onShutdown();

    void onStartup();

    void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args);

    boolean isActive();
}
