/*
 * Holds the state shared by the screens of MainActivity and saves the current pack on its own. The
 * constructor observes pack forever with save, so every value set on pack passes through save. A
 * real pack is marked loading at once, inserted by the DAO on the I/O executor, and then reported
 * on packState as success or error. onCleared removes that observer.
 */
package unnamed;

import es.garterio.emojieditor.model.NullStickerPack;
import es.garterio.emojieditor.model.Resource;
import es.garterio.emojieditor.model.StickerPack;

/**
 * Pack state shared by the screens of MainActivity (activity scope). Every pack set on
 * {@link #pack} is written to the database on the I/O executor, and packState reports the save.
 */
public final class PackViewModel extends ViewModel {

    /** Event asking MainActivity to go back to the previous screen. */
    public static final int EVENT_BACK = 1;

    /** All packs, newest first (LiveData of List of StickerPack). */
    public final androidx.lifecycle.LiveData packs;
    /** The pack open in the pack screen; NullStickerPack until one is chosen. */
    public final ObservableValue pack = new ObservableValue(NullStickerPack.getInstance());
    /** Resource of the last save of pack. */
    public final ObservableValue packState = new ObservableValue();
    public final ObservableValue editing = new ObservableValue(Boolean.FALSE);
    public final MediatorLiveData refreshToggle = new MediatorLiveData(0);
    public final ObservableValue readyToAdd = new ObservableValue(Boolean.FALSE);
    /** One-shot events (Integer) for MainActivity; see ViewModelObserver. */
    public final ObservableValue events = new ObservableValue();

    public final PackDao dao;
    public final AppExecutors executors;
    public final Observer saver;

    public PackViewModel(PackDao dao, AppExecutors executors) {
        this.dao = dao;
        this.executors = executors;
        this.packs = dao.getAll();
        // The observer is kept in a field so onCleared can remove this same instance.
        this.saver = this::save;
        pack.observeForever(saver);
    }

    public final void save(Object value) {
        // Neither the NullStickerPack placeholder nor a value that is not a pack is ever saved.
        if (!(value instanceof StickerPack) || value instanceof NullStickerPack) {
            return;
        }
        StickerPack stickerPack = (StickerPack) value;
        // loading is set on the caller's thread before the insert is queued, so observers see
        // loading before success or error.
        packState.setValue(Resource.loading(stickerPack));
        executors.ioExecutor.execute(() -> {
            try {
                dao.insert(stickerPack);
                packState.postValue(Resource.success(stickerPack));
            } catch (RuntimeException e) {
                // The error Resource carries e.toString() together with the pack, so observers
                // still know which pack failed.
                packState.postValue(Resource.error(e.toString(), stickerPack));
            }
        });
    }

    @Override
    public void onCleared() {
        pack.removeObserver(saver);
    }
}
