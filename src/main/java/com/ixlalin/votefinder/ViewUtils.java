package com.ixlalin.votefinder;

import android.view.View;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a field of the constituency JSON (null where the field is missing) into what a view shows.
 */
public class ViewUtils {
    /** The field's text: a string without quotes, a number as written; null for no value. */
    public String extract(JsonElement field) {
        if (field == null || field.isJsonNull()) {
            return null;
        }
        return field.isJsonPrimitive() ? field.getAsString() : field.toString();
    }

    /** VISIBLE where the field holds something, GONE where it is missing, null or empty. */
    public int isThere(JsonElement field) {
        boolean empty = field == null || field.isJsonNull()
                || (field.isJsonPrimitive() && field.getAsString().isEmpty())
                || (field.isJsonArray() && field.getAsJsonArray().isEmpty());
        return empty ? View.GONE : View.VISIBLE;
    }

    /** The items of a JSON array as strings; empty for a missing or null field. */
    public List<String> listOf(JsonElement field) {
        List<String> items = new ArrayList<>();
        if (field != null && !field.isJsonNull()) {
            for (JsonElement item : field.getAsJsonArray()) {
                items.add(extract(item));
            }
        }
        return items;
    }
}
