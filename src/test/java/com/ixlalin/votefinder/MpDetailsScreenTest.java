/*
 * Launches MainActivity under Robolectric with constituency JSON and checks the mp_details screen:
 * each field's text, which rows hide for missing, null or empty values, and the four post lists
 * with their items and colour. It also checks that a new model value shows only after the main
 * looper runs, and that inflate, bind and setVariable give working bindings. Every check finds
 * views by their index among the main content's children, so the tests depend on the layout's
 * child order.
 */
package com.ixlalin.votefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ixlalin.votefinder.databinding.MpDetailsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MpDetailsScreenTest {
    /**
     * Gson's parser is lenient and accepts the single quotes; every field is filled, so every row
     * should show.
     */
    private static final String FULL = "{'name':'Riverside North','mp_name':'Jane Example',"
            + "'mp_party':'Independent','mp_parliaments':[54,55],'mp_twitter':'@jane',"
            + "'mp_email':'jane@example.org','mp_parl_phone':'01','mp_parl_fax':'02',"
            + "'mp_constit_phone':'03','mp_constit_fax':'04','mp_constit_address':'1 High St',"
            + "'mp_gov_posts':['g1','g2'],'mp_committees':['c1','c2'],'mp_parl_posts':['p1','p2'],"
            + "'mp_opp_posts':['o1','o2','o3']}";
    /** Indexes, among the main content's children, of the four post lists. */
    private static final int[] LISTS = {13, 15, 17, 19};

    private ViewGroup content;

    /**
     * Each test that calls this reads views through the content field it sets.
     */
    private MainActivity launch(String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("constituency", json);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Bound values reach the views on a later frame, so the looper is drained before anything
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        content = activity.findViewById(R.id.mp_details_main_content);
        return activity;
    }

    /** The text of the main content's child, or of the value in a label-and-value row. */
    private String text(int child) {
        View view = content.getChildAt(child);
        // A label-and-value row is a LinearLayout whose value sits at index 1; other children are
        // read as TextViews themselves.
        if (view instanceof LinearLayout) {
            view = ((ViewGroup) view).getChildAt(1);
        }
        return String.valueOf(((TextView) view).getText());
    }

    @Test
    public void showsEveryDetailOfTheMp() {
        launch(FULL);
        // Entry i is the expected text of child i; parliaments shows the array in compact JSON
        // form, [54,55], and child 10 is a fixed label rather than a field.
        String[] expected = {"Jane Example", "Riverside North", "Independent", "Parliaments: [54,55]",
                "@jane", "jane@example.org", "01", "02", "03", "04", "Constituency address", "1 High St"};
        for (int child = 0; child < expected.length; child++) {
            assertEquals(expected[child], text(child));
            assertEquals(View.VISIBLE, content.getChildAt(child).getVisibility());
        }
    }

    @Test
    public void missingNullOrEmptyFieldsHideTheirRows() {
        launch("{'name':'Lakeside','mp_name':'Sam','mp_email':null,'mp_constit_phone':'',"
                + "'mp_committees':[],'mp_gov_posts':['g1']}");
        // mp_parliaments is absent, yet the row keeps its prefix with null after it.
        assertEquals("Parliaments: null", text(3));
        // Children 12 and 13 stay because mp_gov_posts has one item, while the null email, the
        // empty constituency phone, the empty committees array and every absent field leave their
        // rows gone.
        int[] shown = {0, 1, 2, 3, 12, 13};
        int[] hidden = {4, 5, 6, 7, 8, 9, 10, 11, 14, 15, 16, 17, 18, 19};
        for (int child : shown) {
            assertEquals("child " + child, View.VISIBLE, content.getChildAt(child).getVisibility());
        }
        for (int child : hidden) {
            assertEquals("child " + child, View.GONE, content.getChildAt(child).getVisibility());
        }
    }

    @Test
    public void postListsShowTheirItemsInTheListColour() {
        launch(FULL);
        String[][] items = {{"g1", "g2"}, {"c1", "c2"}, {"p1", "p2"}, {"o1", "o2", "o3"}};
        for (int list = 0; list < LISTS.length; list++) {
            ViewGroup shown = (ViewGroup) content.getChildAt(LISTS[list]);
            // The list makes one TextView per item, so once laid out the child count equals the
            // item count, three for the opposition posts.
            assertEquals(items[list].length, shown.getChildCount());
            for (int item = 0; item < items[list].length; item++) {
                TextView line = (TextView) shown.getChildAt(item);
                assertEquals(items[list][item], line.getText().toString());
                // Each row carries #eeeeee rather than QuickRecyclerView's white default, so the
                // colour set on the list reached every row.
                assertEquals(Color.parseColor("#eeeeee"), line.getCurrentTextColor());
            }
        }
    }

    @Test
    public void newConstituencyRedrawsOnTheNextFrame() {
        MainActivity activity = launch(FULL);
        MpDetailsBinding binding = DataBindingUtil.getBinding(activity.findViewById(R.id.mp_details_linearlayout));
        binding.getModel().setConstituency(JsonParser.parseString("{'mp_name':'Sam'}").getAsJsonObject());
        // setConstituency only schedules the rebind, so the old name is still shown until the
        // looper runs.
        assertEquals("Jane Example", text(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sam", text(0));
        // The new JSON has no gov posts, so the list at child 13 hides.
        assertEquals(View.GONE, content.getChildAt(13).getVisibility());
    }

    @Test
    public void inflateAndBindGiveWorkingBindings() {
        Context context = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(context);
        // inflate creates the views itself, while bind wraps a tree inflated separately; both must
        // behave alike.
        MpDetailsBinding[] bindings = {MpDetailsBinding.inflate(inflater),
                MpDetailsBinding.bind(inflater.inflate(R.layout.mp_details, null))};
        for (MpDetailsBinding binding : bindings) {
            Model model = new Model();
            model.setConstituency(JsonParser.parseString("{'mp_name':'Jane'}").getAsJsonObject());
            // setVariable returns true for an id the binding accepts and false otherwise; 11 is
            // refused even with a Model.
            assertTrue(binding.setVariable(10, model));
            assertTrue(binding.setVariable(13, new Updater()));
            assertTrue(binding.setVariable(14, new ViewUtils()));
            assertFalse(binding.setVariable(11, model));
            // This applies the variables at once, with no looper idle needed before reading the
            // name.
            binding.executePendingBindings();
            assertEquals("Jane", ((TextView) binding.mpDetailsMainContent.getChildAt(0)).getText().toString());
        }
        // AssertionError is not a RuntimeException, so if bind accepts the plain LinearLayout the
        // catch lets it through and the test fails.
        try {
            MpDetailsBinding.bind(new LinearLayout(context));
            throw new AssertionError("bind took a view that is not the mp_details root");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().startsWith("view tag isn't correct"));
        }
    }
}
