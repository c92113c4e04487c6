/*
 * Routes the pack list's user actions. The toolbar's send item opens a confirmation dialog whose
 * answer comes back to the fragment under request code 3. A tapped pack is put into the activity's
 * shared pack view model before the pack screen is shown. A pack's add button hands the pack to
 * WhatsAppUtil under request code 2. The two pack actions return early when the fragment is
 * detached, because both reach into its activity.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.Toolbar;

import es.garterio.emojieditor.MainActivity;
import es.garterio.emojieditor.R;
import es.garterio.emojieditor.WhatsAppUtil;
import es.garterio.emojieditor.model.StickerPack;

/**
 * Actions of the pack list: the toolbar menu, a tap on a pack (opens the pack screen) and a pack's
 * add button (asks WhatsApp to add it, request 2).
 */
public final class StickerPackListener implements Toolbar.OnMenuItemClickListener {
    /**
     * The list fragment supplies the strings, fragment manager and activity for every action, and
     * it is also the dialog's result target.
     */
    public final StickerPackFragment fragment;

    public StickerPackListener(StickerPackFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * action_send_wastickers asks for confirmation; the dialog answers request 3, whose OK starts
     * the resolved sticker app.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false reports the item as not handled here.
        if (item.getItemId() != R.id.action_send_wastickers) {
            return false;
        }
        MessageDialogFragment dialog = MessageDialogFragment.newInstance(
                R.string.action_send_wastickers, fragment.getString(R.string.send_wastickers_message));
        dialog.setTarget(3, fragment);
        dialog.show(fragment.getParentFragmentManager());
        return true;
    }

    public final void onPackSelected(StickerPack pack) {
        if (!fragment.isAdded()) {
            return;
        }
        MainActivity activity = (MainActivity) fragment.requireActivity();
        // The pack and the editing flag are set before showFragment, so the pack screen finds this
        // pack, in view mode, when it starts.
        activity.packViewModel.pack.setValue(pack);
        activity.packViewModel.editing.setValue(false);
        activity.showFragment(EditPackFragment.class, true);
    }

    public final void onAddPack(StickerPack pack) {
        if (fragment.isAdded()) {
            WhatsAppUtil.addStickerPack(fragment, 2, pack);
        }
    }
}
