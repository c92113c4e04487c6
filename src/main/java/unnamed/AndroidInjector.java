/*
 * A contract with one method; AppComponent implements it by checking the class of target.
 */
package unnamed;

/**
 * Sets the injected public fields of an activity, fragment or content provider.
 */
public interface AndroidInjector {
    void inject(Object target);
}
