package com.lib.jiabao_w.view.recovery;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.RecoveryPointPriceListBean;
import com.lib.jiabao_w.view.scan.UserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddWasteWasteRecoveryActivityTest extends AppTest {

    @Before
    public void scale() {
        System.setProperty("scale.weight", "1.25");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void scaleOff() {
        System.clearProperty("scale.weight");
    }

    /**
     * Customer → 分类回收: the recovery point's prices, a typed weight in one category and one in
     * another, confirmed back to the customer screen, which opens the order screen with them.
     */
    @Test
    public void pickedItemsOpenTheOrderForTheCustomer() {
        login();
        UserInfoActivity customer = start(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)
                .putExtra(UserInfoActivity.USER_ACCOUNT, "1001"));
        waitFor(() -> "U1001".equals(text(customer, R.id.tv_customer_account)));
        click(customer, R.id.btn_add_waste);
        Intent pick = shadowOf(customer).getNextStartedActivity();
        AddWasteWasteRecoveryActivity add = start(pick);
        RecyclerView kinds = add.findViewById(R.id.recyclerview_kind);
        waitFor(() -> kinds.getAdapter().getItemCount() == 4);
        assertEquals("纸类", text(row(kinds, 0), R.id.tv_kind_name));
        assertEquals("价格：0.8绿叶币/斤", text(row(items(add), 0), R.id.tv_price));

        weigh(add, 0, "10");
        assertTrue(row(kinds, 2).performClick());
        assertEquals("易拉罐", text(row(items(add), 1), R.id.tv_waste_name));
        weigh(add, 1, "2.5");
        click(add, R.id.txt_confirm);

        assertTrue(add.isFinishing());
        shadowOf(customer).receiveResult(pick, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        Activity order = start(shadowOf(customer).getNextStartedActivity());
        assertTrue(order instanceof WasteRecoveryOrderActivity);
        assertEquals("李阿姨", text(order, R.id.tv_name));
        String screen = visibleText(order.getWindow().getDecorView());
        assertTrue(screen, screen.contains("黄纸板\n10.0\n0.8\n8.0\n"));
        assertTrue(screen, screen.contains("易拉罐\n2.5\n3.5\n8.8\n"));
        assertEquals("16.8绿叶币", text(order, R.id.tv_order_amount));
    }

    /** A focused weight field takes the scale's reading (in 斤) and is let go once it stays for 2 s. */
    @Test
    public void scaleFillsTheFocusedWeight() {
        AddWasteWasteRecoveryActivity add = addWasteScreen();
        TextView weight = row(items(add), 1).findViewById(R.id.et_weight);
        assertTrue(weight.requestFocus());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2.5", weight.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(weight.hasFocus());
        System.setProperty("scale.weight", "3");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2.5", weight.getText().toString());
    }

    /** Nothing chosen, or only emptied fields, keeps the screen open. */
    @Test
    public void nothingPickedIsRefused() {
        AddWasteWasteRecoveryActivity add = addWasteScreen();
        click(add, R.id.txt_confirm);
        assertEquals("你还没有选择添加任何废品哦", ShadowToast.getTextOfLatestToast());
        weigh(add, 0, "");
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idle();
        click(add, R.id.txt_confirm);
        assertEquals("你还没有选择添加任何废品哦", ShadowToast.getTextOfLatestToast());
        // a field left holding only the point counts as empty
        weigh(add, 1, ".");
        click(add, R.id.txt_confirm);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(add.isFinishing());
    }

    /** Reset while 易拉罐's category is shown leaves 黄纸板, weighed in another category, picked. */
    @Test
    public void resetKeepsTheOtherCategoriesWeights() {
        RecoveryPointPriceListBean.DataBean.ListBean.ChildBean picked = weighTwoCategoriesResetOneAndConfirm(addWasteScreen());
        assertEquals("黄纸板 10.0", picked.getName() + " " + picked.getWasteCount());
    }

    /** A longer weight after a decimal one, typed into the same field or shown in a reused row, keeps all its digits. */
    @Test
    public void longerWeightAfterADecimalOneKeepsItsDigits() {
        typeLongerWeightsAfterADecimalOne(addWasteScreen());
    }

    /**
     * 10 for 黄纸板, 2.5 for 易拉罐 in the third category, whose field keeps the focus through reset;
     * then confirm. Returns the one item picked.
     */
    static <T extends Parcelable> T weighTwoCategoriesResetOneAndConfirm(Activity screen) {
        weigh(screen, 0, "10");
        assertTrue(row(screen.findViewById(R.id.recyclerview_kind), 2).performClick());
        weigh(screen, 1, "2.5");
        click(screen, R.id.tv_reset);
        assertEquals("", text(row(items(screen), 1), R.id.et_weight));
        click(screen, R.id.txt_confirm);
        ArrayList<T> picked = shadowOf(screen).getResultIntent().getParcelableArrayListExtra("waste_list");
        assertEquals(1, picked.size());
        return picked.get(0);
    }

    /** "1.5" edited to "123.4"; then, after "1.5" in the next category's first row, the first row again. */
    static void typeLongerWeightsAfterADecimalOne(Activity screen) {
        TextView field = weigh(screen, 0, "1.5");
        field.setText("1");
        field.append("23.4");
        assertEquals("123.4", field.getText().toString());
        assertTrue(row(screen.findViewById(R.id.recyclerview_kind), 1).performClick());
        weigh(screen, 0, "1.5");
        assertTrue(row(screen.findViewById(R.id.recyclerview_kind), 0).performClick());
        assertEquals("123.4", text(row(items(screen), 0), R.id.et_weight));
    }

    /** The item screen as UserInfoActivity starts it for the seeded customer 1001, prices loaded. */
    private AddWasteWasteRecoveryActivity addWasteScreen() {
        login();
        AddWasteWasteRecoveryActivity add = start(new Intent(RuntimeEnvironment.getApplication(), AddWasteWasteRecoveryActivity.class)
                .putExtra("customer_ID", 1001).putExtra("customer_name", "李阿姨")
                .putExtra("customer_phone", "13700137001").putExtra("customer_account", "U1001"));
        waitFor(() -> items(add).getAdapter().getItemCount() == 3);
        return add;
    }

    /** Types the weight into the item row as a user does: focus the field, then type. */
    static TextView weigh(Activity add, int position, String weight) {
        TextView field = row(items(add), position).findViewById(R.id.et_weight);
        assertTrue(field.requestFocus());
        field.setText(weight);
        return field;
    }

    private static RecyclerView items(Activity add) {
        return add.findViewById(R.id.recyclerview_waste);
    }

    /** The laid-out row of the list. */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
