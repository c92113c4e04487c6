package unnamed;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class MaterialDatePickerFragment<S> extends BasePickerFragment {
    public CalendarConstraints calendarConstraints;
    public int themeResId;

    @Override 
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no saved state, this falls back to the fragment arguments, so the same keys must be
        // present there on first creation.
        if (savedInstanceState == null) {
            savedInstanceState = this.arguments;
        }
        this.themeResId = savedInstanceState.getInt("THEME_RES_ID_KEY");
        // Only the presence of the date selector is checked; its value is not kept.
        NullChecks.requireNonNull(savedInstanceState.getParcelable("DATE_SELECTOR_KEY"));
        this.calendarConstraints = (CalendarConstraints) savedInstanceState.getParcelable("CALENDAR_CONSTRAINTS_KEY");
    }

    @Override 
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        layoutInflater.cloneInContext(new ContextThemeWrapper(getContext(), this.themeResId));
        throw null;
    }

    @Override 
    public final void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in onCreate so state survives recreation.
        outState.putInt("THEME_RES_ID_KEY", this.themeResId);
        outState.putParcelable("DATE_SELECTOR_KEY", null);
        outState.putParcelable("CALENDAR_CONSTRAINTS_KEY", this.calendarConstraints);
    }
}
