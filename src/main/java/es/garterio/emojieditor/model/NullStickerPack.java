/*
 * Shared placeholder pack returned by getInstance. Its text fields are "-", its tray file names
 * are empty and its sticker list starts empty, and the URI methods return null or an empty list
 * without looking at the identifier. The inherited getAllUris therefore returns a one-element list
 * holding null, because the tray lookup goes through the overridden getStickerUri.
 */
package es.garterio.emojieditor.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NullStickerPack extends StickerPack
{
    private static final NullStickerPack stickerPack = new NullStickerPack();

    /**
     * The superclass constructor runs first, so fields not set here, such as dataVersion, keep its
     * defaults.
     */
    private NullStickerPack()
    {
        identifier = "-";
        name = "-";
        publisher = "-";
        publisherEmail = "-";
        publisherWebsite = "-";
        privacyPolicyWebsite = "-";
        licenseAgreementWebsite = "-";
        trayImageFile = "";
        trayLargeImageFile = "";
        stickers = new ArrayList<>();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public List<Uri> getStickerUris() {
        return new ArrayList<>();
    }

    public static NullStickerPack getInstance()
    {
        return stickerPack;
    }

    @Override
    public Uri getTrayIconUri() {
        return null;
    }

    @Override
    public Uri getStickerUri(String stickerName) {
        return null;
    }

    /**
     * Rebuilds a pack from a parcel written by the inherited writeToParcel; instances made this
     * way are separate from the shared one.
     */
    public NullStickerPack(Parcel in)
    {
        super(in);
    }

    public static final Parcelable.Creator<NullStickerPack> CREATOR = new Parcelable.Creator<NullStickerPack>() {
        @Override
        public NullStickerPack createFromParcel(Parcel in)
        {
            return new NullStickerPack(in);
        }

        @Override
        public NullStickerPack[] newArray(int size)
        {
            return new NullStickerPack[size];
        }
    };
}
