/*
 * Tests the add-bank-card screen. withBank walks from the bill screen through the card list to the
 * add screen and picks a bank from its picker dialog. Each test then types a name and card number,
 * checks whether the add button is enabled, and waits for the toast. Finally it checks both
 * whether the screen finished and what the stub server's bank_cards list holds.
 */
package com.lib.jiabao_w.view.bill;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonObject;
import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static com.lib.jiabao_w.view.bill.MyBillActivityTest.myBill;
import static com.lib.jiabao_w.view.bill.MyBillActivityTest.open;
import static com.lib.jiabao_w.view.bill.MyBillActivityTest.text;
import static com.lib.jiabao_w.view.bill.MyBillActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AddBankCardActivityTest extends AppTest {

    /** Opens 新增银行卡 from 我的银行卡 and picks the bank at that place of the stand-in's list. */
    static AddBankCardActivity withBank(int position) {
        AddBankCardActivity add = open(open(myBill(), R.id.ll_my_bank_card), R.id.tv_add_bank_card);
        // Until the bank list has arrived a tap only toasts.
        waitFor(() -> {
            click(add, R.id.tv_bank_name);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing();
        });
        AlertDialog banks = (AlertDialog) ShadowDialog.getLatestDialog();
        // The row view is passed as null, and the position doubles as the item id.
        banks.getListView().performItemClick(null, position, position);
        return add;
    }

    @Test
    public void addsACardOfABankFromTheList() {
        AddBankCardActivity add = withBank(1);
        assertEquals("中国建设银行", text(add, R.id.tv_bank_name));
        type(add, R.id.et_name, "张师傅");
        type(add, R.id.et_bank_card_number, "6227001234567890");
        assertTrue(add.findViewById(R.id.btn_add_bank_card).isEnabled());
        click(add, R.id.btn_add_bank_card);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        JsonObject card = StubServer.find("bank_cards", "bank_number", "6227001234567890");
        assertEquals(2, card.get("bank_id").getAsInt());
        assertEquals("张师傅", card.get("name").getAsString());
    }

    @Test
    public void needsAllFieldsAndAnUnboundNumber() {
        AddBankCardActivity add = withBank(0);
        type(add, R.id.et_name, "张师傅");
        // A ten-digit number keeps the button disabled even with a name filled in.
        type(add, R.id.et_bank_card_number, "6222020200");
        assertFalse(add.findViewById(R.id.btn_add_bank_card).isEnabled());
        type(add, R.id.et_bank_card_number, "6222020200112233445");
        // A full-length number with an empty name also keeps the button disabled.
        type(add, R.id.et_name, "");
        assertFalse(add.findViewById(R.id.btn_add_bank_card).isEnabled());
        type(add, R.id.et_name, "张师傅");
        click(add, R.id.btn_add_bank_card);
        // This number is expected to be bound already in the seeded data, so the server refuses it
        // and the screen stays open.
        waitForToast("该银行卡已绑定");
        assertFalse(add.isFinishing());
        // Only the seeded card remains, so the refused card was not stored.
        assertEquals(1, StubServer.list("bank_cards").size());
    }
}
