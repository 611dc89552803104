/*
 * Lists the goods of one recycle order, one row per GoodsBean, and forwards row taps to an
 * optional listener. Each bind fills name, optional unit, property, price line and paid amount,
 * shows a handled label when handleStatus is 1, and hides the divider on the last row. The click
 * handler is rebuilt per bind to carry the row's bean, and it reads the listener field only at tap
 * time.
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
import com.example.kingnew.javabean.PackRecycleOrderMesBean;
import com.example.kingnew.packagingrecycle.recyle.GoodsFormatUtil;
import com.example.kingnew.util.refresh.RefreshAdapter;
import com.example.kingnew.util.text.TextUtil;

/**
 * Description : 订单详情产品列表
 * PackageName : com.example.kingnew.myadapter
 */
public class PackRecycleOrderMesListAdapter extends RefreshAdapter<PackRecycleOrderMesBean.GoodsBean> {

    /**
     * 列表项点击事件接口
     */
    public interface ItemClickListener {
        public void onItemClick(PackRecycleOrderMesBean.GoodsBean goodsBean);
    }

    /**
     * Optional; while null, taps on rows do nothing.
     */
    private ItemClickListener itemClickListener;

    public PackRecycleOrderMesListAdapter(Context context) {
        // Stored in the base class's mContext; row inflation uses the parent's context.
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.adapter_pack_recycle_order_mes_goods, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, final PackRecycleOrderMesBean.GoodsBean data) {
        // Other holder types are skipped untouched.
        if (holder instanceof MyViewHolder) {

            MyViewHolder vh = (MyViewHolder) holder;

            vh.goodsNameTv.setText(data.getPackItemName());

            // A unit that TextUtil.isEmpty reports empty leaves the label blank; otherwise it is
            // shown in parentheses, so bag becomes (bag).
            if (TextUtil.isEmpty(data.getPackItemUnit())) {
                vh.goodsUnitTv.setText("");
            }
            else {
                vh.goodsUnitTv.setText("(" + data.getPackItemUnit() + ")");
            }

            vh.propertyNameTv.setText(GoodsFormatUtil.formatPropertyName(data.getPropertyName()));

            // GoodsFormatUtil merges price, quantity and weight with their units into one line.
            vh.priceUnitTv.setText(GoodsFormatUtil.formatPriceUnit(data.getPrice(), data.getQuantity(), data.getQuantityUnit(), data.getWeight(), data.getWeightUnit()));
            vh.amountTv.setText("支付金额：" + TextUtil.formatAmount(data.getAmount()) + "元");

            // Status 1 shows the handled label; every other value hides it, so status 0 or 2 shows
            // none.
            if (data.getHandleStatus() == 1) {///已分拣
                vh.isHandledTv.setVisibility(View.VISIBLE);
            }
            else {
                // INVISIBLE keeps the label's space, so handled and unhandled rows lay out alike.
                vh.isHandledTv.setVisibility(View.INVISIBLE);
            }

            ///分割线
            if (position == getItemCount() - 1) {
                // Only the row at getItemCount() - 1 hides its line, keeping its space; with 3
                // rows, position 2. The other branch re-shows it for recycled holders.
                vh.divideLine.setVisibility(View.INVISIBLE);
            }
            else {
                vh.divideLine.setVisibility(View.VISIBLE);
            }

            // Rebuilt on every bind so the handler always passes this row's current bean.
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
        @Bind(R.id.goods_name_tv)
        TextView goodsNameTv;
        @Bind(R.id.goods_unit_tv)
        TextView goodsUnitTv;
        @Bind(R.id.is_handled_tv)
        TextView isHandledTv;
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
