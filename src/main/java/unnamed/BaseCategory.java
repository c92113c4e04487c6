/*
 * Holds a category's id, name and item names and moves them through a Parcel, writing in the same
 * order the Parcel constructor reads them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One category of a catalogue (cliparts or templates): an id, a name and the names of its
 * pictures (the first one is its thumbnail). Names are resolved by the subclass's getAssetUri. Stored in Room (items as JSON) and
 * parsed from the server's JSON with the same field names.
 */
public abstract class BaseCategory implements Parcelable {
    public String id;
    public String name;
    public List<String> items;

    public BaseCategory() {
    }

    public BaseCategory(Parcel in) {
        id = in.readString();
        name = in.readString();
        items = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // A null list is written as empty, so after a round trip items is never null.
        dest.writeStringList(items == null ? new ArrayList<String>() : items);
    }
}
