/*
 * Lists option maps as one-line text rows labelled with each map's name value and highlights the
 * row at selectedIndex. Tapping a row only reports it to the listener. The highlight moves only
 * when setSelectedIndex runs, which also rebinds every row.
 */
package com.example.kingnew.myadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.kingnew.R;
import com.example.kingnew.util.refresh.RefreshAdapter;

import java.util.Map;

public class CommonSelectionAdapter extends RefreshAdapter<Map<String, Object>> {
    /**
     * -1 matches no position, so no row is highlighted until setSelectedIndex is called.
     */
    private int selectedIndex = -1;
    private SelectionListener<Map<String, Object>> selectionListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_selection, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough here.
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void bindItemViewHolder(final RecyclerView.ViewHolder holder, int position, final Map<String, Object> item) {
        TextView nameTv = (TextView) holder.itemView;
        // String.valueOf turns a missing name into the text null instead of throwing.
        nameTv.setText(String.valueOf(item.get("name")));
        nameTv.setSelected(position == selectedIndex);
        nameTv.setBackgroundResource(position == selectedIndex ? R.color.selection_selected_color : R.color.selection_normal_color);
        nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so a row reports where it is now. The listener
                // must be set before any row is tapped.
                selectionListener.onItemSelected(holder.getAdapterPosition(), item);
            }
        });
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public void setOnItemSelectListener(SelectionListener<Map<String, Object>> selectionListener) {
        this.selectionListener = selectionListener;
    }
}
