/*
 * Serves two unrelated two-argument callbacks chosen by kind, casting owner, first and second to
 * the types that kind expects. Kind 0 restores a saved sticker by letting the fragment add its
 * view along the normal path and then applying the saved transform. Any other kind treats the
 * arguments as an export outcome: it closes the progress dialog and then either reports the
 * failure or opens a share chooser for the PNG.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import es.garterio.emojieditor.R;
import es.garterio.emojieditor.model.Edition;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Two-argument callbacks chosen by kind.
 * Kind 0 (EditorFragment, boolean[] flag (kept, unused), EditorFragmentEditorBinding): accept(Edition.Sticker,
 * StickerItem) puts one saved sticker back into the editor: the item's view is added as for a new
 * sticker, then gets the saved position, scale, rotation, lock and (clipart) hue.
 * Kind 1 (StickerOptionsDialog, ProgressDialog, ExternalStorageHelper): accept(File, Throwable)
 * shares the exported PNG.
 */
public final class SaveCallback implements PngExportListener, BiConsumer {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public SaveCallback(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void accept(Object a, Object b) {
        switch (kind) {
            case 0:
                restoreSticker((Edition.Sticker) a, (StickerItem) b);
                return;
            // Every kind other than 0 takes the share path.
            default:
                share((File) a, (Throwable) b);
                return;
        }
    }

    private void restoreSticker(Edition.Sticker sticker, StickerItem item) {
        EditorFragment fragment = (EditorFragment) owner;
        EditorFragmentEditorBinding binding = (EditorFragmentEditorBinding) second;
        if (item == null || binding == null) {
            return;
        }
        ViewGroup container = binding.stickerContainer;
        // Children are recorded before updateSticker, so the view it adds can be found as the one
        // that is not in this set.
        Set<View> before = new HashSet<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            before.add(container.getChildAt(i));
        }
        fragment.updateSticker(item, null);
        View added = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (!before.contains(container.getChildAt(i))) {
                // If several new views appear, the last one in child order is taken.
                added = container.getChildAt(i);
            }
        }
        // A picture loaded asynchronously has no view yet; it keeps the default placement.
        if (added == null) {
            return;
        }
        added.setTranslationX(sticker.x);
        added.setTranslationY(sticker.y);
        added.setScaleX(sticker.sx);
        added.setScaleY(sticker.sy);
        added.setRotation(sticker.r);
        // A new sticker starts unlocked; locking it through the lock container also adds the lock
        // icon, the only way to unlock it again.
        if (sticker.locked) {
            binding.lockContainer.toggleLock(added, false);
        }
        // The hue is restored only when both the saved data and the new view's tag describe a
        // clipart.
        if (sticker.clipart != null && added.getTag() instanceof ClipartItem) {
            ClipartItem clipart = (ClipartItem) added.getTag();
            clipart.hue = sticker.clipart.hue;
            fragment.applyColorFilter(clipart, clipart.hue);
        }
    }

    private void share(File file, Throwable error) {
        StickerOptionsDialog dialog = (StickerOptionsDialog) owner;
        ProgressDialog progress = (ProgressDialog) first;
        Context context = ((ExternalStorageHelper) second).context;
        // The progress dialog closes before either outcome is handled, so it never outlives the
        // export.
        progress.dismiss();
        if (error != null || file == null) {
            Log.w("StickerOptionsDialog", "PNG export failed", error);
            Toast.makeText(context, R.string.sticker_save_error, Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, file) : Uri.fromFile(file);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/png");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, context.getString(R.string.share_sticker));
        if (dialog.getActivity() != null) {
            dialog.getActivity().startActivity(chooser);
        } else {
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        }
    }
}
