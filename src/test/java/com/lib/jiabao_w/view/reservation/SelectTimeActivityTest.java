package com.lib.jiabao_w.view.reservation;

import android.app.Activity;

import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectTimeActivityTest extends AppTest {

    @Test
    public void opensWithTheComingDaysAndCancels() {
        SelectTimeActivity select = Robolectric.buildActivity(SelectTimeActivity.class).setup().get();
        assertTrue(visibleText(select.findViewById(R.id.recyclerview_date)).startsWith("今天\n明天\n后天\n"));
        click(select, R.id.tv_cancel);
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());
    }

    @Test
    public void confirmWeightScreenOpens() {
        ConfirmWeightActivity confirm = Robolectric.buildActivity(ConfirmWeightActivity.class).setup().get();
        assertEquals("确认重量\n", visibleText(confirm.findViewById(R.id.toolbar)));
    }
}
