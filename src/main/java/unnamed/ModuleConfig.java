/*
 * Carries one int selector, fixed at construction, to whatever builds the component.
 */
package unnamed;

/**
 * Configuration handed to the component builder. The app passes a fixed selector only; nothing is
 * configurable.
 */
public final class ModuleConfig {
    public final int kind;

    public ModuleConfig(int kind) {
        this.kind = kind;
    }
}
