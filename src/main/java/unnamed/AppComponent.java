/*
 * Builds the app's objects on demand and wires them together. Each synchronized getter creates its
 * object once and calls the getters it depends on, so executors, the database and the asset server
 * end up shared by every repository and loader. All getters lock on the component, and a nested
 * getter call re-enters the monitor it already holds, so building one object never blocks on
 * itself. inject then hands these shared instances to a target by testing its class in a fixed
 * order.
 */
package unnamed;

import es.garterio.emojieditor.EmojiEditorApp;
import es.garterio.emojieditor.ImporterActivity;
import es.garterio.emojieditor.MainActivity;
import es.garterio.emojieditor.ads.AdViewManager;
import es.garterio.emojieditor.db.EmojiEditorDatabase;
import es.garterio.emojieditor.editor.EditorActivity;
import es.garterio.emojieditor.stickers.StickerContentProvider;

/**
 * The app's dependency component, written by hand. Each provided object is created on first use
 * and then shared for the life of the process. inject() fills the public fields of the activities,
 * fragments and the content provider; LifecycleTracker calls it for every activity and fragment.
 */
public final class AppComponent implements AndroidInjector {
    /**
     * Used as the Context for the services built here and set as the app field on the activities.
     */
    public final EmojiEditorApp application;

    /**
     * Each field below stays null until its getter first runs and is never replaced after that.
     */
    private AppExecutors executors;
    private EmojiEditorDatabase database;
    private AdViewManager adViewManager;
    private StickerPackImporter stickerPackImporter;
    private AssetServer assetServer;
    private FontRepository fontRepository;
    private ClipartRepository clipartRepository;
    private TemplateRepository templateRepository;
    private FontLoader fontLoader;
    private EditionStorage editionStorage;
    private StickerPackRepository stickerPackRepository;
    private ConsentHelper consentHelper;
    /**
     * Named differently from its getter; interstitialAdLoader() is the only code that writes it.
     */
    private InterstitialAdLoader contentLoader;
    private EditorState2 editorState;
    private AppViewModelFactory viewModelFactory;

    /**
     * The constructor builds no object; only AppInitializer runs here.
     */
    public AppComponent(EmojiEditorApp application) {
        this.application = application;
        // The outside services must exist before EmojiEditorApp.onCreate uses them.
        AppInitializer.initialize(application);
    }

    /**
     * Most other getters call this one, so executors is usually created as a side effect of
     * whichever getter is used first.
     */
    public synchronized AppExecutors executors() {
        if (executors == null) {
            executors = new AppExecutors();
        }
        return executors;
    }

    public synchronized EmojiEditorDatabase database() {
        if (database == null) {
            // Comes from EmojiEditorDatabase.getInstance rather than a constructor, and is cached
            // here as well.
            database = EmojiEditorDatabase.getInstance(application);
        }
        return database;
    }

    /**
     * Neither synchronized nor cached: every call goes through database(), which does the locking.
     */
    public PackDao packDao() {
        return database().packDao();
    }

    public synchronized AdViewManager adViewManager() {
        if (adViewManager == null) {
            // Calls executors() inside this synchronized getter, which re-enters the same lock;
            // Java monitors allow this.
            adViewManager = new AdViewManager(application, executors());
        }
        return adViewManager;
    }

    public synchronized StickerPackImporter stickerPackImporter() {
        if (stickerPackImporter == null) {
            stickerPackImporter = new StickerPackImporter(executors());
        }
        return stickerPackImporter;
    }

    public synchronized AssetServer assetServer() {
        if (assetServer == null) {
            assetServer = new AssetServer(application, executors());
        }
        return assetServer;
    }

    public synchronized FontRepository fontRepository() {
        if (fontRepository == null) {
            // Depends on assetServer(), so the first call can build the asset server and executors
            // too.
            fontRepository = new FontRepository(assetServer());
        }
        return fontRepository;
    }

    public synchronized ClipartRepository clipartRepository() {
        if (clipartRepository == null) {
            // The DAO comes from the shared database, so all repositories use one database
            // instance.
            clipartRepository = new ClipartRepository(assetServer(), database().clipartDao(), executors());
        }
        return clipartRepository;
    }

    public synchronized TemplateRepository templateRepository() {
        if (templateRepository == null) {
            templateRepository = new TemplateRepository(assetServer(), database().templateDao(), executors());
        }
        return templateRepository;
    }

    public synchronized FontLoader fontLoader() {
        if (fontLoader == null) {
            // On a first call the arguments run in order: database, then the font repository,
            // which builds the asset server and executors, and then executors, which is by then
            // reused.
            fontLoader = new FontLoader(application, database().fontDao(), fontRepository(), executors());
        }
        return fontLoader;
    }

    public synchronized EditionStorage editionStorage() {
        if (editionStorage == null) {
            editionStorage = new EditionStorage(application, executors());
        }
        return editionStorage;
    }

    public synchronized StickerPackRepository stickerPackRepository() {
        if (stickerPackRepository == null) {
            // Unlike the other repositories, it takes only the application.
            stickerPackRepository = new StickerPackRepository(application);
        }
        return stickerPackRepository;
    }

    public synchronized ConsentHelper consentHelper() {
        if (consentHelper == null) {
            consentHelper = new ConsentHelper();
        }
        return consentHelper;
    }

    /** The interstitial loader for the main screen, on the interstitial ad unit. */
    public synchronized InterstitialAdLoader interstitialAdLoader() {
        if (contentLoader == null) {
            // The ad unit id is picked once from MainActivity's id and scale arrays, and later
            // calls reuse the loader with that id.
            contentLoader = new InterstitialAdLoader(application, GsonTypes.pickAdUnitId(application,
                    MainActivity.interstitialStyleIds, MainActivity.interstitialStyleScales));
        }
        return contentLoader;
    }

    public synchronized EditorState2 editorState() {
        if (editorState == null) {
            editorState = new EditorState2();
        }
        return editorState;
    }

    /** One factory serves both the fragment-scoped and the activity-scoped view model fields. */
    public synchronized AppViewModelFactory viewModelFactory() {
        if (viewModelFactory == null) {
            // The factory receives the component itself rather than separate dependencies.
            viewModelFactory = new AppViewModelFactory(this);
        }
        return viewModelFactory;
    }

    /**
     * Sets the injected fields of target by its class. Targets of other classes are left as they
     * are.
     */
    @Override
    public void inject(Object target) {
        // The first branch whose class matches wins and the rest are skipped.
        if (target instanceof MainActivity) {
            MainActivity activity = (MainActivity) target;
            activity.app = application;
            activity.adViewManager = adViewManager();
            activity.packDao = packDao();
            activity.stickerPackImporter = stickerPackImporter();
            activity.viewModelFactory = viewModelFactory();
            activity.consentHelper = consentHelper();
            activity.executors = executors();
            activity.loader = interstitialAdLoader();
        } else if (target instanceof EditorActivity) {
            EditorActivity activity = (EditorActivity) target;
            activity.app = application;
            activity.consentHelper = consentHelper();
            // The same AdViewManager that MainActivity gets as adViewManager is stored here as
            // adsHelper.
            activity.adsHelper = adViewManager();
        } else if (target instanceof ImporterActivity) {
            ImporterActivity activity = (ImporterActivity) target;
            activity.app = application;
            activity.editorState = editorState();
            activity.executors = executors();
        } else if (target instanceof EditPackFragment) {
            EditPackFragment fragment = (EditPackFragment) target;
            fragment.viewModelFactory = viewModelFactory();
            fragment.activityViewModelFactory = viewModelFactory();
            fragment.editionStorage = editionStorage();
            fragment.packRepository = stickerPackRepository();
            fragment.packDao = packDao();
            fragment.executors = executors();
            // editorApp is the same application object that the activities get as app.
            fragment.editorApp = application;
        } else if (target instanceof StickerPackFragment) {
            StickerPackFragment fragment = (StickerPackFragment) target;
            fragment.viewModelFactory = viewModelFactory();
            fragment.activityViewModelFactory = viewModelFactory();
        } else if (target instanceof EditorFragment) {
            EditorFragment fragment = (EditorFragment) target;
            fragment.viewModelFactory = viewModelFactory();
            fragment.executors = executors();
            fragment.fontLoader = fontLoader();
            fragment.editionStorage = editionStorage();
        } else if (target instanceof ItemListFragment) {
            ((ItemListFragment) target).viewModelFactory = viewModelFactory();
        } else if (target instanceof PictureSelectionFragment) {
            PictureSelectionFragment fragment = (PictureSelectionFragment) target;
            fragment.fragmentViewModelFactory = viewModelFactory();
            fragment.activityViewModelFactory = viewModelFactory();
        } else if (target instanceof TextToolFragment) {
            ((TextToolFragment) target).viewModelFactory = viewModelFactory();
        } else if (target instanceof DrawingFragment) {
            ((DrawingFragment) target).viewModelFactory = viewModelFactory();
        } else if (target instanceof FancyTextToolFragment) {
            FancyTextToolFragment fragment = (FancyTextToolFragment) target;
            fragment.viewModelFactory = viewModelFactory();
            // EditorFragment and FancyTextToolFragment share this one FontLoader instance.
            fragment.fontLoader = fontLoader();
            fragment.executors = executors();
        } else if (target instanceof StickerContentProvider) {
            ((StickerContentProvider) target).packDao = packDao();
        }
    }
}
