/*
 * Tests the screen where waste items are weighed before a sorting-centre order. Confirming with no
 * weight, with only a zero weight or with only a decimal point is refused with a toast and keeps
 * the screen open. Two more scenarios are shared with AddWasteWasteRecoveryActivityTest and run
 * here on a screen that sortingScreen opens after login, once all four categories have loaded.
 */
package com.lib.jiabao_w.view.recovery;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.SortingCenterWastePriceBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.lib.jiabao_w.view.recovery.AddWasteWasteRecoveryActivityTest.weigh;

public class SortingWasteRecoveryActivityTest extends AppTest {

    @Test
    public void noItemOrOnlyZeroWeightIsRefused() {
        login();
        SortingWasteRecoveryActivity pick = start(new Intent(RuntimeEnvironment.getApplication(), SortingWasteRecoveryActivity.class));
        RecyclerView rows = pick.findViewById(R.id.recyclerview_waste);
        // At least one row must be bound before row 0 is read.
        waitFor(() -> rows.getChildCount() > 0);
        click(pick, R.id.txt_confirm);
        assertEquals("你还没有选择添加任何废品哦", ShadowToast.getTextOfLatestToast());

        EditText weight = rows.getChildAt(0).findViewById(R.id.et_weight);
        // The field gets focus first, as it would when a user types into it.
        weight.requestFocus();
        weight.setText("0");
        // Runs the work that typing posts, so the weight has reached the screen before confirm is
        // tapped.
        ShadowLooper.idleMainLooper();
        click(pick, R.id.txt_confirm);
        // A count of 2 shows a second toast was raised, not just the first one still being the
        // latest.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("你还没有选择添加任何废品哦", ShadowToast.getTextOfLatestToast());
        // a field left holding only the point counts as empty
        weigh(pick, 0, ".");
        click(pick, R.id.txt_confirm);
        // A third refusal toast, and the screen is still open.
        assertEquals(3, ShadowToast.shownToastCount());
        assertFalse(pick.isFinishing());
    }

    /** Reset while 易拉罐's category is shown leaves 黄纸板, weighed in another category, picked. */
    @Test
    public void resetKeepsTheOtherCategoriesWeights() {
        SortingCenterWastePriceBean.DataBean.ListBean.ChildBean picked =
                AddWasteWasteRecoveryActivityTest.weighTwoCategoriesResetOneAndConfirm(sortingScreen());
        // The weight is joined into the string as "10.0", the value 黄纸板 was given.
        assertEquals("黄纸板 10.0", picked.getName() + " " + picked.getWasteCount());
    }

    @Test
    public void longerWeightAfterADecimalOneKeepsItsDigits() {
        AddWasteWasteRecoveryActivityTest.typeLongerWeightsAfterADecimalOne(sortingScreen());
    }

    /** The item screen as NewReservationActivity starts it, prices loaded. */
    private static SortingWasteRecoveryActivity sortingScreen() {
        login();
        SortingWasteRecoveryActivity pick = start(new Intent(RuntimeEnvironment.getApplication(), SortingWasteRecoveryActivity.class));
        RecyclerView kinds = pick.findViewById(R.id.recyclerview_kind);
        // Four categories in the kind list show that the prices have loaded.
        waitFor(() -> kinds.getAdapter().getItemCount() == 4);
        return pick;
    }
}
