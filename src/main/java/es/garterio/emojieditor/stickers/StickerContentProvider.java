/*
 * Exposes sticker packs stored in the app's database, and their image files, to other apps through
 * a read-only content provider. onCreate checks the fixed authority, runs injection to fill
 * packDao, then registers four URI patterns in the shared static matcher; query, getType and
 * openAssetFile all dispatch on that matcher's codes. Metadata queries return database cursors
 * with columns renamed to the names callers read, while the sticker list is built in memory from
 * one pack row and padded to at least three entries. openAssetFile serves files from a cache
 * directory and substitutes bundled default images when a file is missing, too large or outside
 * that directory. Insert, update and delete all throw.
 */
package es.garterio.emojieditor.stickers;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import es.garterio.emojieditor.db.Converters;
import es.garterio.emojieditor.model.StickerPack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import unnamed.AndroidInjector;
import unnamed.CacheDirs;
import unnamed.CursorUtil;
import unnamed.DbUtil;
import unnamed.HasAndroidInjector;
import unnamed.PackDao;
import unnamed.Preconditions;
import unnamed.RoomDatabase;
import unnamed.RoomSqlQuery;

public class StickerContentProvider extends ContentProvider {

    public static final Uri baseUri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
            .authority("es.garterio.emojieditor.stickercontentprovider").build();
    public static final Uri assetBaseUri = baseUri.buildUpon().appendPath("stickers_asset").build();

    /**
     * Filled by injector.inject in onCreate; every query branch reads its db field, so it must be
     * set before any query arrives.
     */
    @Inject
    public PackDao packDao;

    /**
     * Codes returned by uriMatcher.match; query, getType and openAssetFile switch on them.
     */
    private static final int METADATA = 1;
    private static final int METADATA_FOR_PACKAGE = 2;
    private static final int STICKERS = 3;
    private static final int STICKERS_ASSET = 4;
    /**
     * Created with NO_MATCH, so any URI not registered in onCreate matches -1 and falls to the
     * error paths.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);


    @Override
    public final boolean onCreate() {
        final Context context = Objects.requireNonNull(getContext());
        final String packageName = context.getPackageName();
        // The fixed authority must begin with the app's package name. For example, a package of
        // es.garterio.emojieditor passes this check.
        if (!"es.garterio.emojieditor.stickercontentprovider".startsWith(packageName)) {
            throw new IllegalStateException("your authority (es.garterio.emojieditor.stickercontentprovider) for the content provider should start with your package name: " + packageName);
        }
        // The application object must implement HasAndroidInjector, otherwise the else branch
        // aborts provider creation.
        Application application = (Application) getContext().getApplicationContext();
        // Injection must finish here, before any query reads the packDao field.
        if (application instanceof HasAndroidInjector) {
            final HasAndroidInjector injectorProvider = (HasAndroidInjector) application;
            final AndroidInjector injector = injectorProvider.androidInjector();
            Preconditions.checkNotNull(
                    injector,
                    "%s.androidInjector() returned null",
                    injectorProvider.getClass()
            );
            // Sets the @Inject field packDao on this provider.
            injector.inject(this);
        } else {
            throw new RuntimeException(
                    String.format(
                            "%s does not implement %s",
                            application.getClass().getCanonicalName(),
                            HasAndroidInjector.class.getCanonicalName()));
        }
        // Register the URIs this provider answers to.
        uriMatcher.addURI("es.garterio.emojieditor.stickercontentprovider", "metadata", METADATA);
        uriMatcher.addURI("es.garterio.emojieditor.stickercontentprovider", "metadata/*", METADATA_FOR_PACKAGE);
        uriMatcher.addURI("es.garterio.emojieditor.stickercontentprovider", "stickers/*", STICKERS);
        uriMatcher.addURI("es.garterio.emojieditor.stickercontentprovider", "stickers_asset/*/*", STICKERS_ASSET);
        // Returning true tells the platform the provider loaded successfully.
        return true;
    }

    /**
     * Returns the metadata of all packs, the metadata of one pack, or the sticker files of one pack.
     */
    @Override
    public final Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // An unregistered URI matches NO_MATCH and reaches the default branch, which throws.
        switch (uriMatcher.match(uri)) {
            case METADATA: {
                // The argument 0 is the number of bind parameters; each column is aliased so the
                // cursor exposes the caller-facing names, and rows come newest identifier first by
                // descending order.
                RoomSqlQuery supportSQliteQuery = RoomSqlQuery.acquire(0, "SELECT identifier AS sticker_pack_identifier,  name AS sticker_pack_name,  publisher AS sticker_pack_publisher,  trayImageFile AS sticker_pack_icon,  playStoreLink AS android_play_store_link,  appStoreLink AS ios_app_download_link,  publisherEmail AS sticker_pack_publisher_email,  publisherWebsite AS sticker_pack_publisher_website,  privacyPolicyWebsite AS sticker_pack_privacy_policy_website,  licenseAgreementWebsite AS sticker_pack_license_agreement_website,  dataVersion AS image_data_version,  avoidCache AS whatsapp_will_not_cache_stickers FROM packs ORDER BY identifier DESC");
                final Cursor cursor = packDao.db.query(supportSQliteQuery, null);
                // Registers the cursor for change notifications on the requested URI, so observers
                // of that URI can reload.
                cursor.setNotificationUri(Objects.requireNonNull(getContext()).getContentResolver(), uri);
                return cursor;
            }
            case METADATA_FOR_PACKAGE: {
                // For metadata/abc the last segment is abc, the pack identifier to look up.
                final String identifier = uri.getLastPathSegment();
                RoomSqlQuery supportSQliteQuery = RoomSqlQuery.acquire(1, "SELECT identifier AS sticker_pack_identifier,  name AS sticker_pack_name,  publisher AS sticker_pack_publisher,  trayImageFile AS sticker_pack_icon,  playStoreLink AS android_play_store_link,  appStoreLink AS ios_app_download_link,  publisherEmail AS sticker_pack_publisher_email,  publisherWebsite AS sticker_pack_publisher_website,  privacyPolicyWebsite AS sticker_pack_privacy_policy_website,  licenseAgreementWebsite AS sticker_pack_license_agreement_website,  dataVersion AS image_data_version,  avoidCache AS whatsapp_will_not_cache_stickers FROM packs WHERE identifier=?");
                // Bind indices start at 1; a null identifier is bound as SQL NULL, and
                // identifier=NULL matches no row, so the cursor comes back empty.
                if (identifier == null) {
                    supportSQliteQuery.bindNull(1);
                } else {
                    supportSQliteQuery.bindString(1, identifier);
                }
                // Returns zero or one row, since the query filters on a single identifier value.
                final Cursor packageCursor = packDao.db.query(supportSQliteQuery, null);
                packageCursor.setNotificationUri(Objects.requireNonNull(getContext()).getContentResolver(), uri);
                return packageCursor;
            }
            case STICKERS: {
                final String identifier = uri.getLastPathSegment();
                RoomSqlQuery supportSQliteQuery = RoomSqlQuery.acquire(1, "SELECT * FROM packs WHERE identifier = ?");
                if (identifier == null) {
                    supportSQliteQuery.bindNull(1);
                } else {
                    supportSQliteQuery.bindString(1, identifier);
                }
                // Unlike the metadata branches, this one reads the full pack row into a
                // StickerPack object, because the sticker list is stored in a single column and
                // must be converted.
                RoomDatabase roomDatabase = packDao.db;
                roomDatabase.assertNotSuspendingTransaction();
                final Cursor packCursor = DbUtil.query(roomDatabase, supportSQliteQuery);
                final StickerPack pack;
                try {
                    // Column indexes are looked up once, by the stored column names rather than
                    // the aliases used by the metadata queries.
                    int identifierIndex = CursorUtil.getColumnIndexOrThrow(packCursor, "identifier");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(packCursor, "name");
                    int publisherIndex = CursorUtil.getColumnIndexOrThrow(packCursor, "publisher");
                    int publisherEmailIndex = CursorUtil.getColumnIndexOrThrow(packCursor, "publisherEmail");
                    int publisherWebsiteIndex = CursorUtil.getColumnIndexOrThrow(packCursor, "publisherWebsite");
                    int privacyPolicyWebsiteIndex = CursorUtil.getColumnIndexOrThrow(packCursor, "privacyPolicyWebsite");
                    int licenseAgreementWebsiteIndex = CursorUtil.getColumnIndexOrThrow(packCursor, "licenseAgreementWebsite");
                    int trayImageFileIndex = CursorUtil.getColumnIndexOrThrow(packCursor, "trayImageFile");
                    int trayLargeImageFileIndex = CursorUtil.getColumnIndexOrThrow(packCursor, "trayLargeImageFile");
                    int stickersIndex = CursorUtil.getColumnIndexOrThrow(packCursor, "stickers");
                    int dataVersionIndex = CursorUtil.getColumnIndexOrThrow(packCursor, "dataVersion");
                    int avoidCacheIndex = CursorUtil.getColumnIndexOrThrow(packCursor, "avoidCache");
                    int playStoreLinkIndex = CursorUtil.getColumnIndexOrThrow(packCursor, "playStoreLink");
                    int appStoreLinkIndex = CursorUtil.getColumnIndexOrThrow(packCursor, "appStoreLink");
                    // Only the first row is read; when the cursor is empty pack stays null and the
                    // empty result below is returned.
                    if (packCursor.moveToFirst()) {
                        pack = new StickerPack();
                        pack.identifier = packCursor.isNull(identifierIndex) ? null : packCursor.getString(identifierIndex);
                        pack.name = packCursor.isNull(nameIndex) ? null : packCursor.getString(nameIndex);
                        pack.publisher = packCursor.isNull(publisherIndex) ? null : packCursor.getString(publisherIndex);
                        pack.publisherEmail = packCursor.isNull(publisherEmailIndex) ? null : packCursor.getString(publisherEmailIndex);
                        pack.publisherWebsite = packCursor.isNull(publisherWebsiteIndex) ? null : packCursor.getString(publisherWebsiteIndex);
                        pack.privacyPolicyWebsite = packCursor.isNull(privacyPolicyWebsiteIndex) ? null : packCursor.getString(privacyPolicyWebsiteIndex);
                        pack.licenseAgreementWebsite = packCursor.isNull(licenseAgreementWebsiteIndex) ? null : packCursor.getString(licenseAgreementWebsiteIndex);
                        pack.trayImageFile = packCursor.isNull(trayImageFileIndex) ? null : packCursor.getString(trayImageFileIndex);
                        pack.trayLargeImageFile = packCursor.isNull(trayLargeImageFileIndex) ? null : packCursor.getString(trayLargeImageFileIndex);
                        String stickers = packCursor.isNull(stickersIndex) ? null : packCursor.getString(stickersIndex);
                        // The stickers column holds text that Converters.fromJson turns into the
                        // pack's sticker list; a null column value is passed through unchanged.
                        pack.stickers = Converters.fromJson(stickers);
                        pack.dataVersion = packCursor.isNull(dataVersionIndex) ? null : packCursor.getString(dataVersionIndex);
                        // avoidCache is stored as an integer; any nonzero value reads as true, and
                        // no null check is made here.
                        pack.avoidCache = packCursor.getInt(avoidCacheIndex) != 0;
                        pack.playStoreLink = packCursor.isNull(playStoreLinkIndex) ? null : packCursor.getString(playStoreLinkIndex);
                        pack.appStoreLink = packCursor.isNull(appStoreLinkIndex) ? null : packCursor.getString(appStoreLinkIndex);
                    } else {
                        pack = null;
                    }
                } finally {
                    // Runs even when a column lookup or conversion throws, so the cursor is closed
                    // and the query object released on every path.
                    packCursor.close();
                    supportSQliteQuery.release();
                }
                // No stored pack has this identifier: it has no stickers to list.
                if (pack == null) {
                    // The result still carries the two sticker columns, so callers see an empty
                    // list rather than an error.
                    return new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
                }
                // Each entry of the pack's list becomes one row, with an empty emoji column.
                List<String> stickerFiles = pack.getPackedStickers();
                MatrixCursor matrixCursor = new MatrixCursor(
                        new String[]{"sticker_file_name", "sticker_emoji"});
                for (String fileName : stickerFiles) {
                    matrixCursor.addRow(new Object[]{fileName, ""});
                }
                // Pad with the default sticker up to three entries.
                while (matrixCursor.getCount() < 3) {
                    // openAssetFile recognises this name and serves stickers/default.webp from the
                    // bundled assets.
                    matrixCursor.addRow(new Object[]{"9999.webp", ""});
                }
                matrixCursor.setNotificationUri(Objects.requireNonNull(getContext()).getContentResolver(), uri);
                return matrixCursor;
            }
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Nullable
    @Override
    public final String getType(@NonNull Uri uri) {
        switch (uriMatcher.match(uri)) {
            case METADATA:
                // Directory type for the full metadata list, item type for a single pack,
                // directory type for the sticker list.
                return "vnd.android.cursor.dir/vnd.es.garterio.emojieditor.stickercontentprovider.metadata";
            case METADATA_FOR_PACKAGE:
                return "vnd.android.cursor.item/vnd.es.garterio.emojieditor.stickercontentprovider.metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd.es.garterio.emojieditor.stickercontentprovider.stickers";
            case STICKERS_ASSET:
                // The name is lowercased before the suffix check, so sticker.PNG gives image/png;
                // any other ending breaks out of the switch and reaches the throw below.
                String fileName = Objects.requireNonNull(uri.getLastPathSegment()).toLowerCase();
                if (fileName.endsWith("png")) {
                    return "image/png";
                } else if (fileName.endsWith("webp")) {
                    return "image/webp";
                }
                break;
        }
        throw new IllegalArgumentException("Unknown URI: " + uri);
    }

    @Override
    public final AssetFileDescriptor openAssetFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        String fileName = Objects.requireNonNull(uri.getLastPathSegment());
        // The default names are checked before the URI match, so fallback URIs built under
        // baseUri, which match no registered pattern, are still served.
        if (fileName.equals("9999.webp") || fileName.equals("9999.png")) {
            // 9999.webp maps to the bundled sticker default and 9999.png to the bundled icon
            // default.
            String fallbackFileName = "9999.webp".equals(fileName) ? "stickers/default.webp" : "icons/default.png";
            final AssetManager assetManager = Objects.requireNonNull(getContext()).getAssets();
            try {
                // A missing bundled asset surfaces as FileNotFoundException rather than falling
                // back again.
                return assetManager.openFd(fallbackFileName);
            } catch (IOException e) {
                throw new FileNotFoundException("File not found: " + uri.toString());
            }
        }
        if (uriMatcher.match(uri) != STICKERS_ASSET) {
            throw new UnsupportedOperationException(uri.toString() + " cannot be open");
        }
        // For stickers_asset/abc/1.webp the path segments are stickers_asset, abc and 1.webp, so
        // the second-to-last segment gives identifier abc and fileName is 1.webp.
        String identifier = uri.getPathSegments().get(uri.getPathSegments().size() - 2);
        try {
            final File stickersDir = CacheDirs.getDirectory(getContext(), "stickers");
            // The file is resolved as <stickersDir>/<identifier>/<fileName>.
            final File file = new File(new File(stickersDir, identifier), fileName);
            // Only serve files that stay inside the stickers directory.
            if (!file.getCanonicalPath().startsWith(stickersDir.getCanonicalPath() + File.separator)) {
                throw new FileNotFoundException();
            }
            // Files over 100 * 1024 = 102400 bytes are treated as missing, so the catch below
            // serves the default image instead.
            if (file.length() > 100 * 1024L) throw new FileNotFoundException();
            // Offset 0 with UNKNOWN_LENGTH exposes the whole file, opened read-only.
            return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0L, AssetFileDescriptor.UNKNOWN_LENGTH);
        } catch (FileNotFoundException ignored) {
            // Missing or oversized files are served with the default image.
            String fallbackFileName = fileName.endsWith("png") ? "9999.png" : "9999.webp";
            Uri fallbackUri = StickerContentProvider.baseUri.buildUpon().appendPath(fallbackFileName).build();
            // The recursive call takes the first branch because the fallback name is one of the
            // default names, so it does not recurse further.
            return openAssetFile(fallbackUri, mode);
        } catch (IOException e) {
            // Other I/O failures, such as resolving canonical paths, are reported as not found
            // without a fallback image.
            throw new FileNotFoundException("File not found: " + uri.toString());
        }
    }

    /**
     * Delegates to the platform's base implementation, which unpacks the bundle and eventually
     * reaches the five-argument query above.
     */
    @Override
    public final Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable Bundle queryArgs, @Nullable CancellationSignal cancellationSignal) {
        return super.query(uri, projection, queryArgs, cancellationSignal);
    }

    @Override
    public final Uri insert(@NonNull Uri uri, ContentValues contentValues) {
        // The provider is read-only; insert, delete and update all throw for every URI.
        throw new UnsupportedOperationException();
    }

    @Override
    public final int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int update(@NonNull Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder, @Nullable CancellationSignal cancellationSignal) {
        return super.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
    }
}
