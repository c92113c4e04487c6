/*
 * Category model for templates that takes its parceling from BaseCategory; its asset helper works
 * like the clipart one except that plain names go under static/templates.
 */
package es.garterio.emojieditor.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AssetServer;
import unnamed.BaseCategory;

public class TemplateCategory extends BaseCategory {
    public TemplateCategory(Parcel in)
    {
        super(in);
    }

    public static Uri getAssetUri(String assetName) {
        if (assetName != null && (assetName.startsWith("asset://") || assetName.startsWith("res://") || assetName.startsWith("content://") || assetName.startsWith("http://") || assetName.startsWith("https://")))
        {
            return Uri.parse(assetName);
        }
        return AssetServer.BASE_URI.buildUpon().appendPath("static").appendPath("templates").appendPath(assetName).build();
    }

    public TemplateCategory() {}

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Parcelable.Creator<TemplateCategory> CREATOR = new Parcelable.Creator<TemplateCategory>() {
        @Override
        public TemplateCategory createFromParcel(Parcel in)
        {
            return new TemplateCategory(in);
        }

        @Override
        public TemplateCategory[] newArray(int size)
        {
            return new TemplateCategory[size];
        }
    };
}
