package unnamed;

import android.content.Context;

import java.util.Random;

/**
 * Ad unit choice (kept under the name of the class R8 merged it into).
 */
public final class GsonTypes {
    private static final Random random = new Random();

    private GsonTypes() {
    }

    /**
     * Picks one of the ad unit id string resources, each with a chance proportional to its weight
     * in weights (same length as styleIds). With a single id, that id is returned.
     */
    public static String pickAdUnitId(Context context, int[] styleIds, float[] weights) {
        float total = 0f;
        for (float weight : weights) {
            total += weight;
        }
        float point = random.nextFloat() * total;
        for (int i = 0; i < styleIds.length; i++) {
            point -= weights[i];
            if (point < 0f) {
                return context.getString(styleIds[i]);
            }
        }
        return context.getString(styleIds[styleIds.length - 1]);
    }
}
