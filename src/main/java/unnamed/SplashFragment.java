/*
 * A fragment that only inflates the splash layout into its container without attaching it; it
 * holds no state and reads nothing from its arguments.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * First screen shown on a fresh start while MainActivity gets the pack list ready. It is never
 * re-created after recreation (MainActivity does not map its tag).
 */
public class SplashFragment extends BaseModel {

    public static final String TAG = "splash";

    /**
     * The arguments are set to an empty Bundle, so the fragment always has a non-null arguments
     * object.
     */
    public static SplashFragment newInstance() {
        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(es.garterio.emojieditor.R.layout.fragment_splash, container, false);
    }
}
