package unnamed;

import android.widget.TextView;

/**
 * An effect a text sticker's TextView draws under its text (ShadowStyle, OutlineStyle).
 */
public interface TextEffect {
    /** Sets up the view's paint for this effect's pass; the text is then drawn once. */
    void apply(TextView view);
}
