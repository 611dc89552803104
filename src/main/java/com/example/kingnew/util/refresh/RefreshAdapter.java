/*
 * Base list adapter that keeps items in its own ArrayList. setData starts a new list and then
 * appends, and addData only appends; both refresh every row. onBindViewHolder passes each
 * position's item to the subclass's bindItemViewHolder.
 */
package com.example.kingnew.util.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RefreshAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> mDataList = new ArrayList<>();
    protected Context mContext;

    public interface SelectionListener<T> {
        void onItemSelected(int position, T item);
    }

    public void setData(List<T> data) {
        mDataList = new ArrayList<>();
        addData(data);
    }

    public void addData(List<T> data) {
        // A null list adds nothing but still refreshes, so setData(null) clears every row.
        if (data != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder(holder, position, mDataList.get(position));
    }

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, T item);
}
