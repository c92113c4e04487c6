/*
 * Keeps a date picker's theme resource, date selector and calendar constraints. onCreate reads
 * them from the saved state, or from the fragment arguments on first creation. onSaveInstanceState
 * writes the same three keys back, so the values survive when the fragment is recreated.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class MaterialDatePickerFragment<S> extends BasePickerFragment {
    public CalendarConstraints calendarConstraints;
    public Parcelable dateSelector;
    public int themeResId;

    @Override 
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No saved state means first creation, so the arguments supply the values.
        if (savedInstanceState == null) {
            savedInstanceState = this.arguments;
        }
        // A missing theme key gives 0, because Bundle.getInt defaults to 0.
        this.themeResId = savedInstanceState.getInt("THEME_RES_ID_KEY");
        // The date selector must be present; it is kept so that onSaveInstanceState writes it back.
        this.dateSelector = savedInstanceState.getParcelable("DATE_SELECTOR_KEY");
        NullChecks.requireNonNull(this.dateSelector);
        // Constraints are optional: a missing key leaves the field null, and null is written back
        // on save.
        this.calendarConstraints = (CalendarConstraints) savedInstanceState.getParcelable("CALENDAR_CONSTRAINTS_KEY");
    }

    @Override 
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        layoutInflater.cloneInContext(new ContextThemeWrapper(getContext(), this.themeResId));
        throw null;
    }

    @Override 
    public final void onSaveInstanceState(Bundle outState) {
        outState.putInt("THEME_RES_ID_KEY", this.themeResId);
        outState.putParcelable("DATE_SELECTOR_KEY", this.dateSelector);
        outState.putParcelable("CALENDAR_CONSTRAINTS_KEY", this.calendarConstraints);
    }
}
