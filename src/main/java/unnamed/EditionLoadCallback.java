/*
 * An Observer bound to an EditorFragment, with two roles chosen by kind. One role switches the
 * visible tool fragment for a selected key; the other rebuilds the editor from a loaded Edition.
 * Tool switching runs one child fragment transaction that hides the old tool and shows or creates
 * the new one, tracked through currentToolTag. Loading turns stored draws into DrawPaths and
 * drawing commands for editorViewModel. It then converts each stored sticker to an edition item
 * and hands it to one SaveCallback.
 */
package unnamed;

import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;

import es.garterio.emojieditor.R;
import es.garterio.emojieditor.model.Edition;
import es.garterio.emojieditor.model.Font;
import es.garterio.emojieditor.model.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EditionLoadCallback implements Observer {
    /**
     * With 0, values are taken as tool keys. With any other value, they are taken as Resource
     * objects holding an Edition.
     */
    public final int kind;
    public final EditorFragment owner;

    public EditionLoadCallback(EditorFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                toolToggler(owner, (String) value);
                break;
            default:
                editionLoader(owner, (Resource) value);
                break;
        }
    }

    private void toolToggler(EditorFragment fragment, String tag) {
        // The incoming string is only a key into fragmentClasses. The fragment's real tag is read
        // from the class's static TAG field, and an unknown key yields null, meaning no tool.
        Class fragmentClass = (Class) EditorFragment.fragmentClasses.get(tag);

        try {
            if (fragmentClass != null) {
                String fragmentTag = (String) fragmentClass.getField("TAG").get(null);

                // When the requested tool is already current, nothing is done, so repeated events
                // with the same key cause no transaction.
                if (!ObjectUtils.areEqual(fragmentTag, fragment.currentToolTag)) {
                    FragmentRegistry fragmentManager = fragment.getChildFragmentManager();
                    TransactionRecord transaction = new TransactionRecord(fragmentManager);

                    Fragment current = null;
                    if (!TextUtils.isEmpty(fragment.currentToolTag)) {
                        current = fragmentManager.findByTag(fragment.currentToolTag);
                    }

                    if (current != null) {
                        // The outgoing tool is capped at STARTED and hidden rather than removed,
                        // so its instance and state remain for when it is selected again.
                        transaction.setMaxLifecycle(current, LifecycleState.STARTED);
                        transaction.hide(current);
                    }

                    Fragment selected = fragmentManager.findByTag(fragmentTag);
                    // The first selection creates the fragment through its static newInstance
                    // method and adds it to editorToolContainer. Later selections reuse the kept
                    // instance, raising it back to RESUMED before showing it.
                    if (selected == null) {
                        selected = (Fragment) fragmentClass.getMethod("newInstance").invoke(null);
                        transaction.add(R.id.editorToolContainer, selected, fragmentTag, 1);
                    } else {
                        transaction.setMaxLifecycle(selected, LifecycleState.RESUMED);
                        transaction.show(selected);
                    }

                    fragment.currentToolTag = fragmentTag;
                    transaction.commit(true);
                }
            } else if (!TextUtils.isEmpty(fragment.currentToolTag)) {
                FragmentRegistry fragmentManager = fragment.getChildFragmentManager();
                Fragment current = fragmentManager.findByTag(fragment.currentToolTag);
                if (current != null) {
                    TransactionRecord transaction = new TransactionRecord(fragmentManager);
                    transaction.setMaxLifecycle(current, LifecycleState.STARTED);
                    transaction.hide(current);
                    transaction.commit(true);
                }
                fragment.currentToolTag = null;
            }
        } catch (Exception e) {
            // Failures while switching tools are ignored
        }

        // This runs after the try even if a reflective step threw. emptyState is true exactly when
        // the key had no mapped class.
        fragment.editorViewModel.emptyState.setValue(fragmentClass == null);
    }

    private void editionLoader(EditorFragment owner, Resource resource) {
        Object data = resource.data;
        // With no data, or with the binding target gone, there is nothing to load into, so no
        // state is changed.
        if (data == null || owner.binding.target == null) {
            return;
        }
        Edition edition = (Edition) data;

        // Load draw data and initialize everything in the editorViewModel
        List<Edition.Draw> draws = edition.draws;
        List paths;
        // A null draw list loads as no paths rather than failing.
        if (draws == null) {
            paths = Collections.emptyList();
        } else {
            ArrayList converted = new ArrayList<>(draws.size());
            for (Edition.Draw draw : draws) {
                DrawPath path = new DrawPath();
                path.brush = draw.brush;
                path.color = draw.color;
                path.strokeWidth = draw.strokeWidth;
                // The capacity is half the array length because each point uses two entries. For
                // example, {10, 20, 30, 40} gives the points (10,20) and (30,40). The array must
                // have even length, or reading i + 1 goes past the end and throws.
                path.points = new ArrayList<>(draw.coordinates.length / 2);
                // Coordinates are stored as consecutive x, y pairs
                for (int i = 0; i < draw.coordinates.length; i += 2) {
                    path.points.add(new Point(draw.coordinates[i], draw.coordinates[i + 1]));
                }
                converted.add(path);
            }
            paths = converted;
        }

        // The second pass turns each DrawPath into a drawing command, in the same order as paths.
        List drawers = new ArrayList<>(paths.size());
        for (DrawPath path : (List<DrawPath>) paths) {
            // Initialization
            PathDrawer pathDrawer = owner.editorViewModel.createDrawer(owner.requireContext(), StyleType.valueOf(path.brush));

            // Store previous paint
            int prevColor = pathDrawer.getColor();
            float prevSize = pathDrawer.getStrokeWidth();
            // The drawer's color and width are restored after createCommand. Only the captured
            // command carries this path's paint, and the drawer keeps what it had.
            pathDrawer.reset();
            // Prepare new paint
            pathDrawer.start();
            pathDrawer.setColor(path.color);
            pathDrawer.setStrokeWidth(path.strokeWidth);
            // Draw path
            boolean firstPoint = true;
            // The first point starts the stroke with moveTo and each later point extends it with
            // lineTo. An empty points list still adds an entry to drawers.
            for (Point point : (List<Point>) path.points) {
                if (firstPoint) {
                    pathDrawer.moveTo(point.x, point.y);
                    firstPoint = false;
                } else {
                    pathDrawer.lineTo(point.x, point.y);
                }
            }

            drawers.add(pathDrawer.createCommand());
            // Restore previous paint
            pathDrawer.setColor(prevColor);
            pathDrawer.setStrokeWidth(prevSize);
        }

        // Both lists come from the same loop order, so the command at each index matches the
        // DrawPath at that index.
        owner.editorViewModel.commands.setValue(drawers);
        owner.editorViewModel.drawPaths.setValue(paths);


        EditorFragmentEditorBinding binding = (EditorFragmentEditorBinding) owner.binding.target;
        // Unlike draws, stickers is iterated without a null check, so the edition must carry a
        // list.
        List<Edition.Sticker> stickers = edition.stickers;

        // One SaveCallback, holding one shared one-element boolean array, serves every sticker.
        // Any change it makes to that array carries over from one sticker to the next.
        SaveCallback stickerCallback = new SaveCallback(owner, new boolean[]{true}, binding, 0);
        for (Edition.Sticker sticker : stickers) {
            // Convert model to an edition item
            Object item = null;
            // Only the first non-null part, checked in the order clipart, text, fancyText, is
            // converted. A sticker with none of them is passed on with a null item.
            if (sticker.clipart != null) {
                ClipartItem clipartItem = new ClipartItem();
                clipartItem.uri = Uri.parse(sticker.clipart.uri);
                clipartItem.hue = sticker.clipart.hue;
                item = clipartItem;
            } else if (sticker.text != null) {
                TextItem textItem = new TextItem();
                textItem.bold = sticker.text.bold;
                textItem.textColor = sticker.text.color;
                textItem.textSize = sticker.text.size;
                textItem.text = sticker.text.text;
                textItem.textType = TextAlignment.valueOf(sticker.text.textType);
                item = textItem;
            } else if (sticker.fancyText != null) {
                FancyTextItem fancyTextItem = new FancyTextItem();
                fancyTextItem.textSize = sticker.fancyText.size;
                fancyTextItem.text = sticker.fancyText.text;

                FancyTextStyle style = new FancyTextStyle();
                style.colors = sticker.fancyText.colors;
                style.font = new Font(sticker.fancyText.fontId, sticker.fancyText.fontName);
                style.mask = sticker.fancyText.mask;
                style.shadowColor = sticker.fancyText.shadowColor;
                style.shadowRadius = sticker.fancyText.shadowRadius;
                style.strokeColor = sticker.fancyText.strokeColor;
                style.strokeWidth = sticker.fancyText.strokeWidth;

                fancyTextItem.style = style;

                item = fancyTextItem;
            }

            // Hand the sticker and its item to the callback
            stickerCallback.accept(sticker, item);
        }
    }
}
