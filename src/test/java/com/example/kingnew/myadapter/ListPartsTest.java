package com.example.kingnew.myadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.example.kingnew.R;
import com.example.kingnew.javabean.HandleOrderDetailBean;
import com.example.kingnew.javabean.PackRecycleGoodsBean;
import com.example.kingnew.javabean.PackRecycleOrderMesBean;
import com.example.kingnew.util.JsonUtils;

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
    private final int gray = context.getResources().getColor(R.color.list_text_gray_color);
    private final int normal = context.getResources().getColor(R.color.list_text_normal_color);

    private RecyclerView host(RecyclerView list, RecyclerView.Adapter<?> adapter) {
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(2000, MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Map<String, Object> order(String date, String name, int pic, int handleStatus) {
        Map<String, Object> order = new HashMap<>();
        order.put("date", date);
        order.put("customerName", name);
        order.put("totalAmount", "12.50");
        order.put("goodsInfo", "农药瓶 3个");
        order.put("show_pic", pic);
        order.put("handleStatus", handleStatus);
        return order;
    }

    private static List<ListSection> sections(Map<String, Object>... orders) {
        return Arrays.asList(new ListSection(Arrays.asList(orders[0], orders[1])),
                new ListSection(new ArrayList<>(Arrays.asList(orders).subList(2, orders.length))));
    }

    private static <T> List<T> beans(Class<T> type, String... json) throws Exception {
        List<T> beans = new ArrayList<>();
        for (String one : json) {
            beans.add(JsonUtils.fromJson(one, type));
        }
        return beans;
    }

    @Test
    public void handleOrderListGraysRevokedAndGroupsByDate() {
        PackHandleOrderListAdapter adapter = new PackHandleOrderListAdapter(context);
        adapter.setSections(sections(order("X", "张三", android.R.drawable.star_on, 0),
                order("X", "李四", R.drawable.yichexiao, 0), order("Y", "王五", android.R.drawable.star_on, 0)));
        RecyclerView list = host(new RecyclerView(context), adapter);
        assertEquals(3, adapter.getItemCount());
        assertEquals("张三", text(row(list, 0), R.id.item_title_id));
        assertEquals("12.50", text(row(list, 0), R.id.total_amount_tv));
        assertEquals("农药瓶 3个", text(row(list, 0), R.id.goods_item_info));
        assertEquals(normal, ((TextView) row(list, 0).findViewById(R.id.item_title_id)).getCurrentTextColor());
        assertEquals(gray, ((TextView) row(list, 1).findViewById(R.id.item_title_id)).getCurrentTextColor());
        assertEquals(gray, ((TextView) row(list, 1).findViewById(R.id.goods_item_info)).getCurrentTextColor());
        assertEquals(Arrays.asList(1L, 1L, 2L), Arrays.asList(adapter.a_(0), adapter.a_(1), adapter.a_(2)));
        RecyclerView.ViewHolder header = adapter.a(list);
        adapter.a(header, 2);
        assertEquals("Y", text(header.itemView, R.id.title));
        adapter.addSections(sections(order("Z", "赵六", 0, 0), order("Z", "孙七", 0, 0)));
        assertEquals(5, adapter.getItemCount());
    }

    @Test
    public void recycleOrderListShowsHandledBadges() {
        PackRecycleOrderListAdapter adapter = new PackRecycleOrderListAdapter(context);
        adapter.setSections(sections(order("X", "张三", R.drawable.yichexiao, 1),
                order("X", "李四", android.R.drawable.star_on, 2), order("Y", "王五", 0, 0)));
        RecyclerView list = host(new RecyclerView(context), adapter);
        int[][] badges = {{View.VISIBLE, View.GONE}, {View.GONE, View.VISIBLE}, {View.GONE, View.GONE}};
        for (int i = 0; i < badges.length; i++) {
            assertEquals(badges[i][0], row(list, i).findViewById(R.id.is_all_handled_tv).getVisibility());
            assertEquals(badges[i][1], row(list, i).findViewById(R.id.is_part_handled_tv).getVisibility());
        }
        assertEquals(gray, ((TextView) row(list, 0).findViewById(R.id.total_amount_tv)).getCurrentTextColor());
        assertEquals(Arrays.asList(1L, 1L, 2L), Arrays.asList(adapter.a_(0), adapter.a_(1), adapter.a_(2)));
        RecyclerView.ViewHolder header = adapter.a(list);
        adapter.a(header, 0);
        assertEquals("X", text(header.itemView, R.id.title));
    }

    @Test
    public void handleOrderDetailRowsFormatGoodsAndReportClicks() throws Exception {
        PackHandleOrderMesListAdapter adapter = new PackHandleOrderMesListAdapter(context);
        List<HandleOrderDetailBean.HandleTypeListBean> goods = beans(HandleOrderDetailBean.HandleTypeListBean.class,
                "{propertyName:'塑料瓶',price:'0.5',quantity:'20',quantityUnit:'个',amount:'10'}",
                "{propertyName:'',weight:'3.5',weightUnit:'kg',amount:'7.125'}");
        adapter.setData(goods);
        final List<Object> clicked = new ArrayList<>();
        adapter.setItemClickListener(clicked::add);
        RecyclerView list = host(new RecyclerView(context), adapter);
        assertEquals("属性：塑料瓶", text(row(list, 0), R.id.property_name_tv));
        assertEquals("单价：0.50元  数量：20个", text(row(list, 0), R.id.price_unit_tv));
        assertEquals("支付金额：10.00元", text(row(list, 0), R.id.amount_tv));
        assertEquals("", text(row(list, 1), R.id.property_name_tv));
        assertEquals("重量：3.5kg", text(row(list, 1), R.id.price_unit_tv));
        assertEquals("支付金额：7.13元", text(row(list, 1), R.id.amount_tv));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.divide_line).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.divide_line).getVisibility());
        row(list, 1).performClick();
        assertEquals(Collections.singletonList(goods.get(1)), clicked);
    }

    @Test
    public void recycleGoodsRowsShowUnitAndReportDelete() throws Exception {
        PackRecycleOrderGoodsListAdapter adapter = new PackRecycleOrderGoodsListAdapter(context);
        List<PackRecycleGoodsBean> goods = beans(PackRecycleGoodsBean.class,
                "{packItemName:'农药瓶',packItemUnit:'kg',price:'2'}", "{packItemName:'农药袋'}");
        adapter.setData(goods);
        final List<Object> events = new ArrayList<>();
        adapter.setItemClickListener(new PackRecycleOrderGoodsListAdapter.GoodsActionListener() {
            @Override
            public void onItemClick(PackRecycleGoodsBean goodsBean) {
                events.add(goodsBean);
            }

            @Override
            public void onDeleteClick(PackRecycleGoodsBean goodsBean, int position) {
                events.addAll(Arrays.asList(goodsBean, position));
            }
        });
        RecyclerView list = host(new RecyclerView(context), adapter);
        assertEquals("农药瓶", text(row(list, 0), R.id.goods_name_tv));
        assertEquals("(kg)", text(row(list, 0), R.id.goods_unit_tv));
        assertEquals("", text(row(list, 1), R.id.goods_unit_tv));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.divide_line).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.divide_line).getVisibility());
        row(list, 1).findViewById(R.id.btn_delete).performClick();
        row(list, 0).performClick();
        assertEquals(Arrays.asList(goods.get(1), 1, goods.get(0)), events);
    }

    @Test
    public void recycleOrderDetailRowsShowHandledBadge() throws Exception {
        PackRecycleOrderMesListAdapter adapter = new PackRecycleOrderMesListAdapter(context);
        List<PackRecycleOrderMesBean.GoodsBean> goods = beans(PackRecycleOrderMesBean.GoodsBean.class,
                "{packItemName:'农药瓶',packItemUnit:'kg',handleStatus:1}", "{packItemName:'农药袋',handleStatus:0}");
        adapter.setData(goods);
        final List<Object> clicked = new ArrayList<>();
        adapter.setItemClickListener(clicked::add);
        RecyclerView list = host(new RecyclerView(context), adapter);
        assertEquals("(kg)", text(row(list, 0), R.id.goods_unit_tv));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.is_handled_tv).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.is_handled_tv).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.divide_line).getVisibility());
        row(list, 0).performClick();
        assertSame(goods.get(0), clicked.get(0));
    }

    @Test
    public void maxHeightCapsMeasureAndZeroLiftsTheCap() {
        CommonSelectionAdapter adapter = new CommonSelectionAdapter();
        List<Map<String, Object>> options = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            options.add(Collections.<String, Object>singletonMap("name", i));
        }
        adapter.setData(options);
        RecyclerViewWithMaxHeight list = new RecyclerViewWithMaxHeight(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.maxHeight, "100px").build());
        assertEquals(100, host(list, adapter).getMeasuredHeight());
        list.setMaxHeight(0);
        assertEquals(20 * 48, host(list, adapter).getMeasuredHeight());
    }
}
