/*
 * Order screen with a toolbar and four tabs, each backed by a fragment that the pager creates from
 * the tab position. The titles come from itemNames. The pager and the tab bar are linked so that
 * swiping and tapping a tab stay in step.
 */
package com.lib.jiabao_w.view.reservation;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.view.base.ToolBarActivity;

public class SortingCenterOrderActivity extends ToolBarActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.vp)
    ViewPager mVp;

    /**
     * Their order must match the positions in getItem, and the array length sets the page count.
     */
    private String[] itemNames = {"全部", "进行中", "已完成", "已取消"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sorting_center_order);
        ButterKnife.bind(this);

        setToolBar(mToolbar, "分拣中心订单");

        // FragmentPagerAdapter keeps fragments it has created in the fragment manager and calls
        // getItem only for a position that has none yet.
        mVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new OrderAllFragment();
                } else if (position == 1) {
                    return new OrderUnFinishedFragment();
                } else if (position == 2) {
                    return new OrderFinishedFragment();
                } else if (position == 3) {
                    return new OrderCancelFragment();
                }
                // The count is 4, so the pager never asks for a position past 3.
                return null;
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

        // Swipes move the tab indicator. setupWithViewPager then builds the tabs from getPageTitle
        // and makes tab taps switch pages.
        mVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTablayout));
        mTablayout.setupWithViewPager(mVp);
    }

}
