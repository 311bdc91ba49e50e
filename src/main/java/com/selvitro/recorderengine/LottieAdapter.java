/*
 * Shows a list of LottieItem entries in a RecyclerView, with one centered, padded TextView per
 * item showing its name. Tapping a row passes that item to the onPick consumer. The list is kept
 * by reference and read on every bind and count.
 */
package com.selvitro.recorderengine;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.Consumer;

/** Lists the animations by name; a tap hands the item to onPick. */
public final class LottieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<LottieItem> items;
    public final Consumer<LottieItem> onPick;

    public LottieAdapter(Context context, List<LottieItem> items, Consumer<LottieItem> onPick) {
        this.context = context;
        this.items = items;
        this.onPick = onPick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        name.setPadding(20, 40, 20, 40);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(name) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LottieItem item = items.get(position);
        ((TextView) holder.itemView).setText(item.name);
        // The click listener is set again on each bind, so a recycled view always picks the item
        // now at its position.
        holder.itemView.setOnClickListener(v -> onPick.accept(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
