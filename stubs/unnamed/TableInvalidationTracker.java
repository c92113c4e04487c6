// Stand-in for the Room runtime (InvalidationTracker and RoomTrackingLiveData): LiveData query results that run again after a write to their tables commits.
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;

public final class TableInvalidationTracker {
    public final RoomDatabase db;
    public final Map shadowTablesMap;
    public final Map viewTables;
    public final Set<String> tableNames = new HashSet<>();
    private final Set<String> changedTables = new HashSet<>();
    private final Set<TrackingLiveData> observers = new CopyOnWriteArraySet<>();

    public TableInvalidationTracker(RoomDatabase db, Map shadowTablesMap, Map viewTables, String... tableNames) {
        this.db = db;
        this.shadowTablesMap = shadowTablesMap;
        this.viewTables = viewTables;
        for (String name : tableNames) {
            this.tableNames.add(name.toLowerCase(Locale.US));
        }
    }

    /** A LiveData holding computeFunction's result; it runs on the query executor when first observed and after every change of one of the tables. */
    public androidx.lifecycle.LiveData createLiveData(String[] tables, Callable computeFunction) {
        for (String table : tables) {
            if (!tableNames.contains(table.toLowerCase(Locale.US))) {
                throw new IllegalArgumentException("There is no table with name " + table);
            }
        }
        return new TrackingLiveData(this, tables, computeFunction);
    }

    public void markChanged(String table) {
        if (table == null) {
            return;
        }
        synchronized (changedTables) {
            changedTables.add(table.toLowerCase(Locale.US));
        }
    }

    /** Tells the observed live queries whose tables changed since the last refresh. */
    public void refresh() {
        // Runs on the caller's thread here; Room refreshes asynchronously on the query executor,
        // reading the changes from its tracking table.
        Set<String> changed;
        synchronized (changedTables) {
            if (changedTables.isEmpty()) {
                return;
            }
            changed = new HashSet<>(changedTables);
            changedTables.clear();
        }
        for (TrackingLiveData liveData : observers) {
            for (String table : liveData.tables) {
                if (changed.contains(table)) {
                    liveData.invalidate();
                    break;
                }
            }
        }
    }

    /** The query result; it is computed each time it becomes observed, and again on a change while observed. */
    static final class TrackingLiveData extends androidx.lifecycle.LiveData {
        final TableInvalidationTracker tracker;
        final Set<String> tables = new HashSet<>();
        final Callable computeFunction;
        private volatile boolean active;

        TrackingLiveData(TableInvalidationTracker tracker, String[] tables, Callable computeFunction) {
            this.tracker = tracker;
            for (String table : Arrays.asList(tables)) {
                this.tables.add(table.toLowerCase(Locale.US));
            }
            this.computeFunction = computeFunction;
        }

        @Override
        public void onActive() {
            // Recomputes on every activation here; Room's tracking LiveData recomputes on
            // activation only on first use or after an invalidation.
            active = true;
            tracker.observers.add(this);
            compute();
        }

        @Override
        public void onInactive() {
            active = false;
            tracker.observers.remove(this);
        }

        void invalidate() {
            if (active) {
                compute();
            }
        }

        private void compute() {
            tracker.db.queryExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        postValue(computeFunction.call());
                    } catch (Exception e) {
                        throw new RuntimeException("Exception while computing database live data.", e);
                    }
                }
            });
        }
    }
}
