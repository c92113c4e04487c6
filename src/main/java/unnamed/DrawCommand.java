package unnamed;

/**
 * A finished stroke kept by DrawingView.
 */
public interface DrawCommand {
}
