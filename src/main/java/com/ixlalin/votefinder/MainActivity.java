/*
 * Inflates the mp_details layout through data binding and gives it a ViewUtils and an empty Model.
 * Only then does it parse the extra into the model, so the constituency reaches the screen through
 * the model's change notice.
 */
package com.ixlalin.votefinder;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.google.gson.JsonParser;
import com.ixlalin.votefinder.databinding.MpDetailsBinding;

/**
 * Shows the mp_details screen for the constituency JSON given as the intent's "constituency" extra.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MpDetailsBinding binding = DataBindingUtil.setContentView(this, R.layout.mp_details);
        binding.setUtils(new ViewUtils());
        Model model = new Model();
        binding.setModel(model);
        String constituency = getIntent().getStringExtra("constituency");
        // Without the extra the model's constituency stays null; a string that is not a JSON
        // object makes Gson throw here.
        if (constituency != null) {
            model.setConstituency(JsonParser.parseString(constituency).getAsJsonObject());
        }
    }
}
