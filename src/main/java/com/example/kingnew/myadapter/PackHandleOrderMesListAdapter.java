/*
 * Lists the product lines of one handle order, one row per HandleTypeListBean, and reports row
 * taps to an optional listener. Each bind formats property, price line and paid amount through
 * GoodsFormatUtil and TextUtil, hides the divider on the last row, and installs a click handler.
 * That handler reads the listener field only when tapped, so the order of setItemClickListener and
 * binding does not matter.
 */
package com.example.kingnew.myadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.R;
import com.example.kingnew.javabean.HandleOrderDetailBean;
import com.example.kingnew.packagingrecycle.recyle.GoodsFormatUtil;
import com.example.kingnew.util.refresh.RefreshAdapter;
import com.example.kingnew.util.text.TextUtil;

/**
 * Description : 分拣单详情产品列表
 * PackageName : com.example.kingnew.myadapter
 */
public class PackHandleOrderMesListAdapter extends RefreshAdapter<HandleOrderDetailBean.HandleTypeListBean> {

    /**
     * 列表项点击事件接口
     */
    public interface ItemClickListener {
        public void onItemClick(HandleOrderDetailBean.HandleTypeListBean handleTypeBean);
    }

    /**
     * May stay null, in which case taps are ignored.
     */
    private ItemClickListener itemClickListener;

    public PackHandleOrderMesListAdapter(Context context) {
        // mContext belongs to the base class; rows below are inflated with the parent's context
        // instead.
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.adapter_pack_handle_order_mes_goods, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, final HandleOrderDetailBean.HandleTypeListBean data) {
        // Holders of any other type are left as they are.
        if (holder instanceof MyViewHolder) {

            MyViewHolder vh = (MyViewHolder) holder;

            vh.propertyNameTv.setText(GoodsFormatUtil.formatPropertyName(data.getPropertyName()));

            // Price, quantity and weight, each with its unit, are combined into one text by
            // GoodsFormatUtil.
            vh.priceUnitTv.setText(GoodsFormatUtil.formatPriceUnit(data.getPrice(), data.getQuantity(), data.getQuantityUnit(), data.getWeight(), data.getWeightUnit()));
            vh.amountTv.setText("支付金额：" + TextUtil.formatAmount(data.getAmount()) + "元");


            ///分割线
            if (position == getItemCount() - 1) {
                // Only the row at getItemCount() - 1 hides its line; with 4 rows that is position
                // 3. INVISIBLE keeps the line's space, so the last row keeps its height.
                vh.divideLine.setVisibility(View.INVISIBLE);
            }
            else {
                // Set in both branches because a recycled last row may later show a middle item.
                vh.divideLine.setVisibility(View.VISIBLE);
            }

            // A new listener is set on every bind so it captures this row's current bean.
            vh.itemViewLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(data);
                    }
                }
            });

        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_view_ll)
        LinearLayout itemViewLl;
        @Bind(R.id.property_name_tv)
        TextView propertyNameTv;
        @Bind(R.id.price_unit_tv)
        TextView priceUnitTv;
        @Bind(R.id.amount_tv)
        TextView amountTv;
        @Bind(R.id.divide_line)
        View divideLine;

        View rootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }

    /**
     * 设置事件监听
     * @param itemClickListener
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
