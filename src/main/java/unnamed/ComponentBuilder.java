/*
 * Keeps the module config and the application, and build() makes a new AppComponent from the
 * application alone, so each call returns a separate component.
 */
package unnamed;

import es.garterio.emojieditor.EmojiEditorApp;

/**
 * Builds the application's dependency component (built once, in EmojiEditorApp.attachBaseContext).
 */
public final class ComponentBuilder {
    public final ModuleConfig config;
    public final EmojiEditorApp application;

    public ComponentBuilder(ModuleConfig config, EmojiEditorApp application) {
        this.config = config;
        this.application = application;
    }

    public AppComponent build() {
        return new AppComponent(application);
    }
}
