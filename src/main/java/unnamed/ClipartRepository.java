/*
 * Groups the asset server, the cliparts DAO and the executors with a ReloadLimiter set to ten
 * minutes.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Clipart catalogue: the server list "stickers_v2" kept in the cliparts table, fetched again at most
 * every 10 minutes (through CategoryLoader kind 0).
 */
public final class ClipartRepository {
    public final AssetServer server;
    public final ClipartDao dao;
    public final AppExecutors executors;
    /**
     * Each repository instance has its own limiter, so a second instance keeps separate timing.
     */
    public final ReloadLimiter freshness = new ReloadLimiter(10, TimeUnit.MINUTES);

    public ClipartRepository(AssetServer server, ClipartDao dao, AppExecutors executors) {
        this.server = server;
        this.dao = dao;
        this.executors = executors;
    }
}
