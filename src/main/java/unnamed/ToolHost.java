package unnamed;

/** A fragment that hosts the editor's tool panels in its child fragment manager (the editor fragment). */
public interface ToolHost {
}
