/*
 * Resolves a Font to LiveData holding a Resource of Typeface. Fonts with the default URI scheme
 * map to the platform regular or bold typeface. Asset fonts are created from the app assets and
 * cached in typefaces under the font name. Any other font is keyed by its URI's last path segment.
 * For those, loadFont checks loadedFonts, then typefaces, then a .ttf file in the fonts cache
 * directory, and otherwise asks fontRepo with a FontDownloadCallback. The per-filename LiveData is
 * kept in loadedFonts, so later calls share it.
 */
package unnamed;

import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;

import es.garterio.emojieditor.EmojiEditorApp;
import es.garterio.emojieditor.model.Font;
import es.garterio.emojieditor.model.Resource;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class FontLoader {

  public final EmojiEditorApp context;
  public final FontDao fontDao;
  public final FontRepository fontRepo;
  public final AppExecutors executors;
  public final ReloadLimiter reloadLimiter = new ReloadLimiter(2, TimeUnit.MINUTES);
  public final ObservableValue loadingState =
      new ObservableValue(Boolean.FALSE);

  /**
   * Keyed by filename for non-default, non-asset fonts; nothing in this class removes entries, so
   * the first LiveData made for a filename is returned on every later call.
   */
  public final HashMap<String, androidx.lifecycle.LiveData> loadedFonts = new HashMap<>();
  /**
   * Shared cache: asset typefaces are keyed by full font name, file and downloaded ones by
   * filename.
   */
  public final HashMap<String, Typeface> typefaces = new HashMap<>();

  public FontLoader(EmojiEditorApp context, FontDao fontDao, FontRepository fontRepo, AppExecutors executors) {
    this.context = context;
    this.fontDao = fontDao;
    this.fontRepo = fontRepo;
    this.executors = executors;
  }

  public final androidx.lifecycle.LiveData loadFont(final Font font) {
    final Uri uri = font.getUri();
    if ("default".equals(uri.getScheme())) {
      if (font.name.equals(DefaultFonts.REGULAR.name)) {
        return LiveValues.of(Resource.success(Typeface.DEFAULT));
      } else if (font.name.equals(DefaultFonts.BOLD.name)) {
        return LiveValues.of(Resource.success(Typeface.DEFAULT_BOLD));
      }
      // Any other name under the default scheme yields an error Resource rather than a typeface.
      return LiveValues.of(Resource.error("unknown default font", null));
    } else if ("asset".equals(uri.getScheme())) {
      Typeface typeface = typefaces.get(font.name);
      if (typeface == null) {
        try {
          // substring(7) drops the first seven characters of the name; a shorter name throws and
          // ends in the asset error Resource.
          typeface = Typeface.createFromAsset(context.getAssets(), font.name.substring(7));
          typefaces.put(font.name, typeface);
        } catch (Exception e) {
          return LiveValues.of(Resource.error("unknown asset font", null));
        }
      }
      return LiveValues.of(Resource.success(typeface));
    }

    final String filename = font.getUri().getLastPathSegment();
    androidx.lifecycle.LiveData liveFont = loadedFonts.get(filename);

    if (liveFont == null) {
      Typeface cachedTypeface = null;
      final ObservableValue resource = new ObservableValue();
      liveFont = resource;
      if (typefaces.containsKey(filename)) {
        cachedTypeface = typefaces.get(filename);
      } else {
        try {
          File dir = CacheDirs.getDirectory(context, "fonts");
          String baseName;
          if (TextUtils.isEmpty(filename)) {
            baseName = "";
          } else {
            // Only the part after the last dot is swapped for .ttf, e.g. a.b.otf becomes a.b.ttf,
            // and a name without a dot keeps all of it.
            int dotIndex = filename.lastIndexOf('.');
            baseName = dotIndex >= 0 ? filename.substring(0, dotIndex) : filename;
          }
          final File fontFile = new File(dir, baseName + ".ttf");
          if (fontFile.exists()) {
            final Typeface result = Typeface.createFromFile(fontFile);
            typefaces.put(filename, result);
            cachedTypeface = result;
          }
        } catch (Exception e) {
          // falls back to loading from the repository
        }
      }
      if (cachedTypeface != null) {
        resource.setValue(Resource.success(cachedTypeface));
      } else {
        // The callback is given this loader, the filename and the still-empty resource.
        fontRepo.load("typefaces", filename).addListener(new FontDownloadCallback(this, filename, resource));
      }

      // Stored even while a download is pending, so a second call for the same filename gets the
      // same LiveData instead of starting another load.
      loadedFonts.put(filename, liveFont);
    }
    return liveFont;
  }

}
