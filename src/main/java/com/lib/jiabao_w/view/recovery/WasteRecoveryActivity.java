/*
 * Shows the recovery orders in three tabs over a ViewPager. Tab 0 is PendingPaymentFragment. Tabs
 * 1 and 2 are WasteRecoveryFragment instances told which status to list through setType. The
 * screen reuses the large-door layout for its toolbar, pager and tab strip.
 */
package com.lib.jiabao_w.view.recovery;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.view.base.ToolBarActivity;

/**
 * 回收订单: the waste-recovery orders in tabs by status (pending payment, cancelled, finished).
 */
public class WasteRecoveryActivity extends ToolBarActivity {

    private String[] itemNames = {"待付款", "已取消", "已完成"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_door);
        setToolBar((Toolbar) findViewById(R.id.toolbar), "回收订单");
        ViewPager vp = findViewById(R.id.vp);
        // Tabs that the system restored after recreating this screen come back without their type.
        for (int i = 1; i < itemNames.length; i++) {
            // The tag format FragmentPagerAdapter uses for the fragment at each position.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + i);
            if (restored != null) {
                ((WasteRecoveryFragment) restored).setType(typeOf(i));
            }
        }
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new PendingPaymentFragment();
                }
                WasteRecoveryFragment fragment = new WasteRecoveryFragment();
                fragment.setType(typeOf(position));
                return fragment;
            }

            @Override
            public int getCount() {
                return itemNames.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return itemNames[position];
            }
        });
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(vp);
    }

    /** The order status the tab at position (1 or 2) lists. */
    private static int typeOf(int position) {
        // Any position other than 1 gives the finished type, so this only matches the tabs while
        // there are exactly two typed tabs.
        return position == 1 ? WasteRecoveryFragment.TYPE_CANCELLED : WasteRecoveryFragment.TYPE_FINISHED;
    }
}
