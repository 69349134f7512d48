/*
 * Checks that the bill-records screen lists the stub server's three records newest first,
 * comparing the visible text of each row.
 */
package com.lib.jiabao_w.view.bill;

import android.support.v7.widget.RecyclerView;

import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.lib.jiabao_w.view.bill.MyBillActivityTest.myBill;
import static com.lib.jiabao_w.view.bill.MyBillActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BillRecordsActivityTest extends AppTest {

    @Test
    public void listsTheBillsTheStandInRecordedNewestFirst() {
        BillRecordsActivity records = open(myBill(), R.id.ll_bill_records);
        RecyclerView list = records.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() == 3);
        // The expected date is formatted here from epoch milliseconds in the default time zone, so
        // the string follows the zone the test runs in.
        assertEquals("提现\n" + new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(1797242700000L)) + "\n-1000.0\n",
                visibleText(list.getChildAt(0)));
        // The middle and last rows are checked only by their first and last lines, which skips
        // their date lines.
        assertTrue(visibleText(list.getChildAt(1)).startsWith("分拣中心\n") && visibleText(list.getChildAt(1)).endsWith("+800.0\n"));
        assertTrue(visibleText(list.getChildAt(2)).startsWith("废品回收\n") && visibleText(list.getChildAt(2)).endsWith("-120.0\n"));
    }
}
