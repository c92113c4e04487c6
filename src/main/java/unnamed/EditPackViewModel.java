/*
 * Keeps the selection in step with the multi-selection flag: when changed through setSelecting, a
 * selection exists while the mode is on and is null otherwise.
 */
package unnamed;

/**
 * View model of the pack screen (EditPackFragment): busy flag while a sticker is being made, the
 * multi-selection mode and its selection, and whether the pack is already in WhatsApp.
 */
public final class EditPackViewModel extends ViewModel {
    /** Boolean: true while a sticker is being created or copied; the header ignores adds then. */
    public final ObservableValue busyState = new ObservableValue(Boolean.FALSE);
    /** Boolean: true while the multi-selection action mode is on. */
    public final ObservableValue multiSelectionMode = new ObservableValue(Boolean.FALSE);
    /** SelectionState while selecting, null otherwise. */
    public final ObservableValue selection = new ObservableValue();
    /** WhitelistStatus of the current pack (set by ResultAction kind 3). */
    public final ObservableValue addState = new ObservableValue();
    /** Set once the add request was sent for this visit of the screen. */
    public boolean addAttempted;

    /**
     * Returns early when the flag already equals the request, so an existing selection is not
     * replaced by an empty one. Example: calling setSelecting(true) twice keeps the first
     * SelectionState; setSelecting(false) then sets the flag to false and the selection to null.
     */
    public final void setSelecting(boolean selecting) {
        Boolean current = (Boolean) multiSelectionMode.getValue();
        // A null flag counts as a change, so the first call always sets both values.
        if (current != null && current == selecting) {
            return;
        }
        multiSelectionMode.setValue(selecting);
        selection.setValue(selecting ? new SelectionState() : null);
    }
}
