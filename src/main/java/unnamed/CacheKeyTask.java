/*
 * Task callback that reports back to a CacheKeyHost. execute passes the stored cache key, URL and
 * QueryResult to onCacheKeyLoaded. A LoadError is turned into a message by describeError and
 * passed with the URL to onCacheKeyError.
 */
package unnamed;

public final class CacheKeyTask extends TaskCallback {

  public final CacheKeyHost owner;
  public final String cacheKey;
  public final QueryResult callback;
  public final String url;

  public CacheKeyTask(CacheKeyHost owner, String cacheKey, QueryResult callback, String url) {
    this.owner = owner;
    this.cacheKey = cacheKey;
    this.callback = callback;
    this.url = url;
  }

  @Override
  public final void onResult(LoadError error) {
    String message = CacheKeyHost.describeError(error);
    owner.onCacheKeyError(message, url);
  }

  @Override
  public final void execute() {
    owner.onCacheKeyLoaded(cacheKey, url, callback);
  }
}
