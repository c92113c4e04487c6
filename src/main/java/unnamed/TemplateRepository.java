/*
 * Gathers what reloading the template catalogue needs: the server to fetch from, the DAO to store
 * into, the executors to run on, and a limiter that allows at most one fetch per ten minutes.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Template catalogue: the server list "templates" kept in the templates table, fetched again at most
 * every 10 minutes (through CategoryLoader kind 2).
 */
public final class TemplateRepository {
    public final AssetServer server;
    public final TemplateDao dao;
    public final AppExecutors executors;
    public final ReloadLimiter freshness = new ReloadLimiter(10, TimeUnit.MINUTES);

    public TemplateRepository(AssetServer server, TemplateDao dao, AppExecutors executors) {
        this.server = server;
        this.dao = dao;
        this.executors = executors;
    }
}
