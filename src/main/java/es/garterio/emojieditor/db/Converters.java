/*
 * Gson serializes lists to JSON array strings and parses them back, using a List<String> type
 * token in both directions. Null maps to an empty result on each side: toJson(null) gives "[]" and
 * fromJson(null) gives a new empty ArrayList.
 */
package es.garterio.emojieditor.db;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;


public final class Converters {
    public static String toJson(List list) {
        if (list == null) {
            return "[]";
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {}.getType();
        StringWriter out = new StringWriter();
        try {
            // Writing through an explicit JsonWriter can throw the checked IOException, which is
            // rethrown as Gson's unchecked JsonIOException so the method declares no checked
            // exception.
            gson.toJson(list, type, gson.newJsonWriter(out));
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return out.toString();
    }

    public static List fromJson(String json) {
        if (json == null) {
            return new ArrayList();
        }
        Gson gson = new Gson();
        TypeToken token = TypeToken.get(new TypeToken<List<String>>() {}.getType());
        // Parsing "[]" yields an empty list, while text that is not JSON makes Gson throw instead
        // of returning a list.
        return (List) gson.fromJson(new StringReader(json), token);
    }
}
