package com.lib.jiabao_w.view.reservation;

import com.lib.jiabao_w.AppTest;

import org.junit.After;
import org.robolectric.shadows.ShadowLooper;

/**
 * Base of the sorting-centre and warehouse tests: after each test the main looper runs what is
 * left, so ButterKnife's click debounce (a static flag re-armed by a posted task) is armed again
 * for the next test.
 */
public abstract class ReservationTest extends AppTest {

    @After
    public void runPendingTasks() {
        ShadowLooper.idleMainLooper();
    }
}
