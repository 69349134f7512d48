/*
 * Tests the my-bank-card list: listing, deleting in edit mode, and choosing a card for a
 * withdrawal. addSecondCard appends a card straight into the stub server's bank_cards list, so it
 * must run before the screen loads. checked reads a row's checkbox state. choose opens the list
 * from the withdrawal screen and waits for its rows, and pick taps a row and hands the list's
 * result back to the withdrawal screen by hand.
 */
package com.lib.jiabao_w.view.bill;

import android.support.design.widget.CheckableImageButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;

import org.junit.Test;

import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static com.lib.jiabao_w.view.bill.MyBillActivityTest.myBill;
import static com.lib.jiabao_w.view.bill.MyBillActivityTest.open;
import static com.lib.jiabao_w.view.bill.MyBillActivityTest.text;
import static com.lib.jiabao_w.view.bill.MyBillActivityTest.waitForToast;
import static com.lib.jiabao_w.view.bill.WithdrawalsActivityTest.loaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyBankCardActivityTest extends AppTest {

    /** Binds a second card, 招商银行 尾号1234, to the seeded collector in the stand-in. */
    static void addSecondCard() {
        JsonObject card = new JsonObject();
        card.addProperty("id", 2);
        // collector_id 1 ties the card to the seeded collector, so it appears in that collector's
        // list.
        card.addProperty("collector_id", 1);
        card.addProperty("bank_id", 5);
        card.addProperty("bank_number", "6214830000001234");
        card.addProperty("name", "张师傅");
        StubServer.list("bank_cards").add(card);
    }

    static boolean checked(RecyclerView list, int row) {
        return ((CheckableImageButton) list.getChildAt(row).findViewById(R.id.cib)).isChecked();
    }

    @Test
    public void listsMyCards() {
        MyBankCardActivity cards = open(myBill(), R.id.ll_my_bank_card);
        RecyclerView list = cards.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("中国工商银行\n尾号3445储蓄卡\n", visibleText(list.getChildAt(0)));
        // Outside edit mode the checkbox is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.cib).getVisibility());
        assertEquals(View.GONE, cards.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void deletesTheCheckedCardsThenAll() {
        addSecondCard();
        MyBankCardActivity cards = open(myBill(), R.id.ll_my_bank_card);
        RecyclerView list = cards.findViewById(R.id.recyclerview);
        // Rows are redrawn in place, so getChildAt(i) is row i.
        list.setItemAnimator(null);
        waitFor(() -> list.getChildCount() == 2);
        click(cards, R.id.tv_edit);
        assertEquals("完成", text(cards, R.id.tv_edit));
        // Delete stays disabled until at least one row is checked.
        assertFalse(cards.findViewById(R.id.tv_delete_bank_card).isEnabled());
        // In edit mode a row tap toggles that row's check; idling runs what the tap posted.
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(checked(list, 0) && !checked(list, 1));
        assertTrue(cards.findViewById(R.id.tv_delete_bank_card).isEnabled());
        click(cards, R.id.tv_delete_bank_card);
        waitForToast("删除成功");
        // The list reloads from the server after deleting, so the single remaining row is the card
        // with id 2.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(1, StubServer.list("bank_cards").size());
        assertEquals(2, StubServer.list("bank_cards").get(0).getAsJsonObject().get("id").getAsInt());

        // The reloaded rows stay in edit mode, with their checkboxes.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.cib).getVisibility());
        // Select all checks the only remaining row, so the next delete empties bank_cards and the
        // empty view appears.
        click(cards, R.id.fl_select_all);
        assertTrue(checked(list, 0));
        click(cards, R.id.tv_delete_bank_card);
        waitFor(() -> StubServer.list("bank_cards").size() == 0);
        waitFor(() -> cards.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
    }

    /** Taps 选择银行卡 on the 提现 screen and waits for the rows of the list it opens. */
    static MyBankCardActivity choose(WithdrawalsActivity w, int rows) {
        click(w, R.id.ll_select_bank_card);
        // Takes the Intent the withdrawal screen sent and starts that activity, since nothing
        // starts it automatically.
        MyBankCardActivity cards = start(shadowOf(w).getNextStartedActivity());
        RecyclerView list = cards.findViewById(R.id.recyclerview);
        list.setItemAnimator(null);
        waitFor(() -> list.getChildCount() == rows);
        return cards;
    }

    /** Taps the row, which hands its card back to the 提现 screen. */
    static void pick(WithdrawalsActivity w, MyBankCardActivity cards, int row) {
        ((RecyclerView) cards.findViewById(R.id.recyclerview)).getChildAt(row).performClick();
        // Outside edit mode a row tap ends the list screen with its result set.
        assertTrue(cards.isFinishing());
        // The list was started separately, so its result code and Intent are passed to the
        // withdrawal screen here.
        shadowOf(w).receiveResult(cards.getIntent(), shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
    }

    @Test
    public void choosesACardAfterDeletingTheChosenOne() {
        addSecondCard();
        WithdrawalsActivity w = loaded(open(myBill(), R.id.ll_withdrawals));
        // Row 1 is the second card, 招商银行.
        pick(w, choose(w, 2), 1);
        assertEquals("招商银行", text(w, R.id.tv_bank));

        // 招商银行, the second row, comes checked into edit mode and is deleted.
        MyBankCardActivity cards = choose(w, 2);
        RecyclerView list = cards.findViewById(R.id.recyclerview);
        assertTrue(checked(list, 1));
        // Entering edit mode keeps the chosen row checked, so delete removes it without another
        // tap.
        click(cards, R.id.tv_edit);
        click(cards, R.id.tv_delete_bank_card);
        waitFor(() -> list.getChildCount() == 1);
        // Leaving edit mode makes the next row tap pick a card instead of toggling it.
        click(cards, R.id.tv_edit);
        pick(w, cards, 0);
        // Once the chosen card is deleted, the remaining seeded card can be picked and is shown.
        assertEquals("中国工商银行", text(w, R.id.tv_bank));
    }
}
