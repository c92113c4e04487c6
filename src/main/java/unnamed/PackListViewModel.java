/*
 * Keeps the stored packs as a list marked with whether WhatsApp has each one, and rebuilds that
 * list off the main thread. Forever-observers on reload and on the DAO's packs both lead to
 * refresh. refresh snapshots the current list, numbers the request and hands the work to the I/O
 * executor. Results come back on items and failures on events, both through postValue. onCleared
 * has to run, because observeForever has no lifecycle that would end those observers.
 */
package unnamed;

import android.content.Context;

import es.garterio.emojieditor.WhatsAppUtil;
import es.garterio.emojieditor.model.StickerPack;

import java.util.ArrayList;
import java.util.List;

/**
 * Pack list of StickerPackFragment. Setting reload to true (or any change of the stored packs)
 * rebuilds items on the I/O executor with addedToWhatsApp taken from WhatsApp's whitelist. A failed
 * rebuild is posted to events as the Throwable.
 */
public final class PackListViewModel extends ViewModel {

    public final ObservableValue reload = new ObservableValue();
    public final ObservableValue items = new ObservableValue();
    public final ObservableValue events = new ObservableValue();

    public final Context context;
    public final AppExecutors executors;
    public final androidx.lifecycle.LiveData packs;
    public final Observer reloadObserver;
    public final Observer packsObserver;
    /** Refreshes asked so far: one that is overtaken before it starts is skipped, so the newest whitelist is shown last. */
    private volatile int requests;

    public PackListViewModel(Context context, PackDao dao, AppExecutors executors) {
        // Keeps the application context, so the model holds no Activity past its lifetime.
        this.context = context.getApplicationContext();
        this.executors = executors;
        this.packs = dao.getAll();
        this.reloadObserver = value -> {
            // Only true starts a rebuild; false or null leaves the list alone.
            if (Boolean.TRUE.equals(value)) {
                refresh();
            }
        };
        this.packsObserver = value -> refresh();
        reload.observeForever(reloadObserver);
        packs.observeForever(packsObserver);
    }

    public final void refresh() {
        List stored = (List) packs.getValue();
        // Until the DAO delivers, there is nothing to rebuild; the packs observer calls refresh
        // again once it does.
        if (stored == null) {
            return;
        }
        // Copies the list so later changes to the stored list do not reach the background loop,
        // although the StickerPack objects themselves are the same ones.
        ArrayList<StickerPack> snapshot = new ArrayList<>(stored);
        // For example, two quick calls give requests 1 and 2, so task 1 finds requests equal to 2
        // and returns, and only task 2 posts.
        int request = ++requests;
        executors.ioExecutor.execute(() -> {
            // The lock runs rebuilds one at a time, so two tasks never set addedToWhatsApp on the
            // same packs at once.
            synchronized (this) {
                if (request != requests) {
                    return;
                }
                try {
                    for (StickerPack pack : snapshot) {
                        pack.addedToWhatsApp = WhatsAppUtil.getWhitelistStatus(context, pack.identifier) == WhitelistStatus.ADDED;
                    }
                    items.postValue(snapshot);
                } catch (RuntimeException e) {
                    events.postValue(e);
                }
            }
        });
    }

    @Override
    public void onCleared() {
        reload.removeObserver(reloadObserver);
        packs.removeObserver(packsObserver);
    }
}
