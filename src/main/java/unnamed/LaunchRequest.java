/*
 * Carries the data of a launch request as a Parcelable: extras, settings, application and package
 * info, package and process names, permissions, caller, referrer, token and two flags.
 * writeToParcel writes each field under a numbered id between beginObjectHeader and
 * finishObjectHeader, which must bracket all the writes. The static CREATOR is what Parcel readers
 * use to rebuild instances.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class LaunchRequest extends ParcelableBase {

	public final static Parcelable.Creator< LaunchRequest > CREATOR =
			new LaunchRequestCreator( 5 );
	public final Bundle extras;

	public final SettingsHolder config;

	public final ApplicationInfo applicationInfo;

	public final String packageName;

	public final List permissions;

	public final PackageInfo packageInfo;

	public final String processName;

	public final String callingPackage;

	/**
	 * referrer and token are the only fields that are not final and may be set after construction.
	 */
	public Referrer referrer;

	public String token;

	public final boolean trusted;

	public final boolean debuggable;

	public LaunchRequest( Bundle extras,
		SettingsHolder config,
		ApplicationInfo applicationInfo,
		String packageName,
		List permissions,
		PackageInfo packageInfo,
		String processName, String callingPackage,
		Referrer referrer, String token,
		boolean trusted, boolean debuggable )
	{
		this.extras = extras;
		this.config = config;
		this.packageName = packageName;
		this.applicationInfo = applicationInfo;
		this.permissions = permissions;
		this.packageInfo = packageInfo;
		this.processName = processName;
		this.callingPackage = callingPackage;
		this.referrer = referrer;
		this.token = token;
		this.trusted = trusted;
		this.debuggable = debuggable;
	}

	@Override
	public final void writeToParcel( Parcel dest, int flags )
	{
		// The position returned here must be passed to finishObjectHeader after the last field.
		int start = ParcelWriter.beginObjectHeader( dest, 20293 );
		ParcelWriter.writeBundle( dest, 1, this.extras );
		ParcelWriter.writeParcelable( dest, 2, this.config, flags );
		ParcelWriter.writeParcelable( dest, 3, this.applicationInfo,
				flags );
		ParcelWriter.writeString( dest, 4, this.packageName );
		ParcelWriter.writeList( dest, 5, this.permissions );
		ParcelWriter.writeParcelable( dest, 6, this.packageInfo, flags );
		ParcelWriter.writeString( dest, 7, this.processName );
		ParcelWriter.writeString( dest, 9, this.callingPackage );
		ParcelWriter.writeParcelable( dest, 10, this.referrer, flags );
		ParcelWriter.writeString( dest, 11, this.token );
		// Booleans have no helper here: each gets a header declaring 4 bytes, followed by an int
		// of 1 for true or 0 for false.
		ParcelWriter.writeHeader( dest, 12, 4 );
		dest.writeInt( this.trusted ? 1 : 0 );
		ParcelWriter.writeHeader( dest, 13, 4 );
		dest.writeInt( this.debuggable ? 1 : 0 );
		ParcelWriter.finishObjectHeader( dest, start );
	}
}
