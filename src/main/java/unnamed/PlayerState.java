/*
 * A small mutable record of a kind and two int values, usually built from a PlayerConfig.
 */
package unnamed;

public final class PlayerState {

    public int kind;
    public int first;
    public int second;

    public PlayerState() {
        this.kind = 0;
        this.first = 0;
        this.second = 0;
    }

    public static PlayerState fromConfig(PlayerConfig config) {
        // The flags are tested in the order live, completed, buffering, and the first true one
        // wins. Only the remaining case carries speed and quality, which variant 3 stores as
        // second = speed and first = quality.
        if (config.isLive) return new PlayerState(3, 0, 0, 3);
        else if (config.isCompleted) return new PlayerState(2, 0, 0, 3);
        else if (config.isBuffering) return new PlayerState(0, 0, 0, 3);
        else return new PlayerState(1, config.speed, config.quality, 3);
    }

    // Variant 4 stores the two values in swapped fields
    public PlayerState(int kind, int second, int first, int variant) {
        if (variant != 4) {
            this.kind = kind;
            this.second = second;
            this.first = first;
            return;
        }
        this.kind = kind;
        this.first = second;
        this.second = first;
    }

    public final boolean isLastType() {
        return this.kind == 3;
    }

    public PlayerState(int variant) {
    }
}
