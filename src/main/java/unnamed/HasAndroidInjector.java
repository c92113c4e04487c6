package unnamed;

/**
 * Implemented by the application; content providers ask it for the injector.
 */
public interface HasAndroidInjector {
    AndroidInjector androidInjector();
}
