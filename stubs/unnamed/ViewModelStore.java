// Stand-in for androidx lifecycle's ViewModelStore: keeps one view model per key until cleared.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class ViewModelStore {
    private final HashMap<String, ViewModel> models = new HashMap<>();

    public ViewModel get(String key) {
        return models.get(key);
    }

    public void put(String key, ViewModel model) {
        ViewModel old = models.put(key, model);
        // Putting the same model in again leaves it uncleared here; androidx clears any model it
        // replaces.
        if (old != null && old != model) {
            old.onCleared();
        }
    }

    public void clear() {
        ArrayList<ViewModel> all = new ArrayList<>(models.values());
        models.clear();
        for (ViewModel model : all) {
            model.onCleared();
        }
    }
}
