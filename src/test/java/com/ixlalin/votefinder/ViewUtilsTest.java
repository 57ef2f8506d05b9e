/*
 * Checks ViewUtils directly on Gson values, without Robolectric: text extraction, the visibility
 * rule and array-to-list conversion, each also with JsonNull and null input.
 */
package com.ixlalin.votefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ViewUtilsTest {
    private final ViewUtils utils = new ViewUtils();

    private static JsonElement json(String text) {
        return JsonParser.parseString(text);
    }

    @Test
    public void extractGivesPlainTextOrNull() {
        assertEquals("Jane", utils.extract(json("'Jane'")));
        // A number keeps its written form, so 54.0 stays 54.0 rather than becoming 54.
        assertEquals("54.0", utils.extract(json("54.0")));
        assertNull(utils.extract(JsonNull.INSTANCE));
        assertNull(utils.extract(null));
    }

    @Test
    public void isThereHidesMissingNullAndEmptyFields() {
        assertEquals(View.VISIBLE, utils.isThere(json("'Jane'")));
        // Zero counts as present; only an empty string or empty array hides a field that exists.
        assertEquals(View.VISIBLE, utils.isThere(json("0")));
        assertEquals(View.GONE, utils.isThere(JsonNull.INSTANCE));
        assertEquals(View.GONE, utils.isThere(null));
        assertEquals(View.GONE, utils.isThere(json("''")));
        assertEquals(View.GONE, utils.isThere(json("[]")));
    }

    @Test
    public void listOfGivesArrayItemsOrNone() {
        // Each item passes through extract, so the number 7 becomes "7" in the list.
        assertEquals(Arrays.asList("Whip", "7"), utils.listOf(json("['Whip',7]")));
        assertEquals(Collections.emptyList(), utils.listOf(JsonNull.INSTANCE));
        assertEquals(Collections.emptyList(), utils.listOf(null));
    }
}
