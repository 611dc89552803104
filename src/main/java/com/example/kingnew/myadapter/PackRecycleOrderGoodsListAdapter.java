/*
 * Lists PackRecycleGoodsBean goods with a name, optional unit, property, price line and paid
 * amount. Two actions per row go to one GoodsActionListener: a tap on the row and a tap on its
 * delete button. Each bind rebuilds both click handlers so they carry the row's bean and bound
 * position, while the listener field itself is read only when a tap happens.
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
import com.example.kingnew.javabean.PackRecycleGoodsBean;
import com.example.kingnew.packagingrecycle.recyle.GoodsFormatUtil;
import com.example.kingnew.util.refresh.RefreshAdapter;
import com.example.kingnew.util.text.TextUtil;

/**
 * Description : 回收单创建产品列表
 * PackageName : com.example.kingnew.myadapter
 */
public class PackRecycleOrderGoodsListAdapter extends RefreshAdapter<PackRecycleGoodsBean> {

    /**
     * 列表项点击事件接口
     */
    public interface GoodsActionListener {
        public void onItemClick(PackRecycleGoodsBean goodsBean);
        /**
         * position is the adapter position captured when the row was bound, passed along with the
         * bean.
         */
        public void onDeleteClick(PackRecycleGoodsBean goodsBean, int position);
    }

    /**
     * Optional; with none set, both the row tap and the delete tap do nothing.
     */
    private GoodsActionListener itemClickListener;

    public PackRecycleOrderGoodsListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.adapter_pack_recycle_order_goods, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position, final PackRecycleGoodsBean goodsBean) {
        if (holder instanceof MyViewHolder) {

            MyViewHolder viewHolder = (MyViewHolder) holder;

            viewHolder.goodsNameTv.setText(goodsBean.getPackItemName());

            // A unit that TextUtil.isEmpty reports empty leaves the label blank; otherwise it is
            // wrapped in parentheses, so kg shows as (kg).
            if (TextUtil.isEmpty(goodsBean.getPackItemUnit())) {
                viewHolder.goodsUnitTv.setText("");
            }
            else {
                viewHolder.goodsUnitTv.setText("(" + goodsBean.getPackItemUnit() + ")");
            }

            viewHolder.propertyNameTv.setText(GoodsFormatUtil.formatPropertyName(goodsBean.getPropertyName()));

            viewHolder.priceUnitTv.setText(GoodsFormatUtil.formatPriceUnit(goodsBean.getPrice(), goodsBean.getQuantity(), goodsBean.getQuantityUnit(), goodsBean.getWeight(), goodsBean.getWeightUnit()));
            viewHolder.amountTv.setText("支付金额：" + TextUtil.formatAmount(goodsBean.getAmount()) + "元");


            ///分割线
            if (position == getItemCount() - 1) {
                // GONE, unlike the INVISIBLE used by the detail adapters, drops the line's space,
                // so the last row is shorter than the others.
                viewHolder.divideLine.setVisibility(View.GONE);
            }
            else {
                // Both branches set visibility because a recycled row can move between last and
                // middle positions.
                viewHolder.divideLine.setVisibility(View.VISIBLE);
            }

            viewHolder.itemViewLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(goodsBean);
                    }
                }
            });

            // Hands the bean and the position fixed at bind time to the listener; the adapter
            // itself removes nothing from its data.
            viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onDeleteClick(goodsBean, position);
                    }
                }
            });
        }
    }


    /**
     * The layout adapter_pack_recycle_order_goods must contain every bound id, including
     * btn_delete, or ButterKnife.bind throws when the holder is built.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_view_ll)
        LinearLayout itemViewLl;
        @Bind(R.id.btn_delete)
        TextView deleteBtn;
        @Bind(R.id.goods_name_tv)
        TextView goodsNameTv;
        @Bind(R.id.goods_unit_tv)
        TextView goodsUnitTv;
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
    public void setItemClickListener(GoodsActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
