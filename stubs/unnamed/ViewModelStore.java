// Stand-in for androidx lifecycle's ViewModelStore: keeps one view model per key until cleared.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class ViewModelStore {
    private final HashMap<String, Pipeline> models = new HashMap<>();

    public Pipeline get(String key) {
        return models.get(key);
    }

    public void put(String key, Pipeline model) {
        Pipeline old = models.put(key, model);
        if (old != null && old != model) {
            old.onCleared();
        }
    }

    public void clear() {
        ArrayList<Pipeline> all = new ArrayList<>(models.values());
        models.clear();
        for (Pipeline model : all) {
            model.onCleared();
        }
    }
}
