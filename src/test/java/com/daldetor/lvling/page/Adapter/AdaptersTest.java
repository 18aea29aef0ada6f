/*
 * Robolectric tests that bind the page package's list adapters to a real ListView inside a started
 * LoginActivity and check the laid-out rows: texts, visibility, strike-through paint, backgrounds,
 * image loading and click behaviour. setUp resets the stub server with freshServer and starts the
 * host activity. Each test passes an adapter to row(), which puts it on one shared ListView and
 * runs a layout pass; after the test changes the data, rebound() reads the re-bound first row.
 * Image checks poll with until, and the last test checks that MyThreadPool runs work on another
 * thread.
 */
package com.daldetor.lvling.page.Adapter;

import static com.daldetor.lvling.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.daldetor.lvling.R;
import com.daldetor.lvling.httpdate.AddressData;
import com.daldetor.lvling.httpdate.MyThreadPool;
import com.daldetor.lvling.page.Bean.*;
import com.daldetor.lvling.page.LoginActivity;
import com.daldetor.lvling.shop.ShopOrderTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
	/**
	 * IMAGE points at a file the stub server is expected to serve and MISSING at one it is not, so
	 * the second row in the order-list check falls back to the ic_launcher drawable.
	 */
	static final String IMAGE = AddressData.URLheadInfo + "images/goods1.png";
	static final String MISSING = AddressData.URLheadInfo + "images/none.jpg";
	/**
	 * host is replaced in the order test by a ShopOrderTO activity, and list is created on the
	 * first row() call; JUnit makes a new instance per test, so each test starts with list null.
	 */
	private Activity host;
	private AbsListView list;

	@Before
	public void setUp() throws Exception {
		freshServer();
		host = Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	/** The adapter on a list shown on screen; returns the laid-out row. */
	private View row(ListAdapter adapter, int position) {
		// The ListView is made only once per test, so later calls only swap the adapter and
		// getChildAt then reads the newest adapter's rows.
		if (list == null) {
			list = new ListView(host);
			host.setContentView(list);
		}
		list.setAdapter(adapter);
		// Idling the main looper runs the pending layout pass; without it the list has no children
		// yet and getChildAt returns null.
		shadowOf(Looper.getMainLooper()).idle();
		// The child index equals the adapter position only because the list is never scrolled in
		// these tests.
		return list.getChildAt(position);
	}

	/** The first row once the list has laid out changed data: it reuses the row's view. */
	private View rebound() {
		// Works only after row() has created list; the changed data is re-bound into the existing
		// child view, and the next layout pass runs here.
		shadowOf(Looper.getMainLooper()).idle();
		return list.getChildAt(0);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int shown(View row, int id) {
		return row.findViewById(id).getVisibility();
	}

	private static int resourceOf(Drawable d) {
		// A null drawable maps to 0, so comparing against a resource id fails the assertion
		// instead of throwing.
		return d == null ? 0 : shadowOf(d).getCreatedFromResId();
	}

	private static void loaded(final ImageView image) throws InterruptedException {
		// ic_launcher is also what a failed load leaves behind, so an image counts as loaded only
		// once its drawable is set and comes from a different resource.
		until(() -> image.getDrawable() != null && resourceOf(image.getDrawable()) != R.drawable.ic_launcher);
	}

	@Test
	public void couponsRowExpandsAndSharesUnusedCoupons() {
		// Only the unused status should show the share button: row 0 shows it and row 1 has it
		// GONE.
		UcCouponsBean unused = new UcCouponsBean(), used = new UcCouponsBean();
		unused.bonus_id = "11";
		unused.bonus_sn = "1000011";
		unused.status = "未使用";
		used.status = "已使用";
		// The third and fourth arguments surface in the shared text: "张三" starts it, and user_id=1
		// together with the bean's bonus_id 11 ends it.
		CouponsAdapter adapter = new CouponsAdapter(host, Arrays.asList(unused, used), "1", "张三");
		View first = row(adapter, 0);
		assertEquals("1000011", text(first, R.id.coupons_sn));
		assertEquals(View.VISIBLE, shown(first, R.id.coupons_share));
		assertEquals(View.GONE, shown(list.getChildAt(1), R.id.coupons_share));

		// The Down and UP views work as a pair: Down shows the detail layout and the UP control,
		// and UP hides the detail again and brings Down back.
		first.findViewById(R.id.couponsitemDown).performClick();
		assertEquals(View.VISIBLE, shown(first, R.id.couponsitemLL));
		assertEquals(View.VISIBLE, shown(first, R.id.couponsitemUP));
		first.findViewById(R.id.couponsitemUP).performClick();
		assertEquals(View.GONE, shown(first, R.id.couponsitemLL));
		assertEquals(View.VISIBLE, shown(first, R.id.couponsitemDown));

		first.findViewById(R.id.coupons_share).performClick();
		// Sharing starts a chooser whose EXTRA_INTENT carries the message in EXTRA_TEXT.
		Intent chooser = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(shared, shared.startsWith("张三转赠给你一个红包"));
		assertTrue(shared, shared.endsWith("c=user&a=login&type=1&user_id=1&bouns_id=11"));
	}

	@Test
	public void goodsGridsShowPricesToMembersAndLoadTheImage() throws Exception {
		CustomizationBean c = new CustomizationBean();
		DisplayModuleBean d = new DisplayModuleBean();
		// Both beans get the same values, so the loop below can hold the two adapters to the same
		// expectations.
		c.image = d.image = IMAGE;
		c.name = d.name = "螺丝刀";
		c.shop_price = d.shop_price = "12.00";
		c.promote_price = d.promote_price = "";
		c.market_price = d.market_price = "15.00";
		// The last constructor argument decides price display: with "1" the prices are shown, and
		// with "0" both price views are GONE.
		ListAdapter[] members = { new CustomizationAdapter(host, Arrays.asList(c), "1"),
				new DisplayModuleAdapter(host, Arrays.asList(d), "1") };
		ListAdapter[] guests = { new CustomizationAdapter(host, Arrays.asList(c), "0"),
				new DisplayModuleAdapter(host, Arrays.asList(d), "0") };
		for (int i = 0; i < 2; i++) {
			View cell = row(members[i], 0);
			assertEquals("螺丝刀", text(cell, R.id.gridItemName));
			assertEquals("12.00", text(cell, R.id.gridItemShopprice));
			TextView market = (TextView) cell.findViewById(R.id.gridItemMarketprice);
			// The market price is drawn with strike-through, checked through the paint flag bit.
			assertTrue((market.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
			loaded((ImageView) cell.findViewById(R.id.gridItemImage));

			cell = row(guests[i], 0);
			assertEquals(View.GONE, shown(cell, R.id.gridItemShopprice));
			assertEquals(View.GONE, shown(cell, R.id.gridItemMarketprice));
		}
		// A non-empty promote_price takes the shop-price label: 9.90 is shown instead of 12.00. A
		// new adapter is built so the row binds the changed bean.
		c.promote_price = "9.90";
		assertEquals("9.90", text(row(new CustomizationAdapter(host, Arrays.asList(c), "1"), 0), R.id.gridItemShopprice));
	}

	@Test
	public void dailyReportsByType() {
		DailyManageBean b = new DailyManageBean();
		b.user_name = "王五";
		b.time_md = "12-17";
		b.time_hm = "09:30";
		b.week = "星期四";
		b.add_time = "2026-12-17 09:30";
		b.scoring = "90";
		b.comment_content = "很好";
		// Type 1 with date "12-17" shows time_md, week and "上级评分：" followed by scoring.
		DailyManageAdapter daily = new DailyManageAdapter(host, Arrays.asList(b), 1, "12-17");
		View r = row(daily, 0);
		assertEquals("12-17", text(r, R.id.dailymanage_item_day));
		assertEquals("星期四", text(r, R.id.dailymanage_item_week));
		assertEquals("上级评分：90", text(r, R.id.dailymanage_item_score));
		// onChage switches the same adapter to type 2, and the reused row then shows
		// comment_content.
		daily.onChage(Arrays.asList(b), 2);
		assertEquals("很好", text(rebound(), R.id.dailymanage_comment_item_content));
		r = row(new DailyManageAdapter(host, Arrays.asList(b), 2, "12-17"), 0);
		// When the date argument equals time_md, the time reads "今天" plus time_hm. With "12-18" it
		// falls back to time_md, a space and time_hm, giving "12-17 09:30".
		assertEquals("今天09:30", text(r, R.id.dailymanage_comment_item_time));
		r = row(new DailyManageAdapter(host, Arrays.asList(b), 2, "12-18"), 0);
		assertEquals("12-17 09:30", text(r, R.id.dailymanage_comment_item_time));
		// The three-argument type 3 constructor puts user_name in the day view and leaves the week
		// view empty.
		r = row(new DailyManageAdapter(host, Arrays.asList(b), 3), 0);
		assertEquals("王五", text(r, R.id.dailymanage_item_day));
		assertEquals("", text(r, R.id.dailymanage_item_week));
	}

	@Test
	public void customersByType() {
		Distribution_Customer_2_1bean b = new Distribution_Customer_2_1bean();
		b.user_name = "赵六";
		b.user_amount = "";
		b.user_buytime = "2026-12-01";
		b.buy_amout = "300";
		b.procurement_amount = "120";
		b.store_number = "4";
		b.name = "师傅甲";
		// Type 0: the empty user_amount is shown as "0", and user_buytime goes to tv3.
		Distribution_Customer_2_1Adapter customers = new Distribution_Customer_2_1Adapter(host, Arrays.asList(b), 0);
		View r = row(customers, 0);
		assertEquals("0", text(r, R.id.customer_tv2));
		assertEquals("2026-12-01", text(r, R.id.customer_tv3));
		// onDataChange to type 1 moves procurement_amount into tv3 of the reused row.
		customers.onDataChange(Arrays.asList(b), 1);
		assertEquals("120", text(rebound(), R.id.customer_tv3));
		// Type 1 shows buy_amout and store_number. Type 2, below, shows name in dropName.
		r = row(new Distribution_Customer_2_1Adapter(host, Arrays.asList(b), 1), 0);
		assertEquals("300", text(r, R.id.customer_tv2));
		assertEquals("4", text(r, R.id.customer_tv4));
		r = row(new Distribution_Customer_2_1Adapter(host, Arrays.asList(b), 2), 0);
		assertEquals("师傅甲", text(r, R.id.dropName));

		Distribution_Customer_2_2bean p = new Distribution_Customer_2_2bean(), q = new Distribution_Customer_2_2bean();
		p.address = "";
		q.address = "杭州市文三路";
		// An empty address is replaced by a fixed placeholder text, while a non-empty one is shown
		// as given.
		Distribution_Customer_2_2Adapter places = new Distribution_Customer_2_2Adapter(host, Arrays.asList(p, q));
		assertEquals("暂没有位置信息", text(row(places, 0), R.id.customer2_tv3));
		assertEquals("杭州市文三路", text(list.getChildAt(1), R.id.customer2_tv3));
	}

	@Test
	public void hotGoodsPricesFollowAgencyFlags() {
		// The arguments of hot() are is_on_price, isagency and isapplyagency, in that order.
		ShopAgoodsBeanHot hidden = hot("0", "0", "0"), agent = hot("0", "1", "1"), onPrice = hot("1", "0", "0");
		// With all flags "0", both prices are GONE and the badge uses agent_sq. The agent row
		// (0,1,1) gets agent_y and shows shop price 8.00 and "建议售价:" plus suggested_price.
		View r = row(new ShopAgoodsHotAdapter(host, Arrays.asList(hidden, agent), "1"), 0);
		assertEquals(View.GONE, shown(r, R.id.shop_gridItemShopprice));
		assertEquals(View.GONE, shown(r, R.id.shop_suggested_price));
		assertEquals(R.drawable.agent_sq, resourceOf(r.findViewById(R.id.shop_dl).getBackground()));
		r = list.getChildAt(1);
		assertEquals(R.drawable.agent_y, resourceOf(r.findViewById(R.id.shop_dl).getBackground()));
		assertEquals("8.00", text(r, R.id.shop_gridItemShopprice));
		assertEquals("建议售价:20.00", text(r, R.id.shop_suggested_price));
		// Arrays.asList allows set but not add. The assertions after notifyDataSetChanged expect
		// the adapter to read the replaced element.
		List<ShopAgoodsBeanHot> goods = Arrays.asList(hidden);
		ShopAgoodsHotAdapter hotAdapter = new ShopAgoodsHotAdapter(host, goods, "1");
		row(hotAdapter, 0);
		goods.set(0, onPrice);
		hotAdapter.notifyDataSetChanged();
		r = rebound();
		assertEquals(View.VISIBLE, shown(r, R.id.shop_gridItemShopprice));
		assertEquals(View.VISIBLE, shown(r, R.id.shop_suggested_price));
		// With is_on_price "1", both prices are visible; shop_price is 10.00 and the market label
		// reads "市场采购价:15.00".
		assertEquals("10.00", text(r, R.id.shop_gridItemShopprice));
		assertEquals("市场采购价:15.00", text(r, R.id.shop_gridItemMarketprice));

		// With member flag "0", the price and the agent badge are GONE even though is_on_price is
		// "1".
		r = row(new ShopAgoodsHotAdapter(host, Arrays.asList(onPrice), "0"), 0);
		assertEquals(View.GONE, shown(r, R.id.shop_gridItemShopprice));
		assertEquals(View.GONE, shown(r, R.id.shop_dl));

		ShopAgoodsBeanNew n = new ShopAgoodsBeanNew();
		n.thumb = IMAGE;
		n.name = "新品扳手";
		// The new-goods adapter under flag "0" keeps the name and hides the profit price.
		r = row(new ShopAgoodsNewAdapter(host, Arrays.asList(n), "0"), 0);
		assertEquals("新品扳手", text(r, R.id.shop_gridItemName));
		assertEquals(View.GONE, shown(r, R.id.shop_profit_price));
	}

	private static ShopAgoodsBeanHot hot(String onPrice, String agency, String applied) {
		ShopAgoodsBeanHot b = new ShopAgoodsBeanHot();
		b.thumb = IMAGE;
		b.name = "扳手";
		// Tying shop_price to the flag lets the rows be told apart: 10.00 when on price, 8.00
		// otherwise.
		b.shop_price = onPrice.equals("1") ? "10.00" : "8.00";
		b.promote_price = "";
		b.market_price = "15.00";
		b.suggested_price = "20.00";
		b.profit_price = "5.00";
		b.is_on_price = onPrice;
		b.isagency = agency;
		b.isapplyagency = applied;
		return b;
	}

	@Test
	public void shopListsBindTheirFieldsAndLogos() throws Exception {
		ShopMGoodsBean g = new ShopMGoodsBean();
		g.goods_name = "扳手";
		g.goods_sn = "SN01";
		g.is_on_sale = "1";
		// is_on_sale is shown as given in shop_no.
		View r = row(new ShopMAdapter(host, Arrays.asList(g)), 0);
		assertEquals("SN01", text(r, R.id.shop_sn));
		assertEquals("1", text(r, R.id.shop_no));

		ShopMOrderBean o = new ShopMOrderBean(), broken = new ShopMOrderBean();
		o.goods_thumb = IMAGE;
		o.order_status = "1";
		o.pay_status = "2";
		o.shipping_status = "0";
		broken.goods_thumb = MISSING;
		r = row(new ShopOAdapter(host, Arrays.asList(o, broken)), 0);
		// The status view concatenates order, pay and shipping status: "1"+"2"+"0" gives "120".
		assertEquals("120", text(r, R.id.tbpstatus));
		loaded((ImageView) r.findViewById(R.id.tbpImg));
		// The MISSING row's load fails and ends on ic_launcher; it is polled because the failure
		// arrives asynchronously.
		final ImageView failed = (ImageView) list.getChildAt(1).findViewById(R.id.tbpImg);
		until(() -> resourceOf(failed.getDrawable()) == R.drawable.ic_launcher);

		ShopStreetBean s = new ShopStreetBean(), noLogo = new ShopStreetBean();
		s.shop_logo = IMAGE;
		s.service_phone = "0571-1234";
		// A logo given as the literal string "null" leaves the image without any drawable, not the
		// fallback icon.
		noLogo.shop_logo = "null";
		ShopStreetAdapter street = new ShopStreetAdapter(host, Arrays.asList(s, noLogo));
		r = row(street, 0);
		assertEquals("联系电话：0571-1234", text(r, R.id.ssPhone));
		loaded((ImageView) r.findViewById(R.id.sslogoImg));
		assertNull(((ImageView) list.getChildAt(1).findViewById(R.id.sslogoImg)).getDrawable());
		// After setChange the reused row still has no drawable, so the image loaded earlier for s
		// is not carried over.
		street.setChange(Arrays.asList(noLogo));
		assertNull(((ImageView) rebound().findViewById(R.id.sslogoImg)).getDrawable());
	}

	@Test
	public void orderGoodsPickAStoreOrShowNumbers() {
		// This adapter is given a ShopOrderTO host; since list is still null, row() creates the
		// ListView inside this new activity.
		host = Robolectric.buildActivity(ShopOrderTO.class).setup().get();
		ShopOrderTOBean pick = new ShopOrderTOBean(), fixed = new ShopOrderTOBean();
		pick.store_name = "";
		pick.send_store_id = "0";
		pick.goods_price = "8.00";
		// libraryArray lists the selectable stores by name. With store_name empty and
		// send_store_id "0", the first name, "城东仓", is shown by default.
		pick.libraryArray = new String[][] { { "城东仓" }, { "城西仓" } };
		fixed.store_name = "总仓";
		fixed.send_store_id = "3";
		ShopOrderTOAdapter orders = new ShopOrderTOAdapter(host, Arrays.asList(pick, fixed), 1);
		View r = row(orders, 0);
		// In type 1, goods_price is shown with a leading "/".
		assertEquals("/8.00", text(r, R.id.shop_ordertoI_tv5));
		assertEquals("城东仓", text(r, R.id.shop_ordertoI_libraryName));
		// The picker arrow is visible for the selectable row; the fixed row shows store_name and
		// hides the arrow.
		assertEquals(View.VISIBLE, shown(r, R.id.shop_ordertoI_libraryNameIV));
		assertEquals("总仓", text(list.getChildAt(1), R.id.shop_ordertoI_libraryName));
		assertEquals(View.GONE, shown(list.getChildAt(1), R.id.shop_ordertoI_libraryNameIV));

		// Tapping the store layout opens a popup menu of the libraryArray names. Choosing item 1
		// writes "城西仓" into the row's label.
		r.findViewById(R.id.shop_ordertoI_libraryLayout).performClick();
		PopupMenu stores = ShadowPopupMenu.getLatestPopupMenu();
		assertEquals("城西仓", stores.getMenu().getItem(1).getTitle().toString());
		shadowOf(stores).getOnMenuItemClickListener().onMenuItemClick(stores.getMenu().getItem(1));
		assertEquals("城西仓", text(r, R.id.shop_ordertoI_libraryName));
		// setDataChange re-binds the row to fixed, whose goods_price was never set, and the price
		// view is expected empty.
		orders.setDataChange(Arrays.asList(fixed));
		assertEquals("", text(rebound(), R.id.shop_ordertoI_tv5));

		// Type 2 relabels the headers to "货号" and "数量" and hides the price and the store picker.
		r = row(new ShopOrderTOAdapter(host, Arrays.asList(pick), 2), 0);
		assertEquals("货号", text(r, R.id.total_change));
		assertEquals("数量", text(r, R.id.total_changenum));
		assertEquals(View.GONE, shown(r, R.id.shop_ordertoI_tv5));
		assertEquals(View.GONE, shown(r, R.id.shop_ordertoI_libraryLayout));
	}

	@Test
	public void threadPoolRunsTasksOffTheCallingThread() throws Exception {
		// The one-element array lets the anonymous Runnable hand its thread back to the test.
		final Thread[] ran = new Thread[1];
		final CountDownLatch done = new CountDownLatch(1);
		MyThreadPool.submit(new Runnable() {
			public void run() {
				ran[0] = Thread.currentThread();
				done.countDown();
			}
		});
		// await gives up after five seconds and returns false, so a task that never runs fails the
		// test instead of hanging it.
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertNotEquals(Thread.currentThread(), ran[0]);
	}
}
