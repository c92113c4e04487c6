/*
 * Runs one of four background jobs chosen by kind, taking its inputs from the four Object fields,
 * which the caller must fill with the types that kind casts them to. Kind 3 initializes the Mobile
 * Ads SDK and posts a success or error callback through the main-thread executor. Kind 4 shows a
 * loaded interstitial or else runs a completion Runnable. Kind 5 moves sticker packs from a legacy
 * SQLite database into a DAO and storage, then clears the first_run flag. Any other kind saves a
 * gzipped font download into the cache and publishes the loaded Typeface.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.ads.MobileAds;

import es.garterio.emojieditor.MainActivity;
import es.garterio.emojieditor.ads.AdViewManager;
import es.garterio.emojieditor.model.Resource;
import es.garterio.emojieditor.model.StickerPack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

public final class BackgroundTask implements Runnable {
    /**
     * Chooses the branch in run: 3, 4 and 5 have their own cases, and every other value, negatives
     * included, downloads a font.
     */
    public final int kind;
    /**
     * The meaning of each payload depends on kind; kind 5 reads second to fourth and never reads
     * first.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public BackgroundTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 3: {
                    AdViewManager manager = (AdViewManager) this.first;
                    Reference reference = (ContextReference) this.second;
                    Context context = (Context) this.third;
                    Consumer callback = (Consumer) this.fourth;
                    AppExecutors executors = manager.executors;
                    // The SDK is initialized only while the reference still holds its object; once
                    // it is cleared nothing runs and the callback is never posted.
                    if (reference.get() != null) {
                        try {
                            AdsSetup.prepare();
                            MobileAds.initialize(context, new AdsInitListener());
                            // Success and failure both go through the mainThread executor rather
                            // than calling the callback on this background thread.
                            executors.mainThread.execute(new CallbackRunnable(25, callback));
                        } catch (Throwable e) {
                            // Any Throwable, Errors included, is delivered to the callback instead
                            // of escaping run.
                            executors.mainThread.execute(new ErrorCallbackRunnable(callback, 3, e));
                        }
                    }
                    return;
                }
                case 4: {
                    InterstitialAdLoader controller = (InterstitialAdLoader) this.first;
                    String placement = (String) this.second;
                    Runnable onDone = (Runnable) this.third;
                    Activity activity = (Activity) this.fourth;
                    try {
                        // The ad is shown only when the placement passes isAvailable and the
                        // loader is LOADED; otherwise onDone runs at once so the caller is not
                        // left waiting.
                        if (InterstitialAdLoader.isAvailable(placement) && controller.state == LoadState.LOADED) {
                            FullscreenAd ad = controller.ad;
                            AdDismissCallback dismissCallback = new AdDismissCallback(controller, placement, onDone);
                            // If the ad is not a FullscreenAdImpl the cast throws, and the outer
                            // catch runs onDone.
                            FullscreenAdImpl adImpl = (FullscreenAdImpl) ad;
                            try {
                                // lets the remote call's checked exception be caught here
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                RemoteFullscreenAd remote = adImpl.remote;
                                // With no remote object, no content callback is registered, but
                                // show is still called.
                                if (remote != null) {
                                    remote.setContentCallback(new ContentCallbackBinder(dismissCallback));
                                }
                            } catch (RemoteException e) {
                                // A failed registration is only logged, and the ad is still shown.
                                AdLog.warn("#007 Could not call remote method.", e);
                            }
                            controller.ad.show(activity);
                        } else if (onDone != null) {
                            onDone.run();
                        }
                    } catch (Exception e) {
                        if (onDone != null) {
                            onDone.run();
                        }
                    }
                    return;
                }
                case 5: {
                    Context context = (Context) this.second;
                    PackDao dao = (PackDao) this.third;
                    FirstRunContinuation continuation = (FirstRunContinuation) this.fourth;
                    LegacyDbHolder holder = new LegacyDbHolder(context);
                    ArrayList<StickerPack> packs = new ArrayList<>();
                    try {
                        // Packs are read from the legacy helper's sticker_packs table in
                        // descending identifier order.
                        try (Cursor cursor = holder.helper.getReadableDatabase()
                                .query("sticker_packs", null, null, null, null, null,
                                        "sticker_pack_identifier DESC")) {
                            while (cursor.moveToNext()) {
                                StickerPack pack = new StickerPack();
                                pack.identifier = cursor.getString(cursor.getColumnIndex("sticker_pack_identifier"));
                                pack.name = cursor.getString(cursor.getColumnIndex("sticker_pack_name"));
                                pack.publisher = cursor.getString(cursor.getColumnIndex("sticker_pack_publisher"));
                                try {
                                    // lets the loader's checked exception be caught here
                                    if (false) {
                                        throw (IOException) null;
                                    }
                                    // A pack is added only after populatePack succeeds, so the
                                    // insert and save steps below see only fully loaded packs.
                                    StickerPackImporter.populatePack(context, pack);
                                    packs.add(pack);
                                } catch (IOException e) {
                                    // a pack that cannot be loaded is left out
                                }
                            }
                        }
                    } finally {
                        // The helper is closed whether or not the query throws, and before
                        // anything is written.
                        holder.helper.close();
                    }
                    // All surviving packs go in one insertAll call; if none survived, an empty
                    // array is passed.
                    dao.insertAll(packs.toArray(new StickerPack[0]));
                    for (StickerPack pack : packs) {
                        try {
                            // Same construct as above, for savePack; a pack that fails to save has
                            // already been inserted into the DAO.
                            if (false) {
                                throw (IOException) null;
                            }
                            StickerStorage.savePack(context, pack);
                        } catch (IOException e) {
                            // a pack that cannot be saved is skipped
                        }
                    }
                    // The legacy database is deleted even when some packs were skipped, so those
                    // packs cannot be read again.
                    context.deleteDatabase("stickers.db");
                    // Without a continuation, migration ends here and first_run is left unchanged.
                    if (continuation != null) {
                        MainActivity activity = (MainActivity) continuation.activity;
                        PendingAction next = (PendingAction) continuation.next;
                        Context appContext = activity.app;
                        // apply writes asynchronously, so next.proceed runs without waiting for
                        // the preference to reach disk.
                        appContext.getSharedPreferences(appContext.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("first_run", false)
                                .apply();
                        next.proceed();
                    }
                    return;
                }
                default: {
                    FontRepository repository = (FontRepository) this.first;
                    String fontName = (String) this.second;
                    FontResponse response = (FontResponse) this.third;
                    ResultLiveData result = (ResultLiveData) this.fourth;
                    File file = null;
                    try {
                        File fontsDir = CacheDirs.getDirectory(repository.host.application, "fonts");
                        // The result of mkdirs is ignored; if the directory cannot be made,
                        // FileOutputStream throws an IOException, which is handled below.
                        fontsDir.mkdirs();
                        String baseName;
                        // A null or empty name gives a file named just .ttf.
                        if (TextUtils.isEmpty(fontName)) {
                            baseName = "";
                        } else {
                            // drop the extension of the font name; the file is stored as <name>.ttf, where FontLoader looks
                            int lastIndexOf = fontName.lastIndexOf('.');
                            // Only the last dot is cut, so title.otf becomes title and a.b.ttf
                            // becomes a.b.
                            baseName = lastIndexOf >= 0 ? fontName.substring(0, lastIndexOf) : fontName;
                        }
                        file = new File(fontsDir, new StringBuilder().append(baseName).append(".ttf").toString());
                        // The body is read as gzip; data with no gzip header makes GZIPInputStream
                        // throw an IOException.
                        try (SourceInputStream body = ((ResponseContent) response.body).source().inputStream();
                             GZIPInputStream stream = new GZIPInputStream(body);
                             FileOutputStream out = new FileOutputStream(file)) {
                            // Copies in 1024-byte chunks; read returns -1 at end of stream, which
                            // ends the loop.
                            byte[] buffer = new byte[1024];
                            while (true) {
                                int read = stream.read(buffer);
                                if (read <= 0) {
                                    break;
                                }
                                out.write(buffer, 0, read);
                            }
                        }
                        // try-with-resources has already closed the file, so the Typeface is built
                        // from the complete data.
                        result.publish(Resource.success(Typeface.createFromFile(file)));
                        return;
                    } catch (IOException e) {
                        // file is null only if the failure came before it was named; otherwise the
                        // partly written font is removed from the cache.
                        if (file != null) {
                            file.delete();
                        }
                        result.publish(Resource.error("Error downloading font: " + e.toString(), null));
                        return;
                    }
                }
            }
        } catch (Throwable undeclared) {
            // Lets checked throwables leave run, which declares none, without wrapping them.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * The cast to T is unchecked, so the original throwable is thrown as it is; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
