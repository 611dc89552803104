/*
 * Shows orders held as maps in a list grouped under date headers. setSections and addSections
 * flatten sections into the inherited mDataList, and bindItemViewHolder draws one map per row. a_
 * walks the same list to give each row a header id that changes wherever the date changes. The two
 * a methods create a header view and fill it with the date of the item at a position. Row and
 * header drawing both read mDataList, so data must be loaded before the list is shown.
 */
package com.example.kingnew.myadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.R;
import com.example.kingnew.util.CollectionUtil;
import com.example.kingnew.util.refresh.RefreshAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each row's map is read by key: totalAmount, customerName, show_pic, goodsInfo and date, with the
 * header using only date.
 */
public class PackHandleOrderListAdapter extends RefreshAdapter<Map<String, Object>> implements a.a.a.a.a.f_2 {
    private Context context;
    private LayoutInflater inflater;
    private int grayColor;///设置文字的颜色
    private int normalColor;
    private int blackColor;

    /**
     * Resolves the three text colors once here, so binding only assigns ints and does no resource
     * lookups per row.
     */
    public PackHandleOrderListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        grayColor = context.getResources().getColor(R.color.list_text_gray_color);
        normalColor = context.getResources().getColor(R.color.list_text_normal_color);
        blackColor = context.getResources().getColor(R.color.color_text_black_9);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // lets the layout's own size parameters apply.
        return new MyViewHolder(inflater.inflate(R.layout.item_pack_handle_order_list, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, final Map<String, Object> data) {
        // With a null map the holder is left untouched, so a recycled row keeps whatever it showed
        // before.
        if (data == null) {
            return;
        }
        final MyViewHolder vh = (MyViewHolder) holder;

        // Missing keys set empty text instead of skipping, because a recycled holder would
        // otherwise keep another order's values.
        if (data.containsKey("totalAmount")) {
            vh.totalAmountTv.setText(data.get("totalAmount").toString());
        } else {
            vh.totalAmountTv.setText("");
        }
        if (data.containsKey("customerName")) {
            vh.nameTv.setText(data.get("customerName").toString());
        } else {
            vh.nameTv.setText("");
        }
        if (data.containsKey("show_pic")) {
            // show_pic must hold an int drawable id; any other type fails this cast.
            vh.picIv.setImageResource((int) data.get("show_pic"));
            // Only the yichexiao picture grays all three texts; any other picture restores the
            // default colors, which a recycled row needs after showing a grayed order.
            if ((int) data.get("show_pic") == R.drawable.yichexiao) {
                vh.totalAmountTv.setTextColor(grayColor);
                vh.nameTv.setTextColor(grayColor);
                vh.infoTv.setTextColor(grayColor);
            } else {
                vh.totalAmountTv.setTextColor(normalColor);
                vh.nameTv.setTextColor(normalColor);
                vh.infoTv.setTextColor(blackColor);
            }
        } else {
            // Without show_pic the image is cleared and the default colors restored, for the same
            // recycling reason.
            vh.picIv.setImageDrawable(null);
            vh.totalAmountTv.setTextColor(normalColor);
            vh.nameTv.setTextColor(normalColor);
            vh.infoTv.setTextColor(blackColor);
        }
        // goodsInfo is read without a containsKey check, so each map is expected to hold a
        // non-null value under it.
        vh.infoTv.setText(data.get("goodsInfo").toString());
    }

    /**
     * Flattens the sections in their order, each section's items in their own order, into one list
     * for setData; a null or empty list leaves the current data as it is.
     */
    public void setSections(List<ListSection> sections) {
        if (sections != null && sections.size() > 0) {
            List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();
            for (ListSection section : sections) {
                datas.addAll(section.getItems());
            }
            setData(datas);
        }
    }

    /**
     * Same flattening as setSections but hands the list to addData; null or empty input does
     * nothing.
     */
    public void addSections(List<ListSection> sections) {
        if (sections != null && sections.size() > 0) {
            List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();
            for (ListSection section : sections) {
                datas.addAll(section.getItems());
            }
            addData(datas);
        }
    }

    @Override
    public void setData(List<Map<String, Object>> data) {
        super.setData(data);
    }

    /**
     * Fields are filled by ButterKnife.bind from the ids in item_pack_handle_order_list.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.show_pic)
        ImageView picIv;
        @Bind(R.id.item_title_id)
        TextView nameTv;
        @Bind(R.id.goods_item_info)
        TextView infoTv;
        @Bind(R.id.divider)
        View divider;
        @Bind(R.id.total_amount_tv)
        TextView totalAmountTv;
        View rootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            // Shown once when the holder is created; binding never changes it, so every row keeps
            // its divider.
            divider.setVisibility(View.VISIBLE);
        }
    }

    // Header id: a new id starts wherever the date differs from the item before
    @Override
    public long a_(int position) {
        // Below range or with no data the id is -1, apart from every id the loop returns, which is
        // 0 or more.
        if (position < 0 || CollectionUtil.isEmpty(mDataList)) {
            return -1L;
        }
        // A position past the end is clamped to the last item: with 3 items, position 7 counts as
        // 2.
        if (position > mDataList.size() - 1) {
            position = mDataList.size() - 1;
        }
        // Dates "X", "X", "Y" give ids 1, 1 and 2 in any query order. An item without a date, or
        // one that throws, shares the id before it.
        String lastDate = null;
        int headerCount = 0;
        // Only a change from the last seen date counts, so X, Y, X gives 1, 2, 3; a date that
        // comes back opens a new group. Items before the first dated one get 0.
        for (int i = 0; i <= position; i++) {
            try {
                Map map = mDataList.get(i);
                if (map != null && map.containsKey("date")) {
                    String orderDate = map.get("date").toString();
                    if (!orderDate.equals(lastDate)) {
                        lastDate = orderDate;
                        headerCount++;
                    }
                }
            }
            catch (Exception ex) {
            }
        }
        return headerCount;
    }

    @Override
    public RecyclerView.ViewHolder a(ViewGroup parent) {
        // The matching bind method casts the holder back to CompanyHeadHolder, so these two must
        // stay paired.
        return createHeaderViewHolder(parent);
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, int position) {
        // Requires a holder made by a(ViewGroup); any other type throws ClassCastException.
        bindHeaderView((CompanyHeadHolder) holder, position);
    }

    public CompanyHeadHolder createHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_company_head, parent, false);
        return new CompanyHeadHolder(view);
    }

    /**
     * Shows the date of the item at position; an out-of-range position or a map without date
     * leaves the recycled header's text unchanged.
     */
    public void bindHeaderView(CompanyHeadHolder vh, int position) {
        if (mDataList != null && mDataList.size() > position) {
            Map map = mDataList.get(position);
            if (map.containsKey("date")) {
                vh.titleTv.setText(map.get("date").toString());
            }
        }
    }


    /**
     * Static, so it holds no adapter reference; the title view is found by id rather than through
     * ButterKnife.
     */
    static class CompanyHeadHolder extends RecyclerView.ViewHolder {
        TextView titleTv;

        CompanyHeadHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.title);
        }
    }
}
