/*
 * One ResultListener whose kind picks one of four completion handlers, with target and extra cast
 * to what that handler expects. Kind 0 ends a pack import: it dismisses progress, then logs and
 * toasts an error or asks an external app to enable the pack, and finally returns to the main
 * screen. Kind 1 ends the editor: it sets the activity result and, when asked to save, turns drawn
 * paths and placed sticker views into an Edition written on the IO executor. Kind 2 tags the
 * clipart view, and any other kind publishes a bitmap and forwards the outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import es.garterio.emojieditor.ImporterActivity;
import es.garterio.emojieditor.MainActivity;
import es.garterio.emojieditor.R;
import es.garterio.emojieditor.model.Edition;
import es.garterio.emojieditor.model.StickerPack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResultCallbackTask implements ResultListener {
  /**
   * Fixed at construction. It decides the types onResult casts target, extra and value to, so a
   * mismatched pairing throws ClassCastException.
   */
  public final int kind;
  public final Object target;
  public final Object extra;

  public ResultCallbackTask(Object target, int kind, Object extra) {
    this.kind = kind;
    this.target = target;
    this.extra = extra;
  }

  @Override
  public final void onResult(Object value, Object error) {
    switch (this.kind) {
      case 0: {
        ImporterActivity activity = (ImporterActivity) this.target;
        ProgressDialog progressDialog = (ProgressDialog) this.extra;
        StickerPack pack = (StickerPack) value;
        Throwable throwable = (Throwable) error;

        // The dialog is dismissed on both outcomes, before branching.
        progressDialog.dismiss();
        if (throwable != null) {
          // The throwable's toString becomes the cause parameter of an unknown_error analytics
          // event.
          Bundle bundle = new Bundle();
          bundle.putString("cause", throwable.toString());
          Analytics analytics = FirebaseAnalytics.getInstance(activity.app).analytics;
          analytics.execute(new AnalyticsEvent(analytics, null, "unknown_error", bundle, false));
          Toast.makeText(activity.app, R.string.add_error, Toast.LENGTH_LONG).show();
        } else {
          ImporterActivity.packImported.setValue(true);
          // The intent carries the pack id, the provider authority and the name under request code
          // 1; if no app handles it, only a toast is shown.
          Intent intent = new Intent();
          intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
          intent.putExtra("sticker_pack_id", pack.identifier);
          intent.putExtra("sticker_pack_authority", "es.garterio.emojieditor.stickercontentprovider");
          intent.putExtra("sticker_pack_name", pack.name);

          try {
            activity.startActivityForResult(intent, 1);
          } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.error_whatsapp, Toast.LENGTH_LONG).show();
          }
        }

        // Runs after success and failure alike: the main activity starts and this one finishes.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
      }
      break;
      case 1: {
        EditorFragment editorFragment = (EditorFragment) this.target;
        ResultCallback callbacks = (ResultCallback) this.extra;
        Uri uri = (Uri) value;
        Throwable throwable = (Throwable) error;
        Activity activity = editorFragment.getActivity();
        // With the fragment detached there is no activity for a result, so nothing runs, not even
        // onComplete.
        if (activity == null) {
          break;
        }

        if (throwable == null) {
          Intent resultIntent = new Intent();
          if ("es.garterio.emojieditor.EDIT_IMAGE".equals(activity.getIntent().getAction())) {
            // On API 24 and later the returned URI is rebuilt through FileProvider from the file
            // path, and the caller is granted read permission on it.
            if (Build.VERSION.SDK_INT >= 24) {
              uri = FileProvider.getUriForFile(editorFragment.requireContext(), new File(uri.getPath()));
            }
            resultIntent.setData(uri);
            if (Build.VERSION.SDK_INT >= 24) {
              resultIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            activity.setResult(Activity.RESULT_OK, resultIntent);
          } else {
            // Other callers get the URI unchanged and with no permission grant.
            resultIntent.setData(uri);
            activity.setResult(Activity.RESULT_OK, resultIntent);
          }

          // Saving needs the save_edition argument and a URI. When it runs, this handler returns
          // without calling onComplete or finishing the activity itself.
          if (editorFragment.requireArguments().getBoolean("save_edition", false) && uri != null) {
            ErrorCallback errorCallback = new ErrorCallback(editorFragment, callbacks, 0);
            EditorFragmentEditorBinding editorBinding = (EditorFragmentEditorBinding) editorFragment.binding.target;
            // Without the view binding the sticker views can't be read, so the handler stops here
            // without completing.
            if (editorBinding == null) {
              return;
            }

            Edition edition = new Edition();
            List draws = (List) editorFragment.editorViewModel.drawPaths.getValue();
            // A missing path list is stored as an empty list rather than null.
            if (draws == null) {
              edition.draws = Collections.emptyList();
            } else {
              ArrayList<Edition.Draw> drawList = new ArrayList<>(draws.size());
              for (DrawPath path : (List<DrawPath>) draws) {
                Edition.Draw draw = new Edition.Draw();
                draw.brush = path.brush;
                draw.color = path.color;
                draw.strokeWidth = path.strokeWidth;
                // Points are flattened into x,y pairs: points (3,4) and (5,6) give [3, 4, 5, 6],
                // so the array is twice the point count.
                draw.coordinates = new int[path.points.size() * 2];
                int offset = 0;

                for (Point point : (List<Point>) path.points) {
                  int next = offset + 1;
                  draw.coordinates[offset] = point.x;
                  draw.coordinates[next] = point.y;
                  offset = next + 1;
                }

                drawList.add(draw);
              }

              edition.draws = drawList;
            }

            ArrayList<Edition.Sticker> stickers = new ArrayList<>();
            ViewGroup container = editorBinding.stickerContainer;
            int childCount = container.getChildCount();

            // Only children tagged with a StickerItem are saved, in child order, with their lock
            // flag, translation, scale and rotation.
            for (int i = 0; i < childCount; ++i) {
              View child = container.getChildAt(i);
              Object tag = child.getTag();
              if (!(tag instanceof StickerItem)) {
                continue;
              } else {
                Edition.Sticker sticker = new Edition.Sticker();
                sticker.locked = ((StickerLayoutParams) child.getLayoutParams()).locked;
                sticker.x = child.getTranslationX();
                sticker.y = child.getTranslationY();
                sticker.sx = child.getScaleX();
                sticker.sy = child.getScaleY();
                sticker.r = child.getRotation();
                // At most one of clipart, text or fancyText is filled, by the tag's type; a
                // StickerItem of none of these types is still saved with only its transform.
                if (tag instanceof ClipartItem) {
                  ClipartItem clipart = (ClipartItem) tag;
                  Edition.ClipartProperties properties = new Edition.ClipartProperties();
                  properties.uri = clipart.uri.toString();
                  properties.hue = clipart.hue;
                  sticker.clipart = properties;
                } else {
                  if (tag instanceof TextItem) {
                    TextItem text = (TextItem) tag;
                    Edition.TextProperties properties = new Edition.TextProperties();
                    properties.text = text.text;
                    properties.color = text.textColor;
                    properties.size = text.textSize;
                    // The text type is stored by enum constant name, so renaming a constant
                    // changes what saved editions contain.
                    properties.textType = text.textType.name();
                    properties.bold = text.bold;
                    sticker.text = properties;
                  } else {
                    if (tag instanceof FancyTextItem) {
                      FancyTextItem fancyText = (FancyTextItem) tag;
                      Edition.FancyTextProperties properties = new Edition.FancyTextProperties();
                      properties.text = fancyText.text;
                      properties.size = fancyText.textSize;
                      properties.colors = fancyText.style.colors;
                      properties.shadowColor = fancyText.style.shadowColor;
                      properties.strokeColor = fancyText.style.strokeColor;
                      properties.shadowRadius = fancyText.style.shadowRadius;
                      properties.strokeWidth = fancyText.style.strokeWidth;
                      properties.mask = fancyText.style.mask;
                      properties.fontId = fancyText.style.font.id;
                      properties.fontName = fancyText.style.font.name;
                      sticker.fancyText = properties;
                    }
                  }
                }

                stickers.add(sticker);
              }
            }

            edition.stickers = stickers;

            // The edition is named after the last path segment of the result URI.
            String name = uri.getLastPathSegment();
            EditionStorage storage = editorFragment.editionStorage;
            try {
              // An IOException while preparing the directory goes to errorCallback instead of
              // completing.
              // lets the catch below compile: getDirectory declares no IOException
              if (false) {
                throw (IOException) null;
              }
              // The editions directory is created if needed before the write is queued on the IO
              // executor.
              File dir = CacheDirs.getDirectory(storage.context, "editions");
              dir.mkdirs();

              storage.executors.ioExecutor.execute(
                  new TaskRunnable(
                      new SaveTask(6, dir, name, edition),
                      28,
                      new ErrorConsumer(1, errorCallback)));
              return;
            } catch (IOException e) {
              errorCallback.onError(e);
              return;
            }
          }
        }

        // Reached when the edit failed or no save was asked for: completion is signalled and the
        // activity finished if it is still attached.
        callbacks.onComplete();
        if (editorFragment.getActivity() != null) {
          editorFragment.getActivity().finish();
        }
      }
      break;
      case 2: {
        EditorFragment editorFragment = (EditorFragment) this.target;
        ClipartItem clipart = (ClipartItem) this.extra;
        Throwable throwable = (Throwable) error;

        // A failure changes nothing; on success the view is tagged only while the binding exists,
        // and then the sticker list is refreshed.
        if (throwable == null) {
          Object editorBinding = editorFragment.binding.target;
          if (editorBinding != null) {
            ((EditorFragmentEditorBinding) editorBinding).clipartView.setTag(clipart);
            editorFragment.updateStickerList();
          }
        }

        break;
      }
      default: {
        EditorFragment editorFragment = (EditorFragment) this.target;
        ResultListener callback = (ResultListener) this.extra;
        Bitmap bitmap = (Bitmap) value;
        Throwable throwable = (Throwable) error;

        // The bitmap reaches the view model only on success, but the optional callback hears both
        // outcomes.
        if (throwable == null) {
          editorFragment.editorViewModel.imageUpdate.setValue(bitmap);
        }
        if (callback != null) {
          callback.onResult(bitmap, throwable);
        }
      }
    }
  }
}
