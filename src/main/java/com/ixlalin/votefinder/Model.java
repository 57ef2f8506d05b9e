package com.ixlalin.votefinder;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.google.gson.JsonObject;

/**
 * Holds the constituency JSON that the mp_details screen shows.
 */
public class Model extends BaseObservable {
    /** The property id that MpDetailsBinding reads as "constituency changed". */
    public static final int CONSTITUENCY = 5;

    private JsonObject constituency;

    @Bindable
    public JsonObject getConstituency() {
        return constituency;
    }

    public void setConstituency(JsonObject constituency) {
        this.constituency = constituency;
        notifyPropertyChanged(CONSTITUENCY);
    }
}
