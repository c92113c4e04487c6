/*
 * Plain data classes with public fields and no logic, describing an edit as a list of freehand
 * strokes and a list of stickers; fields left unset keep Java defaults (null, 0, false).
 */
package es.garterio.emojieditor.model;

import java.util.List;

public class Edition {
    public List<Draw> draws;
    public List<Sticker> stickers;

    /**
     * One stroke: brush name, color, width and its coordinates as a flat int array.
     */
    public static class Draw {
        public String brush;
        public int color;
        public float strokeWidth;
        public int[] coordinates;
    }

    /**
     * Each sticker carries placement values plus three property references (text, clipart and
     * fancy text), any of which may be null.
     */
    public static final class Sticker {
        public boolean locked;
        public float x;
        public float y;
        public float r;
        public float sx;
        public float sy;
        public TextProperties text;
        public ClipartProperties clipart;
        public FancyTextProperties fancyText;
    }

    public static final class ClipartProperties {
        public String uri;
        public int hue;
    }

    public static final class FancyTextProperties {
        public String text;
        public String fontName;
        public int fontId;
        public int size;
        public int mask;
        public float shadowRadius;
        public int shadowColor;
        public int[] colors;
        public float strokeWidth;
        public int strokeColor;
    }

    public static final class TextProperties {
        public int size;
        public int color;
        public String textType;
        public String text;
        public boolean bold;
    }

}
