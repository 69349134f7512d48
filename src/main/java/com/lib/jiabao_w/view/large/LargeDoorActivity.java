/*
 * Hosts a tabbed pager of large-item order lists, one page per order state. A pager adapter
 * creates a LargeDoorFragment for each position and sets its type before returning it. The tab
 * strip takes its labels from the same array that fixes the page count.
 */
package com.lib.jiabao_w.view.large;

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

/**
 * 大件上门
 */
public class LargeDoorActivity extends ToolBarActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.vp)
    ViewPager mVp;
    /**
     * Titles in page order. The array length is the page count, so a new title needs a matching
     * branch in getItem, or that page keeps the fragment's default type.
     */
    private String[] itemNames={"待接单","待上门","已完成"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_door);
        ButterKnife.bind(this);
        setToolBar(mToolbar,"大件上门");

        // FragmentPagerAdapter calls getItem only for positions that have no fragment yet and
        // keeps created pages in the fragment manager.
        mVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                LargeDoorFragment largeDoorFragment = new LargeDoorFragment();
                // Position 0 maps to type 1, position 1 to type 2 and position 2 to type 6; the
                // fragment sends this value with each list request.
                if (position == 0) {
                    largeDoorFragment.setType(LargeDoorFragment.TYPE_UNPACCEPTED);
                } else if (position == 1) {
                    largeDoorFragment.setType(LargeDoorFragment.TYPE_UNDOOR);
                } else if (position == 2) {
                    largeDoorFragment.setType(LargeDoorFragment.TYPE_FINISHED);
                }
                return largeDoorFragment;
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
        mVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTablayout));
        // Builds one tab per page from getPageTitle and keeps the selected tab and the current
        // page in step.
        mTablayout.setupWithViewPager(mVp);
    }
}
