/*
 * Carries an installed app's details across a Parcel: application and package info, package and
 * version names, an int of flags, a source directory, a list of files and two booleans. The
 * constructor fills final fields. writeToParcel emits them as numbered fields 1 through 9 inside a
 * single object opened and closed through ParcelWriter. CREATOR is the Parcelable.Creator the
 * platform looks up for this type.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class AppInfoParcel extends BaseSafeParcelable {
    public static final Parcelable.Creator<AppInfoParcel> CREATOR = new ParcelCreator(1);
    public final ApplicationInfo applicationInfo;
    public final List files;
    public final int flags;
    public final boolean isDebuggable;
    public final boolean isSystem;
    public final String packageName;
    public final PackageInfo packageInfo;
    public final String sourceDir;
    public final String versionName;

    public AppInfoParcel(ApplicationInfo applicationInfo, String packageName, PackageInfo packageInfo, String versionName, int flags, String sourceDir, List files, boolean isDebuggable, boolean isSystem) {
        this.packageName = packageName;
        this.applicationInfo = applicationInfo;
        this.packageInfo = packageInfo;
        this.versionName = versionName;
        this.flags = flags;
        this.sourceDir = sourceDir;
        this.files = files;
        this.isDebuggable = isDebuggable;
        this.isSystem = isSystem;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must be handed to finishObject after the last field has been
        // written.
        int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, this.applicationInfo, flags);
        ParcelWriter.writeString(parcel, 2, this.packageName);
        ParcelWriter.writeParcelable(parcel, 3, this.packageInfo, flags);
        ParcelWriter.writeString(parcel, 4, this.versionName);
        // Primitive fields have no typed writer, so each one writes a header for its field number
        // and then the raw int.
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.flags);
        ParcelWriter.writeString(parcel, 6, this.sourceDir);
        ParcelWriter.writeStringList(parcel, 7, this.files);
        ParcelWriter.writeHeader(parcel, 8, 4);
        // Booleans travel as ints: 1 for true, 0 for false.
        parcel.writeInt(this.isDebuggable ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 9, 4);
        parcel.writeInt(this.isSystem ? 1 : 0);
        ParcelWriter.finishObject(parcel, header);
    }
}
