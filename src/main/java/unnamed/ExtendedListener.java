package unnamed;

public interface ExtendedListener extends PrimaryListener, SecondaryListener {
	// Intentionally left blank
}
