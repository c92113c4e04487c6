/*
 * Routes pack-screen changes to EditPackFragment's grid adapter, toolbar, action mode and add
 * button, according to the kind given at construction. Each branch reads the fragment's holders
 * afresh on every change and skips its UI work when the adapter or binding is absent, so changes
 * that arrive after the view is gone have no effect.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import es.garterio.emojieditor.R;
import es.garterio.emojieditor.model.Resource;
import es.garterio.emojieditor.model.Status;
import es.garterio.emojieditor.model.StickerPack;

/**
 * Observers of the pack screen, chosen by kind: 0 busy flag, 1 selection (starts and ends the
 * multi-selection action mode), 2 the pack, 3 the pack's save state, 4 the WhatsApp add state.
 */
public final class EditPackObserver implements Observer {
    public final EditPackFragment fragment;
    public final int kind;

    public EditPackObserver(EditPackFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /**
     * Null when the fragment has no adapter holder yet; every branch checks for that.
     */
    private PackGridAdapter adapter() {
        return fragment.adapterHolder != null ? (PackGridAdapter) fragment.adapterHolder.target : null;
    }

    private FragmentEditorBinding binding() {
        return fragment.binding != null ? (FragmentEditorBinding) fragment.binding.target : null;
    }

    @Override
    public final void onChanged(Object value) {
        PackGridAdapter adapter = adapter();
        switch (kind) {
            case 0: {
                if (adapter != null) {
                    adapter.busy = Boolean.TRUE.equals(value);
                    // Only position 0 is rebound, so the busy flag affects only the first cell.
                    adapter.notifyItemChanged(0);
                }
                return;
            }
            case 1: {
                SelectionState selection = (SelectionState) value;
                if (adapter != null) {
                    adapter.selection = selection;
                    // Every cell is rebound, because any of them may gain or lose a selection
                    // mark.
                    adapter.notifyDataSetChanged();
                }
                SupportActionMode mode = fragment.actionMode != null
                        ? (SupportActionMode) fragment.actionMode.target : null;
                if (selection != null) {
                    // The action mode starts only on the first non-null selection; later
                    // selections just retitle it.
                    if (mode == null) {
                        mode = fragment.requireActivity().startSupportActionMode(fragment.actionModeCallback);
                        fragment.actionMode = new ActionTarget(mode);
                    }
                    // startSupportActionMode may return null, so the title is set only when a mode
                    // exists.
                    if (mode != null) {
                        mode.setTitle(fragment.getString(R.string.selected_count, selection.count()));
                    }
                } else if (mode != null) {
                    // The holder is cleared before finish, so the next non-null selection sees no
                    // mode and starts a new one.
                    fragment.actionMode.target = null;
                    mode.finish();
                }
                return;
            }
            case 2: {
                StickerPack pack = (StickerPack) value;
                if (adapter != null) {
                    adapter.pack = pack;
                    adapter.notifyDataSetChanged();
                }
                FragmentEditorBinding binding = binding();
                if (binding != null) {
                    // A null pack clears the toolbar title.
                    binding.toolbar.setTitle(pack != null ? pack.name : null);
                }
                return;
            }
            case 3: {
                Resource resource = (Resource) value;
                // Only errors are shown; loading and success values are ignored, and nothing is
                // shown once the fragment has no context.
                if (resource != null && resource.status == Status.ERROR && fragment.getContext() != null) {
                    Toast.makeText(fragment.getContext(), resource.message, Toast.LENGTH_LONG).show();
                }
                return;
            }
            default: {
                // Offer the add button only while WhatsApp does not have the pack.
                FragmentEditorBinding binding = binding();
                if (binding != null) {
                    // Any value other than NOT_ADDED, including null, hides the button.
                    binding.addButton.setVisibility(
                            value == WhitelistStatus.NOT_ADDED ? View.VISIBLE : View.GONE);
                }
                return;
            }
        }
    }
}
