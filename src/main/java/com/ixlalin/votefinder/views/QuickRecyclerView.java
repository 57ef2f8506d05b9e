/*
 * Keeps its own copy of the strings and one text colour, which an inline adapter reads each time
 * it binds a row, so both setters only refresh the adapter.
 */
package com.ixlalin.votefinder.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of strings, one line each.
 */
public class QuickRecyclerView extends RecyclerView {
    private final List<String> items = new ArrayList<>();
    private int textColour = Color.WHITE;

    public QuickRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without a layout manager a RecyclerView lays out no rows; this one stacks them top to
        // bottom.
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row is a bare TextView; the empty anonymous subclass is needed because
                // ViewHolder is abstract.
                return new ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                TextView item = (TextView) holder.itemView;
                item.setText(items.get(position));
                item.setTextColor(textColour);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    /** Shows the given strings; null shows none. */
    public void setItems(List<String> items) {
        // Items are copied into the owned list, so later edits to the caller's list show only
        // after another setItems call.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        getAdapter().notifyDataSetChanged();
    }

    /** Draws the items in a colour such as "#eeeeee". */
    public void setTextColour(String colour) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, and the old
        // colour stays.
        textColour = Color.parseColor(colour);
        getAdapter().notifyDataSetChanged();
    }
}
