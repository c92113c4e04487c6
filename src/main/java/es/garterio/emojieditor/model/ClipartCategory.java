/*
 * Category model for clipart stickers that takes its parceling from BaseCategory and adds a helper
 * resolving a sticker asset name to a Uri.
 */
package es.garterio.emojieditor.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AssetServer;
import unnamed.BaseCategory;

public class ClipartCategory extends BaseCategory {
    public ClipartCategory(Parcel in)
    {
        super(in);
    }

    /**
     * Names starting with one of the five listed schemes (matched case-sensitively) are parsed as
     * they are; any other name becomes a path under the asset server, so "cat.png" gives
     * BASE_URI/static/stickers_v2/cat.png.
     */
    public static Uri getAssetUri(String assetName) {
        if (assetName != null && (assetName.startsWith("asset://") || assetName.startsWith("res://") || assetName.startsWith("content://") || assetName.startsWith("http://") || assetName.startsWith("https://")))
        {
            return Uri.parse(assetName);
        }
        return AssetServer.BASE_URI.buildUpon().appendPath("static").appendPath("stickers_v2").appendPath(assetName).build();
    }

    public ClipartCategory() {}

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Parcelable.Creator<ClipartCategory> CREATOR = new Parcelable.Creator<ClipartCategory>() {
        @Override
        public ClipartCategory createFromParcel(Parcel in)
        {
            return new ClipartCategory(in);
        }

        @Override
        public ClipartCategory[] newArray(int size)
        {
            return new ClipartCategory[size];
        }
    };
}
