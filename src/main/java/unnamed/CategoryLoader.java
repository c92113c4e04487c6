/*
 * Keeps one category list (clipart, fonts or templates) in step between a remote call and a Room
 * table. Each override switches on kind and casts source to the owner for that kind: 0 is a
 * ClipartRepository, 1 a FontLoader, and any other value a TemplateRepository, so a mismatched
 * pair fails with ClassCastException. Reads from storage come back as LiveData, the fetch decision
 * rests on a per-key freshness check, and each save replaces a whole table.
 */
package unnamed;

import es.garterio.emojieditor.model.ClipartCategory;
import es.garterio.emojieditor.model.Font;
import es.garterio.emojieditor.model.Resource;
import es.garterio.emojieditor.model.TemplateCategory;

import java.util.ArrayList;
import java.util.List;

public final class CategoryLoader extends RemoteLoader {
    public final Object source;
    /**
     * Picks the branch in every switch below; every value other than 0 and 1 falls into the
     * template branch.
     */
    public final int kind;

    public CategoryLoader(Object source, AppExecutors executors, int kind) {
        // kind and source are set before loadFromStorage runs, because that call switches on kind
        // and casts source.
        this.kind = kind;
        this.source = source;
        MediatorLiveData mediator = new MediatorLiveData(0);
        this.result = mediator;
        this.executors = executors;
        // The loading state is set before the storage source is attached, so it is the first value
        // the mediator holds.
        mediator.setValue(Resource.loading(null));
        androidx.lifecycle.LiveData storedData = loadFromStorage();
        ((MediatorLiveData) this.result).addSource(storedData, new SourceObserver(this, 3, storedData));
    }

    @Override
    public final boolean containsItem(Object categories) {
        // Delegates to shouldFetchList, so true here means fetch from the server, not that an item
        // was found.
        return shouldFetchList((List) categories);
    }

    @Override
    public final androidx.lifecycle.LiveData onCreateCall() {
        // Each kind asks its remote source for a different key and returns the LiveData that the
        // call gives back.
        switch (kind) {
            case 0:
                return ((ClipartRepository)source).server.fetchStickers("stickers_v2");
            case 1:
                return ((FontLoader)source).fontRepo.fetchTypefaces("typefaces");
            default:
                return ((TemplateRepository)source).server.fetchTemplates("templates");
        }
    }

    @Override
    public final void onFetchFailed() {
        // Marks the same key that shouldFetchList checks with isClean: categories for clipart and
        // templates, fonts for fonts.
        switch (kind) {
            case 0:
                ((ClipartRepository)source).freshness.markDirty("categories");
                break;
            case 1:
                ((FontLoader)source).reloadLimiter.markDirty("fonts");
                break;
            default:
                ((TemplateRepository)source).freshness.markDirty("categories");
                break;
        }
    }

    @Override
    public final androidx.lifecycle.LiveData loadFromStorage() {
        switch (kind) {
            case 0:
                ClipartDao clipartDao = ((ClipartRepository)source).dao;
                // Room re-runs this query and emits again when the cliparts table is invalidated,
                // so the rows written in saveList reach observers without a manual refresh.
                return clipartDao.db.invalidationTracker.createLiveData(new String[]{"cliparts"}, new QueryCallable(clipartDao, RoomSqlQuery.acquire(0, "SELECT * FROM cliparts"), 10));
            case 1:
                // Fonts switch on loadingState instead, so each new value posted there, such as
                // the true set at the end of saveList, makes FontSourceSwitch pick the source
                // again.
                return LiveHelper.switchMap(((FontLoader)source).loadingState, new FontSourceSwitch(this));
            default:
                TemplateDao templateDao = ((TemplateRepository)source).dao;
                return templateDao.db.invalidationTracker.createLiveData(new String[]{"templates"}, new QueryCallable(templateDao, RoomSqlQuery.acquire(0, "SELECT * FROM templates"), 13));
        }


    }

    @Override
    public final void saveData(Object categories) {
        saveList((List) categories);
    }

    /**
     * Replaces the whole table for the current kind: a delete-all commits in its own transaction,
     * then the new rows are inserted in a second one; a null list changes nothing.
     */
    public final void saveList(List list) {
        switch (kind) {
            case 0:
                if (list != null) {
                    ClipartRepository repository = (ClipartRepository) source;
                    // clear the table before inserting the new rows
                    ClipartDao dao = repository.dao;
                    RoomDatabase db = dao.db;
                    // These Room calls must run off the main thread, and assertNotMainThread
                    // enforces that before any work is done.
                    db.assertNotMainThread();
                    SharedStatement deleteAll = dao.deleteAllStatement;
                    StatementHandle statement = deleteAll.acquire();
                    try {
                        db.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    } finally {
                        // The shared delete statement is released even if the transaction throws,
                        // so a later save can acquire it again.
                        deleteAll.release(statement);
                    }
                    // toArray with a typed array throws ArrayStoreException if the list holds
                    // anything other than ClipartCategory.
                    ClipartCategory[] clipartCategories = (ClipartCategory[]) list.toArray(new ClipartCategory[0]);
                    ClipartDao insertDao = repository.dao;
                    RoomDatabase insertDb = insertDao.db;
                    insertDb.assertNotMainThread();
                    insertDb.beginTransaction();
                    try {
                        insertDao.insertAdapter.insertAll(clipartCategories);
                        insertDb.setTransactionSuccessful();
                    } finally {
                        insertDb.endTransaction();
                    }
                }
                return;
            case 1:
                if (list != null) {
                    List<Font> allTypeFaces = new ArrayList<>();
                    // Ids run in order across all groups, starting at 1: groups with 2 and 3
                    // entries give ids 1 to 5.
                    int id = 0;

                    for (FontGroup group : ((List<FontGroup>) list)) {
                        // A group whose entries are null is skipped without using up an id.
                        if (group.entries == null) continue;

                        for (String entry : group.entries) {
                            allTypeFaces.add(new Font(++id, entry));
                        }
                    }

                    FontLoader loader = (FontLoader) source;
                    // clear the table before inserting the new rows
                    FontDao fontDao = loader.fontDao;
                    RoomDatabase db = fontDao.db;
                    db.assertNotMainThread();
                    SharedStatement deleteAll = fontDao.deleteAllStatement;
                    StatementHandle statement = deleteAll.acquire();
                    try {
                        db.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    } finally {
                        deleteAll.release(statement);
                    }
                    Font[] fonts = allTypeFaces.toArray(new Font[0]);
                    FontDao insertDao = loader.fontDao;
                    RoomDatabase insertDb = insertDao.db;
                    insertDb.assertNotMainThread();
                    insertDb.beginTransaction();
                    try {
                        insertDao.insertAdapter.insertAll(fonts);
                        insertDb.setTransactionSuccessful();
                    } finally {
                        insertDb.endTransaction();
                    }

                    allTypeFaces.add(FontMarkers.DEFAULT);

                    allTypeFaces.add(FontMarkers.CUSTOM);

                    // postValue is used because this runs off the main thread; the true value
                    // reaches observers of loadingState, including the switchMap in
                    // loadFromStorage.
                    loader.loadingState.postValue(true);

                }
                return;
            default:
                if (list != null) {
                    TemplateRepository repository = (TemplateRepository) source;
                    // clear the table before inserting the new rows
                    TemplateDao dao = repository.dao;
                    RoomDatabase db = dao.db;
                    db.assertNotMainThread();
                    SharedStatement deleteAll = dao.deleteAllStatement;
                    StatementHandle statement = deleteAll.acquire();
                    try {
                        db.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    } finally {
                        deleteAll.release(statement);
                    }
                    // Same typed-array conversion as the clipart branch, here requiring
                    // TemplateCategory elements.
                    TemplateCategory[] templateCategories = (TemplateCategory[]) list.toArray(new TemplateCategory[0]);
                    TemplateDao insertDao = repository.dao;
                    RoomDatabase insertDb = insertDao.db;
                    insertDb.assertNotMainThread();
                    insertDb.beginTransaction();
                    try {
                        insertDao.insertAdapter.insertAll(templateCategories);
                        insertDb.setTransactionSuccessful();
                    } finally {
                        insertDb.endTransaction();
                    }
                }
                return;
        }
    }

    /**
     * Returns false only when cached data should be kept. For clipart and templates it fetches
     * when the cached list is null or empty, or when "categories" is clean. The limiter is asked
     * first, so a fetch into an empty table also starts its period. Fonts ignore the list and
     * depend only on reloadLimiter.
     */
    public final boolean shouldFetchList(List list) {
        // Clipart trace: with categories not clean and a cached list of 3 items it returns false;
        // with the same state and an empty or null list it returns true.
        switch (this.kind) {
            case 0:
                if (!((ClipartRepository)source).freshness.isClean("categories") && list != null && !list.isEmpty()) {
                    return false;
                }
                break;
            case 1:
                if (!((FontLoader)source).reloadLimiter.isClean("fonts")){
                    return false;
                } else {
                    ((FontLoader)source).loadingState.setValue(false);
                }
                break;
            default:
                if (!((TemplateRepository)source).freshness.isClean("categories") && list != null && !list.isEmpty()) {
                    return false;
                }
                break;
        }

        return true;
    }
}
