package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Clipart catalogue: the server list "stickers_v2" kept in the cliparts table, fetched again at most
 * every 10 minutes (through CategoryLoader kind 0).
 */
public final class ClipartRepository {
    public final AssetServer store;
    public final ClipartDao dao;
    public final AppExecutors loader;
    public final ReloadLimiter freshness = new ReloadLimiter(10, TimeUnit.MINUTES);

    public ClipartRepository(AssetServer store, ClipartDao dao, AppExecutors loader) {
        this.store = store;
        this.dao = dao;
        this.loader = loader;
    }
}
