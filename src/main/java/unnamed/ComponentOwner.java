/*
 * Satisfies HasAndroidInjector with whatever getComponent() returns, so implementers supply only
 * the component.
 */
package unnamed;

/**
 * The application that owns the app's dependency component; the component is also its injector.
 */
public interface ComponentOwner extends HasAndroidInjector {
    AppComponent getComponent();

    @Override
    default AndroidInjector androidInjector() {
        return getComponent();
    }
}
