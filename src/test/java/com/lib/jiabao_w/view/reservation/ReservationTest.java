package com.lib.jiabao_w.view.reservation;

import com.lib.jiabao_w.AppTest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Base of the sorting-centre and warehouse tests. ButterKnife's click debounce is a static flag
 * that a task posted on each click re-arms; the main looper is reset between tests, so a click
 * left at the end of a test would keep the next test's first click from passing. Each test
 * starts armed and ends by running what it left on the main looper.
 */
public abstract class ReservationTest extends AppTest {

    @Before
    public void armClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void runPendingTasks() {
        ShadowLooper.idleMainLooper();
    }
}
