package unnamed;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Component with startup and shutdown hooks, an active flag, and dump output.
 */
public interface DumpableLifecycle {
    void onShutdown();

    void onStartup();

    void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr);

    boolean isActive();
}
