/*
 * Robolectric tests of the warehouse stock screen, reached from the logged-in home screen, which
 * lists stock weights by category and lets rows be edited. Each test reads the weight list as
 * visible text. An edit turns edit mode on with the 编辑 toggle, types into row fields, and taps the
 * same toggle to submit. Saved weights are checked in the StubServer's warehouse records, looked
 * up by second_id, and by opening the screen again. openEditing builds on openFromHome, and
 * typeWeight works only on the rows that edit mode draws.
 */
package com.lib.jiabao_w.view.reservation;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyWarehouseActivityTest extends AppTest {

    /**
     * Returns only once the list shows the first category's first row, so callers never read a
     * half-loaded screen.
     */
    private static MyWarehouseActivity openFromHome() {
        Activity home = login();
        click(home, R.id.home_my_warehouse);
        MyWarehouseActivity warehouse = start(waitForStarted(home));
        // The list fills after a request, so this polls, and contains keeps it independent of the
        // other rows.
        waitFor(() -> visibleText(warehouse.findViewById(R.id.recyclerview_waste)).contains("黄纸板\n200.0斤"));
        return warehouse;
    }

    /** Opens the warehouse and taps 编辑. */
    private static MyWarehouseActivity openEditing() {
        MyWarehouseActivity warehouse = openFromHome();
        click(warehouse, R.id.tv_edit);
        // Lets the list redraw in edit mode before callers look up the weight fields.
        ShadowLooper.idleMainLooper();
        return warehouse;
    }

    /**
     * Clears a row's field in edit mode and types a weight key by key; it counts once the focus
     * leaves the row.
     */
    private static void typeWeight(MyWarehouseActivity warehouse, int row, String weight) {
        // getChildAt counts attached child views, so row is a position on screen, not an adapter
        // index.
        EditText field = ((RecyclerView) warehouse.findViewById(R.id.recyclerview_waste)).getChildAt(row).findViewById(R.id.et_weight);
        field.requestFocus();
        // The field is emptied first so that the typed text replaces the shown weight rather than
        // adding to it.
        field.setText("");
        // Appending one character at a time fires a text change per key, so "250.5" passes through
        // "2", "25", "250" and "250." before reaching "250.5".
        for (char key : weight.toCharArray()) {
            field.append(String.valueOf(key));
        }
    }

    /** Taps the category row and lets the weight list redraw. */
    private static String openKind(MyWarehouseActivity warehouse, int row) {
        ((RecyclerView) warehouse.findViewById(R.id.recyclerview_kind)).getChildAt(row).performClick();
        ShadowLooper.idleMainLooper();
        return visibleText(warehouse.findViewById(R.id.recyclerview_waste));
    }

    private static float stock(int secondId) {
        return StubServer.find("warehouse", "second_id", secondId).get("my_weight").getAsFloat();
    }

    @Test
    public void showsStockByCategory() {
        MyWarehouseActivity warehouse = openFromHome();
        RecyclerView kinds = warehouse.findViewById(R.id.recyclerview_kind);
        // The first category is selected when the screen opens, and it has three rows.
        assertEquals("黄纸板\n200.0斤\n书本纸\n80.0斤\n报纸\n30.0斤\n", visibleText(warehouse.findViewById(R.id.recyclerview_waste)));
        kinds.getChildAt(1).performClick();
        // Picking the second category reloads the list, so the test waits for the new rows.
        waitFor(() -> visibleText(warehouse.findViewById(R.id.recyclerview_waste)).equals("塑料瓶\n60.0斤\n硬塑料\n20.0斤\n"));
    }

    @Test
    public void raisedWeightIsSavedAndKept() {
        MyWarehouseActivity warehouse = openEditing();
        // In edit mode the toggle reads 完成, and a second tap submits.
        assertEquals("完成\n", visibleText(warehouse.findViewById(R.id.tv_edit)));
        typeWeight(warehouse, 0, "250.5");
        click(warehouse, R.id.tv_edit);
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Row 0 of the first category is second_id 101, and rows 1 and 2 are 102 and 103, as the
        // later tests use.
        assertEquals(250.5f, stock(101), 0.001);

        // A fresh instance has to load the weight from the server, so this proves the value was
        // stored and not only shown in the edited field.
        MyWarehouseActivity reopened = start(new Intent(warehouse, MyWarehouseActivity.class));
        waitFor(() -> visibleText(reopened.findViewById(R.id.recyclerview_waste)).contains("黄纸板\n250.5斤"));
    }

    @Test
    public void smallerWeightIsWarnedAndNotSent() {
        MyWarehouseActivity warehouse = openEditing();
        typeWeight(warehouse, 1, "60");
        click(warehouse, R.id.tv_edit);
        // 60 is below the stored 80, and the warning toast is already there right after the tap,
        // before the looper runs.
        assertEquals("你填写的重量小于订单中的数量，将不会修改成功", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        // After idling there is still one toast, so no success toast followed from a request.
        assertEquals(1, ShadowToast.shownToastCount());
        // Row 1's stock stays at 80.
        assertEquals(80f, stock(102), 0.001);
        assertTrue(visibleText(warehouse.findViewById(R.id.recyclerview_waste)).contains("书本纸\n80.0斤"));
    }

    @Test
    public void typedWeightsAreKeptWholeAndALonePointIsSkipped() {
        MyWarehouseActivity warehouse = openEditing();
        // Both fields are changed in a single submit.
        typeWeight(warehouse, 1, "1250.5");
        typeWeight(warehouse, 2, ".");
        click(warehouse, R.id.tv_edit);
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // A four-digit whole part with a decimal comes through whole: 1250.5.
        assertEquals(1250.5f, stock(102), 0.001);
        // A field holding only "." leaves row 2's stock unchanged at 30.
        assertEquals(30f, stock(103), 0.001);
    }

    @Test
    public void editModeHoldsAcrossCategoriesAndEndsOnDone() {
        MyWarehouseActivity warehouse = openEditing();
        // In edit mode the weight and its unit are separate views, so the text splits into "60.0"
        // and "斤".
        assertEquals("塑料瓶\n60.0\n斤\n硬塑料\n20.0\n斤\n", openKind(warehouse, 1));
        assertEquals("黄纸板\n200.0\n斤\n书本纸\n80.0\n斤\n报纸\n30.0\n斤\n", openKind(warehouse, 0));
        // Tapping 完成 ends edit mode. Both categories then show weight and unit joined again.
        click(warehouse, R.id.tv_edit);
        assertEquals("塑料瓶\n60.0斤\n硬塑料\n20.0斤\n", openKind(warehouse, 1));
        assertEquals("黄纸板\n200.0斤\n书本纸\n80.0斤\n报纸\n30.0斤\n", openKind(warehouse, 0));
    }
}
