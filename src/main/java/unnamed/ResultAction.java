/*
 * Runs one of two background jobs, chosen by kind: unzipping a sticker pack into app storage and
 * registering it, or asking WhatsApp whether the open pack is whitelisted. call() casts target and
 * arg to the types its kind expects, so a mismatched pair fails with ClassCastException and an
 * unknown kind fails with IllegalArgumentException. The import writes every zip entry to a new
 * pack folder, fills the StickerPack from either info.json or the title and author text files,
 * makes a tray if one is needed, and then stores the pack in the database and through
 * StickerStorage.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;

import es.garterio.emojieditor.ImporterActivity;
import es.garterio.emojieditor.WhatsAppUtil;
import es.garterio.emojieditor.db.EmojiEditorDatabase;
import es.garterio.emojieditor.model.StickerPack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Background actions run through TaskRunnable kind 28 (AppExecutors.runAsync).
 * Kind 1 (ImporterActivity, Uri): imports a zipped sticker pack and returns the stored StickerPack.
 * Kind 3 (EditPackFragment, ContextReference): reads WhatsApp's whitelist state of the open
 * pack, posts it to the fragment's addState and returns it.
 */
public final class ResultAction implements Callable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public ResultAction(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object call() throws Exception {
        switch (kind) {
            case 1:
                return importPack(((ImporterActivity) target).getApplicationContext(), (Uri) arg);
            case 3: {
                EditPackFragment fragment = (EditPackFragment) target;
                Context context = ((ContextReference) arg).get();
                StickerPack pack = (StickerPack) fragment.packViewModel.pack.getValue();
                // Returns null without querying when the reference yields no context or no pack is
                // loaded, so addState keeps its last value.
                if (context == null || pack == null) {
                    return null;
                }
                WhitelistStatus status = WhatsAppUtil.getWhitelistStatus(context, pack.identifier);
                // Posted rather than set, because this runs on the executor thread rather than the
                // main thread.
                fragment.editPackViewModel.addState.postValue(status);
                return status;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    /**
     * The zip holds either a pack folder of this app (info.json, its sticker and tray files) or a
     * WAStickers-style pack (title.txt, author.txt, a PNG tray and WebP stickers). Files go to
     * stickers/<new id>/; entry paths are reduced to their last segment.
     */
    public static StickerPack importPack(Context context, Uri uri) throws IOException {
        StickerPack pack = new StickerPack();
        pack.identifier = StickerPack.newIdentifier();
        File dir = StickerFileHelper.getPackDir(context, pack.identifier);
        // An existing directory is reused; if one cannot be created, the import aborts before the
        // zip is opened.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        ArrayList<String> names = new ArrayList<>();
        InputStream in = context.getContentResolver().openInputStream(uri);
        // The resolver can return null instead of throwing, so that case is reported as an
        // unreadable source.
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                String name = entry.getName();
                // Only the part after the last '/' is kept, so a/01.webp and b/01.webp both become
                // 01.webp.
                name = name.substring(name.lastIndexOf('/') + 1);
                // Skips folders, empty and dot names, and any name already written, so the first
                // entry with a given name wins and later ones are not extracted.
                if (entry.isDirectory() || name.isEmpty() || name.equals(".") || name.equals("..") || names.contains(name)) {
                    continue;
                }
                try (OutputStream out = new FileOutputStream(new File(dir, name))) {
                    // copy reads until -1, which marks the end of the current entry; the zip
                    // stream stays open for getNextEntry.
                    copy(zip, out);
                }
                names.add(name);
            }
        }
        if (names.isEmpty()) {
            throw new IOException("No files in " + uri);
        }
        // Sorted so the WAStickers branch adds stickers in name order (01.webp before 02.webp) and
        // takes the first PNG by name as the tray.
        Collections.sort(names);

        Uri traySource = null;
        if (names.contains("info.json")) {
            StickerPack saved;
            try (Reader reader = new InputStreamReader(new FileInputStream(new File(dir, "info.json")), StandardCharsets.UTF_8)) {
                saved = new Gson().fromJson(reader, StickerPack.class);
            }
            if (saved != null) {
                pack.name = saved.name;
                pack.publisher = saved.publisher;
                if (saved.publisherEmail != null) pack.publisherEmail = saved.publisherEmail;
                if (saved.publisherWebsite != null) pack.publisherWebsite = saved.publisherWebsite;
                if (saved.privacyPolicyWebsite != null) pack.privacyPolicyWebsite = saved.privacyPolicyWebsite;
                if (saved.licenseAgreementWebsite != null) pack.licenseAgreementWebsite = saved.licenseAgreementWebsite;
                if (saved.stickers != null) {
                    for (String sticker : saved.stickers) {
                        if (pack.stickers.size() >= CreateStickerTask.MAX_STICKERS) {
                            break;
                        }
                        // A listed sticker that is missing from the zip keeps its slot as an empty
                        // string, so later stickers keep their positions; the list stops at
                        // MAX_STICKERS entries.
                        pack.stickers.add(sticker != null && names.contains(sticker) ? sticker : "");
                    }
                }
                // A tray name is kept only if that file was in the zip; otherwise the tray is
                // rebuilt further down.
                if (saved.trayImageFile != null && names.contains(saved.trayImageFile)) {
                    pack.trayImageFile = saved.trayImageFile;
                }
                if (saved.trayLargeImageFile != null && names.contains(saved.trayLargeImageFile)) {
                    pack.trayLargeImageFile = saved.trayLargeImageFile;
                }
            }
        } else {
            // readText returns null for a missing file, and the fallbacks below replace that null.
            pack.name = readText(new File(dir, "title.txt"));
            pack.publisher = readText(new File(dir, "author.txt"));
            for (String name : names) {
                String lower = name.toLowerCase();
                // The match ignores case, so 01.WEBP counts; WebP files past MAX_STICKERS stay in
                // the folder but are not listed.
                if (lower.endsWith(".webp") && pack.stickers.size() < CreateStickerTask.MAX_STICKERS) {
                    pack.stickers.add(name);
                } else if (lower.endsWith(".png") && traySource == null) {
                    traySource = Uri.fromFile(new File(dir, name));
                }
            }
        }
        if (pack.getStickerCount() == 0) {
            throw new IOException("No stickers in " + uri);
        }
        if (TextUtils.isEmpty(pack.name)) {
            // Example: a Uri ending in /packs/cats.zip names the pack cats.zip.
            pack.name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(pack.publisher)) {
            pack.publisher = "-";
        }
        // Both tray images are made together whenever either one is missing.
        if (TextUtils.isEmpty(pack.trayImageFile) || TextUtils.isEmpty(pack.trayLargeImageFile)) {
            // The tray comes from the pack's PNG, or else from its first sticker.
            if (traySource == null) {
                traySource = Uri.fromFile(new File(dir, pack.getPackedStickers().get(0)));
            }
            StickerFileHelper.createTrayImage(context, pack, traySource);
        }
        // Stored only after every check above has passed, so a rejected zip never reaches the
        // database.
        EmojiEditorDatabase.getInstance(context).packDao().insert(pack);
        StickerStorage.savePack(context, pack);
        return pack;
    }

    private static String readText(File file) throws IOException {
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            // Decoded as UTF-8 and trimmed, so a trailing newline in title.txt does not end up in
            // the pack name.
            return out.toString("UTF-8").trim();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Neither stream is closed here; the callers own both.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
