/*
 * The two constructors give the same fields different roles. For kind 0, target is the mediator
 * and mapper the transformation. For other kinds, target is the owning fragment, source the
 * typeface LiveData and mapper the view or style to update. apply removes this observer from
 * source, so source must be set for those kinds.
 */
package unnamed;

import android.graphics.Typeface;

import es.garterio.emojieditor.editor.ui.common.FancyTextStickerView;
import es.garterio.emojieditor.model.Resource;

/**
 * Kind 0 forwards the source mapped from each value into a mediator; the other kinds apply a
 * loaded typeface once and stop observing.
 */
public final class TypefaceObserver implements Observer {
    public final Object target;
    public androidx.lifecycle.LiveData source;
    public final Object mapper;
    public final int kind;

    public TypefaceObserver(Transformation transformation, MediatorLiveData liveBoolean) {
        kind = 0;
        mapper = transformation;
        target = liveBoolean;
    }

    public TypefaceObserver(BaseModel owner, androidx.lifecycle.LiveData typefaceSource, Object payload, int kind) {
        this.kind = kind;
        target = owner;
        source = typefaceSource;
        mapper = payload;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                androidx.lifecycle.LiveData newSource = (androidx.lifecycle.LiveData) ((Transformation) mapper).invoke(o);
                // This is a reference comparison: when the mapper returns the same LiveData again,
                // nothing is rewired and the existing subscription stays.
                if (source != newSource) {
                    // The old source is removed before the new one is added, so the mediator never
                    // forwards from two sources at once.
                    if (source != null) {
                       ((MediatorLiveData)target).removeSource(source);
                    }
                    source = newSource;
                    // A null mapping leaves the mediator with no source until a later value maps
                    // to one.
                    if (newSource != null) {
                        ((MediatorLiveData)target).addSource(newSource, new ObserverWrapper(new Dispatcher(2, (MediatorLiveData)target)));
                    }
                }
                return;
            case 1:
                apply((Resource) o);
                break;
            case 2:
                apply((Resource) o);
                break;
            default:
                apply((Resource) o);
        }
    }

    public final void apply(Resource resource) {
        switch (kind) {
            case 1:
                // While the resource's data is null, the observer stays registered and waits for a
                // later value.
                if (resource.data != null) {
                    // Removing itself before applying means the typeface is set at most once per
                    // registration.
                    source.removeObserver(this);
                    ((FancyTextStickerView) mapper).setTypeface((Typeface) resource.data);
                }
                break;
            case 2:
                // For kind 2 target is cast to StickerFragment, and for any other value of kind it
                // is cast to ArtFragment, so the owner passed in must match the kind.
                if (resource.data != null) {
                    source.removeObserver(this);
                    ((FancyTextBinding) ((StickerFragment) target).binding.target).stickerView.setTypeface((Typeface) resource.data);
                    ((FancyTextBinding) ((StickerFragment) target).binding.target).stickerView.setArt((FancyTextStyle) mapper);
                }
                break;
            default:
                if (resource.data != null) {
                    source.removeObserver(this);
                    ((FancyTextBinding) ((ArtFragment) target).binding.target).stickerView.setTypeface((Typeface) resource.data);
                    ((FancyTextBinding) ((ArtFragment) target).binding.target).stickerView.setArt((FancyTextStyle) mapper);
                }
                break;
        }
    }
}
