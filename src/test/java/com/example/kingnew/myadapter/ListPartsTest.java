/*
 * Checks the packaging-recycle list adapters and the capped-height list. Each adapter is hosted in
 * a RecyclerView measured 480 pixels wide and laid out, and rows are then read by adapter
 * position. Order lists get ListSection groups from sections, and goods lists get beans that Gson
 * parses from short JSON. Row clicks are collected in events, so their order and arguments can be
 * compared.
 */
package com.example.kingnew.myadapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kingnew.R;
import com.example.kingnew.javabean.HandleOrderDetailBean.HandleTypeListBean;
import com.example.kingnew.javabean.PackRecycleGoodsBean;
import com.example.kingnew.javabean.PackRecycleOrderMesBean.GoodsBean;
import com.example.kingnew.util.refresh.RefreshAdapter;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zn.view.RecyclerViewWithMaxHeight;

@RunWith(RobolectricTestRunner.class)
public class ListPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds what the click listeners report, in call order, for one test.
     */
    private final List<Object> events = new ArrayList<>();
    private RecyclerView list;

    private void host(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        list = recyclerView;
        // A layout manager, a measure and a layout are all needed before
        // findViewHolderForAdapterPosition returns holders. The height may grow to 2000 pixels.
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
    }

    private View view(int position, int id) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // id 0 means the row view itself.
        return id == 0 ? row : row.findViewById(id);
    }

    private String text(int position, int... ids) {
        String text = "";
        for (int id : ids) {
            // Concatenates the views' texts with nothing between them, so the expected strings
            // below are run together.
            text += ((TextView) view(position, id)).getText();
        }
        return text;
    }

    /** Orders on dates X, X and Y; the first is revoked, the last has no name or icon. */
    private static List<ListSection> sections(int... handleStatus) {
        List<Map<String, Object>> orders = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Map<String, Object> order = new HashMap<>();
            order.put("date", i < 2 ? "X" : "Y");
            order.put("goodsInfo", "农药瓶 3个");
            if (i < 2) {
                order.put("customerName", "李四");
                order.put("show_pic", i == 0 ? R.drawable.yichexiao : android.R.drawable.star_on);
            }
            // Each order takes handleStatus from the argument at its own index, so at least three
            // values are needed.
            order.put("handleStatus", handleStatus[i]);
            orders.add(order);
        }
        // The two sections are views onto the same list: orders 0 and 1, then order 2.
        return Arrays.asList(new ListSection(orders.subList(0, 2)), new ListSection(orders.subList(2, 3)));
    }

    private static <T> List<T> beans(Class<T[]> type, String json) {
        // Gson reads the JSON array as an array of the bean type. This call accepts the unquoted
        // keys and single-quoted strings used below.
        return Arrays.asList(new Gson().fromJson(json, type));
    }

    /** A row reused for the bare order alone keeps nothing of the one before. */
    private void refreshToBareOrder(RefreshAdapter<Map<String, Object>> adapter) {
        // Only the Y order remains; it has no customer name and no icon.
        adapter.setData(sections(0, 0, 0).get(1).getItems());
        // Laying out again rebinds row 0 on the holder that last showed order 0, which had a name
        // and an icon.
        list.layout(0, 0, 480, 2000);
        TextView name = (TextView) view(0, R.id.item_title_id);
        assertEquals("", name.getText().toString());
        // The name colour must be back to 0xFF333333, with nothing kept from the earlier binding.
        assertEquals(0xFF333333, name.getCurrentTextColor());
        assertEquals(null, ((ImageView) view(0, R.id.show_pic)).getDrawable());
    }

    @Test
    public void handleOrderListGraysRevokedAndGroupsByDate() {
        PackHandleOrderListAdapter adapter = new PackHandleOrderListAdapter(context);
        adapter.setSections(sections(0, 0, 0));
        host(new RecyclerView(context), adapter);
        // Row 0 is the first order, whose goods text must be 0xFFBBBBBB. The second order's title
        // stays 0xFF333333.
        assertEquals(0xFFBBBBBB, ((TextView) view(0, R.id.goods_item_info)).getCurrentTextColor());
        assertEquals(0xFF333333, ((TextView) view(1, R.id.item_title_id)).getCurrentTextColor());
        // Positions 0 and 1 share date X and position 2 has Y. a_ must give 1 for the first two
        // positions and 2 for the third.
        assertEquals(Arrays.asList(2L, 1L, 1L, 2L), Arrays.asList(adapter.a_(2), adapter.a_(0), adapter.a_(1), adapter.a_(2)));
        RecyclerView.ViewHolder header = adapter.a(list);
        // After a(header, 2) the header must read Y, the date of the order at position 2.
        adapter.a(header, 2);
        assertEquals("Y", ((TextView) header.itemView).getText().toString());
        adapter.addSections(sections(0, 0, 0));
        // After addSections the adapter must count six items: the three earlier orders plus three
        // new ones.
        assertEquals(6, adapter.getItemCount());
        refreshToBareOrder(adapter);
    }

    @Test
    public void recycleOrderListShowsHandledBadges() {
        PackRecycleOrderListAdapter adapter = new PackRecycleOrderListAdapter(context);
        adapter.setSections(sections(1, 2, 0));
        host(new RecyclerView(context), adapter);
        // Expected badges per row. handleStatus 1 shows the all-handled badge, 2 shows the
        // part-handled badge, and 0 shows neither.
        int[] all = {View.VISIBLE, View.GONE, View.GONE}, part = {View.GONE, View.VISIBLE, View.GONE};
        for (int i = 0; i < 3; i++) {
            assertEquals(all[i], view(i, R.id.is_all_handled_tv).getVisibility());
            assertEquals(part[i], view(i, R.id.is_part_handled_tv).getVisibility());
        }
        assertEquals(Arrays.asList(2L, 1L, 1L, 2L), Arrays.asList(adapter.a_(2), adapter.a_(0), adapter.a_(1), adapter.a_(2)));
        refreshToBareOrder(adapter);
    }

    @Test
    public void handleOrderDetailRowsFormatGoodsAndReportClicks() {
        PackHandleOrderMesListAdapter adapter = new PackHandleOrderMesListAdapter(context);
        // Row 0 has a property, price, quantity and amount. Row 1 has only a weight and an amount.
        List<HandleTypeListBean> goods = beans(HandleTypeListBean[].class, "[{propertyName:'塑料瓶',price:'0.5',quantity:'20',"
                + "quantityUnit:'个',amount:'10'},{weight:'3.5',weightUnit:'kg',amount:'7.125'}]");
        adapter.setData(goods);
        adapter.setItemClickListener(events::add);
        host(new RecyclerView(context), adapter);
        int[] texts = {R.id.property_name_tv, R.id.price_unit_tv, R.id.amount_tv};
        // Property, price-unit and amount texts run together. Amount 10 shows as 10.00 and price
        // 0.5 as 0.50, with two spaces before the quantity.
        assertEquals("属性：塑料瓶单价：0.50元  数量：20个支付金额：10.00元", text(0, texts));
        // Row 1 has no property or price, so its text starts at the weight, and 7.125 rounds half
        // up to 7.13.
        assertEquals("重量：3.5kg支付金额：7.13元", text(1, texts));
        // The last row's divider must be INVISIBLE.
        assertEquals(View.INVISIBLE, view(1, R.id.divide_line).getVisibility());
        view(1, 0).performClick();
        // Tapping a row must report the bean of that row.
        assertEquals(goods.subList(1, 2), events);
    }

    @Test
    public void recycleGoodsRowsShowUnitAndReportDelete() {
        PackRecycleOrderGoodsListAdapter adapter = new PackRecycleOrderGoodsListAdapter(context);
        // The second bean is empty, so its name and unit are null.
        List<PackRecycleGoodsBean> goods = beans(PackRecycleGoodsBean[].class, "[{packItemName:'农药瓶',packItemUnit:'kg'},{}]");
        adapter.setData(goods);
        adapter.setItemClickListener(new PackRecycleOrderGoodsListAdapter.GoodsActionListener() {
            public void onItemClick(PackRecycleGoodsBean goodsBean) {
                events.add(goodsBean);
            }

            public void onDeleteClick(PackRecycleGoodsBean goodsBean, int position) {
                events.addAll(Arrays.asList(goodsBean, position));
            }
        });
        host(new RecyclerView(context), adapter);
        // Name and unit join as 农药瓶(kg). A null unit shows as empty text with no brackets.
        assertEquals("农药瓶(kg)", text(0, R.id.goods_name_tv, R.id.goods_unit_tv));
        assertEquals("", text(1, R.id.goods_unit_tv));
        // In this adapter the last row's divider is GONE instead of INVISIBLE.
        assertEquals(View.GONE, view(1, R.id.divide_line).getVisibility());
        view(1, R.id.btn_delete).performClick();
        view(0, 0).performClick();
        // Delete reports the bean and its position, and a plain tap reports only the bean. The
        // delete comes first in events because it was tapped first.
        assertEquals(Arrays.asList(goods.get(1), 1, goods.get(0)), events);
    }

    @Test
    public void recycleOrderDetailRowsShowHandledBadge() {
        PackRecycleOrderMesListAdapter adapter = new PackRecycleOrderMesListAdapter(context);
        // handleStatus 1 and 0 decide the handled badge. The second bean has no unit.
        List<GoodsBean> goods = beans(GoodsBean[].class, "[{packItemUnit:'kg',handleStatus:1},{handleStatus:0}]");
        adapter.setData(goods);
        adapter.setItemClickListener(events::add);
        host(new RecyclerView(context), adapter);
        assertEquals("(kg)", text(0, R.id.goods_unit_tv));
        assertEquals(View.VISIBLE, view(0, R.id.is_handled_tv).getVisibility());
        // An unhandled row keeps the badge INVISIBLE.
        assertEquals(View.INVISIBLE, view(1, R.id.is_handled_tv).getVisibility());
        view(0, 0).performClick();
        assertEquals(goods.subList(0, 1), events);
    }

    @Test
    public void maxHeightCapsMeasureAndZeroLiftsTheCap() {
        CommonSelectionAdapter adapter = new CommonSelectionAdapter();
        // Twenty identical rows, each labelled 选项.
        adapter.setData(Collections.nCopies(20, Collections.<String, Object>singletonMap("name", "选项")));
        RecyclerViewWithMaxHeight capped = new RecyclerViewWithMaxHeight(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.maxHeight, "100px").build());
        host(capped, adapter);
        // The list must measure exactly at the cap, even though its rows need more height.
        assertEquals(100, capped.getMeasuredHeight());
        capped.setMaxHeight(0);
        host(capped, adapter);
        // A cap of zero is lifted, so the height is the full content: twenty rows of 48 pixels,
        // under the 2000 limit set in host.
        assertEquals(20 * 48, capped.getMeasuredHeight());
    }
}
