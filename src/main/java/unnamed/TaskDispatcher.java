/*
 * A Runnable that hands its FileManager to one of two static FileManager routines, chosen by the
 * kind fixed at construction.
 */
package unnamed;

/**
 * Runs one of the {@link FileManager} tasks, chosen by {@link #kind}.
 */
public final class TaskDispatcher
        implements Runnable {

    public final int kind;
    public final FileManager fileManager;

    public TaskDispatcher(FileManager fileManager, int kind) {
        super();
        this.kind = kind;
        this.fileManager = fileManager;
    }

    @Override
    public final void run() {
        int id = this.kind;
        FileManager manager = this.fileManager;
        // Kinds 1 and 2 run runSecondaryTask; kinds 0 and 3 and any other value, including
        // negative ones, run runDefaultTask.
        switch (id) {
            case 0:
                FileManager.runDefaultTask(manager);
                return;
            case 1:
                FileManager.runSecondaryTask(manager);
                return;
            case 2:
                FileManager.runSecondaryTask(manager);
                return;
            case 3:
                FileManager.runDefaultTask(manager);
                return;
            default:
                FileManager.runDefaultTask(manager);
                return;
        }
    }
}
