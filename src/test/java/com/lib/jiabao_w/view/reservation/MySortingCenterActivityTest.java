/*
 * Opens the user's sorting centre from the home screen and checks the centre's name, address and
 * phone, its categories, and the paper prices it shows first. Tapping the third category must
 * replace the price list with that category's items, and the phone icon must open the dialer with
 * the centre's number.
 */
package com.lib.jiabao_w.view.reservation;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MySortingCenterActivityTest extends AppTest {

    @Test
    public void showsTheCentreItsPricesByCategoryAndCallsIt() {
        Activity home = login();
        click(home, R.id.home_my_sorting_center);
        // waitForStarted returns the Intent the home screen started for the centre screen.
        MySortingCenterActivity centre = start(waitForStarted(home));
        RecyclerView kinds = centre.findViewById(R.id.recyclerview_kind);
        RecyclerView prices = centre.findViewById(R.id.recyclerview_waste);
        waitFor(() -> visibleText(prices).contains("黄纸板\n1绿叶币/斤\n书本纸\n1.2绿叶币/斤\n报纸\n1.1绿叶币/斤"));
        String info = visibleText(centre.getWindow().getDecorView());
        assertTrue(info, info.contains("示例市城东分拣中心\n地址：\n示例市示例区工业路8号\n电话：\n01088886666"));
        assertTrue(visibleText(kinds).contains("纸类\n塑料\n金属\n织物"));

        // Child 2 is 金属 in the category order 纸类, 塑料, 金属, 织物.
        kinds.getChildAt(2).performClick();
        // equals, not contains, so no paper rows may be left in the list.
        waitFor(() -> visibleText(prices).equals("废铁\n1.3绿叶币/斤\n易拉罐\n4绿叶币/斤\n"));

        click(centre, R.id.iv_call_phone);
        Intent dial = shadowOf(centre).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI holds the same number the info panel shows.
        assertEquals("tel:01088886666", dial.getDataString());
    }
}
