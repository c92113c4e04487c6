/*
 * Holds a font row's id and name and turns the name into a Uri. getUri checks only the two scheme
 * prefixes, so "default:x" is parsed as it is, and any other scheme is treated as a file name.
 */
package es.garterio.emojieditor.model;

import android.net.Uri;

import unnamed.AssetServer;

/**
 * A font of the fancy text tool, stored in the fonts table. A name with a scheme ("default://",
 * "asset:/") is used as it is; any other name is a file under static/typefaces/ on the asset server.
 */
public class Font {
    public int id;
    public String name;

    public Font() {
    }

    public Font(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public Uri getUri() {
        if (name != null && (name.startsWith("default:") || name.startsWith("asset:"))) {
            return Uri.parse(name);
        }
        return AssetServer.BASE_URI.buildUpon().appendPath("static").appendPath("typefaces").appendPath(name).build();
    }
}
