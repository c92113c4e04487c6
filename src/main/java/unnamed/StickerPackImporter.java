/*
 * Fills a sticker pack from the files in its cache directory, named after the pack identifier
 * under "stickers". Each file is classified by name: the small tray icon keeps its name, while the
 * large tray icon and each numbered sticker are moved to freshly generated names that are recorded
 * in the pack. info.json is skipped. A failed transfer is swallowed and leaves that entry unset.
 * Finally, if the pack has no large tray image, one is built from the first sticker.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import es.garterio.emojieditor.model.StickerPack;

import java.io.File;

public final class StickerPackImporter {
    public final AppExecutors delegate;

    public StickerPackImporter(AppExecutors delegate) {
        this.delegate = delegate;
    }

    public static void populatePack(Context context, StickerPack stickerPack) {
        File rootDir = CacheDirs.getDirectory(context, "stickers");
        File packDir = new File(rootDir, stickerPack.identifier);
        if (packDir.isDirectory()) {
            String[] files = packDir.list();
            // list() returns null when the directory cannot be read, and returning here also skips
            // building the tray image.
            if (files == null) {
                return;
            } else {
                for (String file : files) {
                    File fileFile;
                    if ("icon.png".equals(file)) {
                        stickerPack.trayImageFile = file;
                    } else if ("icon_large.webp".equals(file)) {
                        String newName = StickerFileHelper.newFileName();
                        // If the transfer fails, trayLargeImageFile keeps its earlier value.
                        try {
                            fileFile = new File(packDir, file);
                            File newFile = new File(packDir, newName);

                            PermissionUtils.transferFile(fileFile, newFile);
                            stickerPack.trayLargeImageFile = newName;
                        } catch (Exception ignored) {
                        }
                    } else if (!"info.json".equals(file)) {
                        int pos;
                        try {
                            // The index is the name before the first dot: "7.webp" gives 7. A name
                            // without a dot makes substring(0, -1) throw, and ".png" or "a.png"
                            // fail to parse; both fall back to -1.
                            pos = Integer.parseInt(file.substring(0, file.indexOf(".")));
                        } catch (NumberFormatException | StringIndexOutOfBoundsException ignored) {
                            pos = -1;
                        }
                        // Only indices 0 to 29 are accepted; for example, pos 29 grows the list to
                        // 30 slots.
                        if (pos >= 0 && pos < 30) {
                            // The list is grown before set so the slot at pos exists; otherwise
                            // List.set would throw.
                            stickerPack.ensureCount(pos + 1);
                            String newName = StickerFileHelper.newFileName();
                            try {
                                fileFile = new File(packDir, file);
                                File newFile = new File(packDir, newName);

                                PermissionUtils.transferFile(fileFile, newFile);
                                // If the transfer fails, the slot keeps whatever ensureCount put
                                // there.
                                stickerPack.stickers.set(pos, newName);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
            // This fallback applies when icon_large.webp was absent or could not be moved, and it
            // uses sticker 0 as the tray source.
            if (TextUtils.isEmpty(stickerPack.trayLargeImageFile) && stickerPack.getStickerCount() > 0) {
                String sticker = stickerPack.getSticker(0);
                File stickerFile = new File(packDir, sticker);
                Uri stickerUri = Uri.fromFile(stickerFile);
                StickerFileHelper.createTrayImage(context, stickerPack, stickerUri);
            }
        }
    }
}
