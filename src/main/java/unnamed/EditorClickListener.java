/*
 * Handles clicks for several editor screens in one View.OnClickListener. Case 5 renders the editor
 * overlay to a bitmap and hands it to a background saver, which reports its outcome or failure
 * through one ResultCallbackTask. Cases 6 and 7 turn the text panel's state into a TextItem for a
 * listener. Any other kind opens the new pack dialog.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import java.io.IOException;

import es.garterio.emojieditor.R;

/**
 * One listener class serves several views. eventType picks the branch and fixes the type owner
 * must have; a mismatched pair fails with ClassCastException. The library kinds 0-4 are in
 * src/lib/unnamed/EditorClickListenerLib.java.
 */
public final class EditorClickListener implements View.OnClickListener {

	/**
	 * Selects the branch in onClick; 5, 6 and 7 have their own cases and every other value runs
	 * the default.
	 */
	public final int eventType;

	public final Object owner;

	public EditorClickListener(int eventType, Object owner) {
		this.eventType = eventType;
		this.owner = owner;
	}

	@Override
	public final void onClick( View view ) {
		// Fallbacks used by cases 6 and 7 when the text panel state holds no size or color.
		Integer defaultColor = -1;
		Integer defaultSize = 29;
		switch ( this.eventType ) {
			case 5: {
				EditorFragment fragment = (EditorFragment) this.owner;
				String tag = EditorFragment.TAG;
				ResultCallback callback = new ResultCallback(
						fragment.getParentFragmentManager(), fragment.getString( R.string.saving_sticker ) );
				// Resets the callback under its lock and posts its deliverRunnable 500 ms later,
				// setting the scheduled flag so it is not posted a second time.
				synchronized (callback) {
					callback.startTime = -1L;
					callback.cancelled = false;
					callback.handler.removeCallbacks( callback.timeoutRunnable );
					callback.completed = false;
					if ( !callback.scheduled ) {
						callback.handler.postDelayed( callback.deliverRunnable,
								500L );
						callback.scheduled = true;
					}
				}
				ResultCallbackTask shape = new ResultCallbackTask( fragment, 1,
						callback );
				View overlay = (
					(EditorFragmentEditorBinding) fragment.binding.target ).overlayView;
				// A view that has not been laid out has zero size, and Bitmap.createBitmap rejects
				// zero dimensions, so that case reports an IllegalArgumentException to the
				// callback instead.
				if ( overlay.getWidth() != 0 && overlay.getHeight() != 0 ) {
					Bitmap bitmap = Bitmap.createBitmap( overlay.getWidth(),
							overlay.getHeight(), Bitmap.Config.ARGB_8888 );
					// A background_color of 0 leaves the bitmap transparent; any other value fills
					// it before the overlay is drawn.
					if ( fragment.requireActivity().getIntent().getIntExtra(
							"background_color", 0 ) != 0 ) {
						bitmap.eraseColor( fragment.requireActivity().getIntent()
								.getIntExtra( "background_color", 0 ) );
					}
					Canvas canvas = new Canvas( bitmap );
					View overlayView = ( (EditorFragmentEditorBinding) fragment.binding.target ).overlayView;
					int top;
					// The canvas is translated only when the overlay is offset in its parent, and
					// the saved count is restored after drawing so the translation does not
					// remain.
					if ( overlayView.getLeft() == 0 && overlayView.getTop() == 0 ) {
						top = 0;
					} else {
						top = canvas.save();
						Matrix matrix = new Matrix();
						matrix.postTranslate( overlayView.getLeft(),
								overlayView.getTop() );
						canvas.setMatrix( matrix );
					}
					overlayView.draw( canvas );
					if ( overlayView.getLeft() != 0 || overlayView.getTop() != 0 ) {
						canvas.restoreToCount( top );
					}
					Uri uri;
					try {
						// If the temp file cannot be made, the error goes to the callback and
						// nothing is saved.
						uri = CacheDirs.createTempUri( fragment.requireContext() );
					} catch ( IOException e ) {
						shape.onResult( null, e );
						return;
					}
					// A positive width extra is used but capped at 512; a missing or non-positive
					// value gives 512. For example, 800 gives 512 and 300 gives 300. Height
					// follows the same rule.
					int width = Math.min( fragment.requireActivity().getIntent().getIntExtra(
							"width", -1 ) > 0 ? fragment.requireActivity()
							.getIntent().getIntExtra( "width", -1 ) : 512, 512 );
					int height = Math.min( fragment.requireActivity().getIntent().getIntExtra(
							"height", -1 ) > 0 ? fragment.requireActivity()
							.getIntent().getIntExtra( "height", -1 ) : 512, 512 );
					Intent intent = fragment.requireActivity().getIntent();
					Bitmap.CompressFormat compressFormat;
					// For the edit image action the format comes from a string extra: "webp" in
					// any case gives WEBP, and anything else, including no extra, gives PNG. Other
					// actions read a serialized CompressFormat and default to WEBP.
					if ( "es.garterio.emojieditor.EDIT_IMAGE".equals(
							intent.getAction() ) ) {
						String stringExtra = intent.getStringExtra( "compress_format" );
						if ( stringExtra == null ) {
							stringExtra = "png";
						}
						if ( "webp".equals( stringExtra.toLowerCase() ) ) {
							compressFormat = Bitmap.CompressFormat.WEBP;
						} else {
							compressFormat = Bitmap.CompressFormat.PNG;
						}
					} else {
						compressFormat = (Bitmap.CompressFormat) (
							intent.getSerializableExtra( "compress_format_2" ) );
						Bitmap.CompressFormat webp = Bitmap.CompressFormat.WEBP;
						if ( compressFormat == null ) {
							compressFormat = webp;
						}
					}
					int backgroundColor = fragment.requireActivity().getIntent().getIntExtra(
							"background_color", 0 );
					// The save runs on the IO executor with the bitmap, the capped size, the
					// background color and the format, and its outcome reaches shape.
					AppExecutors.runAsync( fragment.executors.ioExecutor,
							new BitmapTask( 2, bitmap ),
							new BitmapFileSaver( uri, width, height, backgroundColor, compressFormat, shape ) );
				} else {
					shape.onResult( null, new IllegalArgumentException(
							"width==0 || height==0" ) );
				}
				return;
			}
			case 6: {
				TextApplyAction presenter = (TextApplyAction) this.owner;
				// Text that is empty or only whitespace counts as blank; blank text removes the
				// panel's current item rather than creating one.
				boolean blank = TextUtils.isEmpty(
						(CharSequence) presenter.state.text.getValue() ) || TextUtils.getTrimmedLength(
						(CharSequence) presenter.state.text.getValue() ) == 0;
				if ( !blank ) {
					TextItemListener listener = (TextItemListener) (
						presenter.panel.listener.getValue());
					// With no listener registered the text is dropped, but the panel is still
					// updated with null.
					if ( listener != null ) {
						TextItem textItem = new TextItem();
						textItem.text = (String) (
							presenter.state.text.getValue());
						// Each missing state value falls back: size 29, color -1, alignment
						// NORMAL, bold false.
						Integer size = (Integer) presenter.state.size.getValue();
						if ( size == null ) {
							size = defaultSize;
						}
						textItem.textSize = size;
						Integer textColor = (Integer) presenter.state.color.getValue();
						if ( textColor == null ) {
							textColor = defaultColor;
						}
						textItem.textColor = textColor;
						TextAlignment alignment = (TextAlignment) (
							presenter.state.alignment.getValue());
						TextAlignment normal = TextAlignment.NORMAL;
						if ( alignment == null ) {
							alignment = normal;
						}
						textItem.textType = alignment;
						Boolean bold = (
							Boolean) presenter.state.bold.getValue();
						Boolean notBold = Boolean.FALSE;
						if ( bold == null ) {
							bold = notBold;
						}
						textItem.bold = bold;
						listener.accept( textItem, (StickerItem) (
							presenter.panel.item.getValue()) );
					}
					presenter.panel.update( null );
				} else {
					RemoveListener remover = (RemoveListener) (
						presenter.panel.removeSignal.getValue());
					// The blank case makes no panel update; only the remove listener, if present,
					// is told.
					if ( remover != null ) {
						remover.onRemove( (StickerItem) (
							presenter.panel.item.getValue()) );
					}
				}
				return;
			}
			case 7: {
				TextAddAction editor = (TextAddAction) this.owner;
				boolean blank = TextUtils.isEmpty(
						(CharSequence) editor.state.text.getValue() ) || TextUtils.getTrimmedLength(
						(CharSequence) editor.state.text.getValue() ) <= 0;
				if ( !blank ) {
					TextItemListener action = (TextItemListener) (
						editor.panel.listener.getValue());
					if ( action != null ) {
						TextItem textItem = new TextItem();
						textItem.text = (String) (
							editor.state.text.getValue());
						Integer size = (Integer) editor.state.size.getValue();
						if ( size == null ) {
							size = defaultSize;
						}
						textItem.textSize = size;
						Integer textColor = (Integer) editor.state.color.getValue();
						if ( textColor == null ) {
							textColor = defaultColor;
						}
						textItem.textColor = textColor;
						TextAlignment alignment = (TextAlignment) (
							editor.state.alignment.getValue());
						TextAlignment normal = TextAlignment.NORMAL;
						if ( alignment == null ) {
							alignment = normal;
						}
						textItem.textType = alignment;
						Boolean bold = (
							Boolean) editor.state.bold.getValue();
						Boolean notBold = Boolean.FALSE;
						if ( bold == null ) {
							bold = notBold;
						}
						textItem.bold = bold;
						// Unlike case 6, no existing item is passed along with the new text.
						action.accept( textItem, null );
					}
				}
				// The text is cleared and the panel updated whether or not anything was added.
				editor.state.text.setValue( "" );
				editor.panel.update( null );
				return;
			}
			default: {
				// Any eventType other than 5, 6 or 7 lands here, so owner must be a
				// StickerPackFragment.
				StickerPackFragment fragment = (StickerPackFragment) this.owner;
				String tag = StickerPackFragment.TAG;
				PackDetailsDialog dialog = PackDetailsDialog.newInstance(
						null, "EmojiEditor", fragment.getString( R.string.new_pack_title ) );
				dialog.setTarget( 1, fragment );
				dialog.show( fragment.getParentFragmentManager(), null );
				return;
			}
		}
	}
}
