/*
 * Parcelable model of a sticker pack whose stickers list holds file names by slot, with empty
 * strings marking empty slots. Methods skip those blanks when packing or counting. Names are
 * turned into URIs under StickerContentProvider.assetBaseUri, followed by the pack identifier and
 * the file name. Reading from and writing to a Parcel must keep the same field order.
 */
package es.garterio.emojieditor.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import es.garterio.emojieditor.stickers.StickerContentProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.IdGenerator;

public class StickerPack implements Parcelable, Cloneable {
    public String identifier;
    public String name;
    public String publisher;
    public String trayImageFile;
    public String trayLargeImageFile;
    public List<String> stickers;
    public String publisherEmail;
    public String publisherWebsite;
    public String privacyPolicyWebsite;
    public String licenseAgreementWebsite;
    public String dataVersion;
    public String playStoreLink;
    public String appStoreLink;
    public boolean avoidCache;
    public boolean addedToWhatsApp;

    /**
     * The identifier comes from IdGenerator; every other field keeps the no-argument constructor's
     * defaults.
     */
    public static StickerPack createEmpty(String name, String publisher) {
        StickerPack pack = new StickerPack();
        pack.identifier = newIdentifier();
        pack.name = name;
        pack.publisher = publisher;
        return pack;
    }

    public static String newIdentifier() {
        return IdGenerator.generate();
    }

    /**
     * Pads with empty slots up to count and never removes any: size 2 with count 5 adds three ""
     * entries, while count 1 changes nothing.
     */
    public void ensureCount(int count) {
        while (stickers.size() < count) {
            stickers.add("");
        }
    }

    /**
     * The tray URI goes in at index 0 ahead of the sticker URIs and is null when the identifier or
     * both tray file names are empty; three filled stickers give four entries.
     */
    public List<Uri> getAllUris() {
        List<Uri> stickerUris = getStickerUris();
        stickerUris.add(0, getBestTrayIconUri());
        return stickerUris;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one falls back to the small tray file.
     */
    public Uri getBestTrayIconUri() {
        if (!TextUtils.isEmpty(trayLargeImageFile)) {
            return getStickerUri(trayLargeImageFile);
        } else {
            return getStickerUri(trayImageFile);
        }
    }

    /**
     * Keeps order and drops null or empty slots, so ["a", "", "b"] gives ["a", "b"].
     */
    public List<String> getPackedStickers() {
        List<String> newList = new ArrayList<>();
        for (String sticker : stickers) {
            if (!TextUtils.isEmpty(sticker)) {
                newList.add(sticker);
            }
        }
        return newList;
    }

    /**
     * The index counts raw slots, blanks included; an index out of range gives null instead of
     * throwing.
     */
    public String getSticker(int index) {
        if (index >= 0 && index < stickers.size()) {
            return stickers.get(index);
        } else {
            return null;
        }
    }

    /**
     * Counts filled slots only, so ["a", "", "b"] gives 2 while stickers.size() is 3.
     */
    public int getStickerCount() {
        int count = 0;
        for (String sticker : stickers) {
            if (!TextUtils.isEmpty(sticker)) {
                count++;
            }
        }
        return count;
    }

    public Uri getStickerUri(int index) {
        String sticker = getSticker(index);
        if (TextUtils.isEmpty(sticker)) {
            return null;
        } else {
            return getStickerUri(sticker);
        }
    }

    /**
     * Positions follow the packed list, not slots: for ["a", "", "b"], element 1 is the URI for b,
     * whereas getStickerUri(1) is null.
     */
    public List<Uri> getStickerUris() {
        List<String> packedStickers = getPackedStickers();
        List<Uri> list = new ArrayList<>(packedStickers.size());
        for (String name : packedStickers) {
            list.add(getStickerUri(name));
        }
        return list;
    }

    public Uri getTrayIconUri() {
        return getStickerUri(trayImageFile);
    }

    public Uri getTrayLargeIconUri() {
        return getStickerUri(trayLargeImageFile);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; each boolean is one byte, and
     * any nonzero value means true.
     */
    public StickerPack(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        publisher = in.readString();
        publisherEmail = in.readString();
        publisherWebsite = in.readString();
        privacyPolicyWebsite = in.readString();
        licenseAgreementWebsite = in.readString();
        trayImageFile = in.readString();
        trayLargeImageFile = in.readString();
        stickers = in.createStringArrayList();
        dataVersion = in.readString();
        avoidCache = in.readByte() != 0;
        playStoreLink = in.readString();
        appStoreLink = in.readString();
        addedToWhatsApp = in.readByte() != 0;
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added or reordered here needs the same change in the Parcel constructor, or values
     * are read into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(publisher);
        dest.writeString(publisherEmail);
        dest.writeString(publisherWebsite);
        dest.writeString(privacyPolicyWebsite);
        dest.writeString(licenseAgreementWebsite);
        dest.writeString(trayImageFile);
        dest.writeString(trayLargeImageFile);
        dest.writeStringList(stickers);
        dest.writeString(dataVersion);
        dest.writeByte((byte) (avoidCache ? 1 : 0));
        dest.writeString(playStoreLink);
        dest.writeString(appStoreLink);
        dest.writeByte((byte) (addedToWhatsApp ? 1 : 0));
    }

    /**
     * Resolves against this pack's identifier, so a pack without an identifier yields null for
     * every name.
     */
    public Uri getStickerUri(String stickerName) {
        return getStickerUri(identifier, stickerName);
    }

    /**
     * Null if either part is empty; otherwise StickerContentProvider.assetBaseUri/packIdentifier/stickerName.
     */
    public static Uri getStickerUri(String packIdentifier, String stickerName) {
        if (!TextUtils.isEmpty(packIdentifier) && !TextUtils.isEmpty(stickerName)) {
            return StickerContentProvider.assetBaseUri.buildUpon()
                        .appendPath(packIdentifier)
                        .appendPath(stickerName)
                        .build();
        } else {
            return null;
        }
    }

    /**
     * Text fields default to empty strings and the sticker list to an empty list, while
     * identifier, name and publisher stay null; dataVersion is the current epoch time in
     * milliseconds as a decimal string.
     */
    public StickerPack() {
        stickers = new ArrayList<>();
        trayImageFile = "";
        trayLargeImageFile = "";
        dataVersion = Long.toString(new Date().getTime());
        playStoreLink = "https://play.google.com/store/apps/details?id=com.example.stickereditor";
        appStoreLink = "";
        publisherEmail = "";
        publisherWebsite = "";
        privacyPolicyWebsite = "";
        licenseAgreementWebsite = "";
    }
}
