/*
 * Reacts to the editor's StickerContainer, taking each sticker view's tag as its item. A click
 * opens the matching text tool, a long press locks the sticker, removal clears the current item,
 * and a release refreshes the sticker list. Each handler reads the fragment's view model or
 * binding when it is called and does nothing if it is absent.
 */
package unnamed;

import android.view.View;

/** The editor fragment's side of its StickerContainer. */
public final class EditorStickerListener implements StickerListener {
    public final EditorFragment fragment;

    public EditorStickerListener(EditorFragment fragment) {
        this.fragment = fragment;
    }

    /** A text or fancy text sticker opens its tool with the sticker as the item being edited. */
    @Override
    public void onStickerClicked(View sticker) {
        Object item = sticker.getTag();
        if (fragment.editorViewModel == null) {
            return;
        }
        // Other item kinds are ignored. The current item is set before toolTag, so the tool opened
        // by the tag finds its item already in place.
        if (item instanceof TextItem) {
            fragment.editorViewModel.setCurrentItem((StickerItem) item);
            fragment.editorViewModel.toolTag.setValue(TextToolFragment.TAG);
        } else if (item instanceof FancyTextItem) {
            fragment.editorViewModel.setCurrentItem((StickerItem) item);
            fragment.editorViewModel.toolTag.setValue(FancyTextToolFragment.TAG);
        }
    }

    /** Locks the sticker in place (TaskRunnable 5 hands it to the lock container). */
    @Override
    public void onStickerLongPressed(View sticker) {
        Object binding = fragment.binding == null ? null : fragment.binding.target;
        if (binding != null && sticker.getTag() instanceof StickerItem) {
            // Posted, so the lock runs after the current touch handling returns; a sticker whose
            // tag is not a StickerItem is never locked.
            sticker.post(new TaskRunnable(binding, 5, sticker));
        }
    }

    /** The sticker being removed can no longer be the one a tool edits. */
    @Override
    public void beforeRemove() {
        if (fragment.editorViewModel != null) {
            fragment.editorViewModel.setCurrentItem(null);
        }
    }

    /** Raising a sticker changes the drawing order, which the clipart list follows. */
    @Override
    public void onStickerReleased() {
        fragment.updateStickerList();
    }
}
