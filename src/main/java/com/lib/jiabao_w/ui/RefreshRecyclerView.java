/*
 * Adds pull-to-refresh through a header view and load-more near the end of the list, and reports
 * both to an OnRefreshListener. setLayoutManager inflates the header at zero height. While the
 * header is attached, downward drags in onTouchEvent grow it at half the finger distance. Lifting
 * the finger either animates it back to zero, or animates it to its natural height and starts a
 * refresh. Scrolling toward the end, from onScrolled or the touch handler, runs loadMore, which
 * fires onLoadMore and shows the host activity's loading dialog; the caller ends either state with
 * onCompleted.
 */
package com.lib.jiabao_w.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.view.base.BaseActivity;

public class RefreshRecyclerView extends GenericRecyclerView {

    /**
     * Divisor from finger travel to header growth: a 40 px drag adds 20 px of header height.
     */
    private static final int DRADREFRESHRATE = 2;
    private int drag_rate = DRADREFRESHRATE;
    /**
     * Set when a refresh starts on release and cleared by onCompleted; while true, drags do not
     * resize the header and loadMore does not fire.
     */
    private boolean mIsRefreshing;
    /**
     * Set when onLoadMore fires and cleared by onCompleted; blocks further load-mores until then.
     */
    private boolean mIsLoadingMore;
    /**
     * Whether showLoading was called for the current load-more, so the dialog is shown once and is
     * dismissed in onCompleted.
     */
    private boolean isShowLoading;
    /**
     * True from the first header-resizing move until the finger lifts or the gesture is cancelled;
     * blocks load-more meanwhile.
     */
    private boolean mIsDragRefreshView;
    /**
     * True while refreshViewExpandOrShink animates the header; drags do not resize the header and
     * load-more is blocked until the animation reaches its end value.
     */
    private boolean mIsScrollRefreshView;
    private View mRefreshView;
    /**
     * Natural header height: the height a drag must reach to trigger a refresh, and the height an
     * expanded header settles at.
     */
    private int mRefreshViewMeasuredHeight;
    private ValueAnimator mValueAnimator;
    private ImageView mIvRefresh;
    /**
     * Load-more fires once the last visible position is within this many positions of the last
     * adapter position.
     */
    private int loadmorePosition = 1;
    /**
     * Minimum gap in milliseconds between two load-mores.
     */
    private long loadMoreIntervals = 500;
    private OnRefreshListener mOnRefreshListener;
    /**
     * Raw screen Y of the previous touch event; -1 means no gesture is in progress, so the next
     * event becomes the start point.
     */
    private float lastY = -1;
    boolean mIsUp;
    /**
     * elapsedRealtime of the last load-more; it starts at 0, so the interval does not hold back
     * the first one.
     */
    private long loadMoreTime;
    /**
     * Running sum of drag offsets, read only by the log call.
     */
    private int dis;

    public RefreshRecyclerView(Context context) {

        this(context, null);
    }

    public RefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {

        this.mOnRefreshListener = onRefreshListener;
    }

    /**
     * Ends whichever of refresh or load-more is flagged, and refresh takes precedence, so one call
     * ends only one of them. Ending a load-more needs the context to be a BaseActivity.
     */
    public void onCompleted() {

        LogManager.getLogger().e("onCompleted");
        if (mIsRefreshing) {
            mIsRefreshing = false;
            refreshViewExpandOrShink(false);
        } else if (mIsLoadingMore) {
            mIsLoadingMore = false;
            isShowLoading = false;
            ((BaseActivity) getContext()).dismissLoading();
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {

        super.setLayoutManager(layout);
        // The header is built only once; later layout manager changes reuse it. The unspecified
        // height spec yields its natural height, and the height is then set to 0 so it starts
        // hidden. This must run before any method that reads mRefreshView or mIvRefresh.
        if (mRefreshView == null) {
            mRefreshView = LayoutInflater.from(getContext()).inflate(R.layout.refreshview, this, false);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mRefreshView.measure(0, heightSpec);
            mRefreshViewMeasuredHeight = mRefreshView.getMeasuredHeight();
            mIvRefresh = (ImageView) mRefreshView.findViewById(R.id.iv_refresh);
            ViewGroup.LayoutParams layoutParams = mRefreshView.getLayoutParams();
            layoutParams.height = 0;
            mRefreshView.setLayoutParams(layoutParams);
            addHeaderView(0, mRefreshView);
        }
    }

    /**
     * Expanded headers get the loading image animated through Glide, collapsed ones the same
     * resource as a still image; the animator's end step calls this with its direction.
     */
    public void setRefreshViewAnimation(boolean isGif) {

        if (isGif) {
            Glide.with(getContext()).asGif().load(R.drawable.loading).into(mIvRefresh);
        } else {
            mIvRefresh.setImageResource(R.drawable.loading);
        }
    }

    /**
     * 下拉或上拉
     */

    private int scrollY;

    @Override
    public void onScrolled(int dx, int dy) {

        scrollY += dy;
        LogManager.getLogger().e("dx:%s, dy:%s, scrollY:%s", dx, dy, scrollY);

        // dy > 0 means the content moved toward the end of the list, so each such scroll step
        // checks for a load-more.
        boolean up = dy > 0;
        if (up) {
            loadMore();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        super.onScrollChanged(l, t, oldl, oldt);
        LogManager.getLogger().e("onScrollChanged");
    }

    @Override
    public void onScrollStateChanged(int state) {

        super.onScrollStateChanged(state);
        LogManager.getLogger().e("onScrollStateChanged");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        //判断是拖动上拉下拉加载更多，还是点击
        if (lastY == -1) {
            // The first event of a gesture becomes the reference point, so the first move is
            // measured from it.
            lastY = event.getRawY();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_MOVE:

                // This position is only logged; loadMore computes its own.
                RecyclerView.LayoutManager layoutManager = getLayoutManager();
                int lastVisiableItemPosition = 0;
                if (layoutManager instanceof LinearLayoutManager) {
                    lastVisiableItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    int spanCount = staggeredGridLayoutManager.getSpanCount();
                    int[] lastVisiableItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[spanCount]);
                    lastVisiableItemPosition = lastVisiableItemPositions[spanCount - 1];
                }

                LogManager.getLogger().e("onTouchEvent, lastVisiableItemPosition:%s", lastVisiableItemPosition);

                float rawY = event.getRawY();
                // Positive when the finger moved down since the previous event, negative when it
                // moved up.
                float distanceY = rawY - lastY;
                mIsUp = distanceY < 0;
                if (mIsUp) {
                    //上拉加载
                    loadMore();
                }
                LogManager.getLogger().e("distanceY:%s, lastY:%s", distanceY, lastY);
                LogManager.getLogger().e("mIsRefreshing:%s, isOnTop():%s", mIsRefreshing, isOnTop());
                // Stored before the header logic so every move is measured from the previous
                // event, even when the method returns early below.
                lastY = rawY;
                if (!mIsRefreshing) {
                    if (isOnTop()) {
                        if (!mIsScrollRefreshView) {
                            //下拉刷新
                            mIsDragRefreshView = true;
                            int currentHeight = getRefreshViewHeight();
                            // With the header at 30 px and a 20 px downward move, the new height
                            // is 40. A negative result is ignored by setRefreshViewHeight, so a
                            // fast upward move can leave the header at its old height.
                            dis += (int) (distanceY / drag_rate);
                            int scrollHeight = (int) (distanceY / drag_rate) + currentHeight;
                            LogManager.getLogger().e("currentHeight:%s, scrollHeight:%s, offsetY:%s, dis:%s", currentHeight, scrollHeight, distanceY / drag_rate, dis);
                            setRefreshViewHeight(scrollHeight);
                            // While the header shows, the event is not passed to RecyclerView, so
                            // the list does not scroll under the growing header.
                            if (getRefreshViewHeight() > 0) {
                                return false;
                            }
                        }
                    }
                }
                break;
            // A cancelled gesture (a parent took it over) ends the drag like a lifted finger.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsDragRefreshView = false;
                // Resetting the reference point makes the next gesture start fresh.
                lastY = -1;
                if (!mIsRefreshing) {
                    if (isOnTop()) {
                        int currentRefreshViewHeight = getRefreshViewHeight();
                        // With a 120 px header, releasing at 90 collapses it, while releasing at
                        // 150 animates it back to 120 and calls onRefresh.
                        boolean isShink = currentRefreshViewHeight < mRefreshViewMeasuredHeight;
                        LogManager.getLogger().e("currentRefreshViewHeight:%s, mRefreshViewMeasuredHeight:%s", currentRefreshViewHeight, mRefreshViewMeasuredHeight);
                        if (isShink) {
                            refreshViewExpandOrShink(false);
                        } else {
                            LogManager.getLogger().e("刷新");
                            refreshViewExpandOrShink(true);
                            mIsRefreshing = true;
                            if (mOnRefreshListener != null) {
                                mOnRefreshListener.onRefresh();
                            }
                        }
                    }
                }
                // Each release also checks for a load-more, since the drag flag was just cleared.
                loadMore();
                break;
        }
        return super.onTouchEvent(event);
    }

    private int flag = 0;

    private void loadMore() {

        // Counter used only to tell calls apart in the logs.
        flag++;
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        int lastVisiableItemPosition = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisiableItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int spanCount = staggeredGridLayoutManager.getSpanCount();
            // For a staggered grid only the last span's entry is used.
            int[] lastVisiableItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[spanCount]);
            lastVisiableItemPosition = lastVisiableItemPositions[spanCount - 1];
        }
        int lastItemPosition = mHeaderViewAdapter.getItemCount() - 1;
        LogManager.getLogger().e("lastVisiableItemPosition:%s, lastItemPosition:%s, flag:%s", lastVisiableItemPosition, lastItemPosition, flag);
        LogManager.getLogger().e("amIsLoadingMore:%s, mIsScrollRefreshView:%s, flag:%s", mIsLoadingMore, mIsScrollRefreshView, flag);

        if (!mIsLoadingMore) {
            if (!mIsScrollRefreshView) {
                if (!mIsDragRefreshView) {
                    if (!mIsRefreshing) {
                        LogManager.getLogger().e("bmIsLoadingMore:%s, mIsScrollRefreshView:%s, flag:%s", mIsLoadingMore, mIsScrollRefreshView, flag);
                        // With 20 adapter items the last position is 19, so load-more can fire
                        // once position 18 or later is visible, and only more than 500 ms after
                        // the previous one.
                        if (lastVisiableItemPosition >= lastItemPosition - loadmorePosition) {
                            if (SystemClock.elapsedRealtime() - loadMoreTime > loadMoreIntervals) {
                                LogManager.getLogger().e("加载更多");
                                mIsLoadingMore = true;
                                if (mOnRefreshListener != null) {
                                    mOnRefreshListener.onLoadMore();
                                }
                                // Updated only when a load-more fires, so the next one may fire
                                // 500 ms after it however often the end is checked meanwhile.
                                loadMoreTime = SystemClock.elapsedRealtime();
                            }

                        }
                    }
                }
            }
        }
        // The dialog appears only when the very last position is visible, later than the trigger
        // above, and once per load-more.
        if (!isShowLoading) {
            if (mIsLoadingMore) {
                if (lastVisiableItemPosition == lastItemPosition) {
                    isShowLoading = true;
                    ((BaseActivity) getContext()).showLoading();
                }
            }
        }
    }

    /**
     * The list counts as scrolled to the top whenever the header view has a parent; no scroll
     * offset is checked.
     */
    public boolean isOnTop() {

        return mRefreshView.getParent() != null;
    }

    public void setRefreshViewHeight(int height) {

        // Negative heights are ignored rather than clamped, so the header keeps its previous
        // height.
        if (height >= 0) {
            LogManager.getLogger().e("setheight:%s", height);
            ViewGroup.LayoutParams layoutParams = mRefreshView.getLayoutParams();
            layoutParams.height = height;
            mRefreshView.setLayoutParams(layoutParams);
        }
    }

    public int getRefreshViewHeight() {
        // Reads the layout parameter rather than the measured size, so it returns the last height
        // set: 0 before any drag.
        return mRefreshView.getLayoutParams().height;
    }

    public void refreshViewExpandOrShink(final boolean isExpand) {

        // A running animation is cancelled, so two animators never write the height at once; the
        // new one starts from wherever the old one stopped.
        if (mIsScrollRefreshView) {
            if (mValueAnimator != null) {
                mValueAnimator.cancel();
            }
        }
        mIsScrollRefreshView = true;
        float startHeight;
        final float endHeight;
        if (isExpand) {
            startHeight = getRefreshViewHeight();
            endHeight = mRefreshViewMeasuredHeight;
        } else {
            startHeight = getRefreshViewHeight();
            endHeight = 0;
        }
        LogManager.getLogger().e("startHeight:%s, endHeight:%s", startHeight, endHeight);
        mValueAnimator = ValueAnimator.ofFloat(startHeight, endHeight);
        mValueAnimator.setTarget(mRefreshView);
        mValueAnimator.setDuration(500);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float animatedValue = (float) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = mRefreshView.getLayoutParams();
                layoutParams.height = (int) animatedValue;
                mRefreshView.setLayoutParams(layoutParams);
                // On the frame that reaches the end value the image switches to match the new
                // state, and the flag clears, which unblocks drags and load-more.
                if (animatedValue == endHeight) {
                    setRefreshViewAnimation(isExpand);
                    mIsScrollRefreshView = false;
                }
                LogManager.getLogger().e("animatedValue:%s, mIsScrollRefreshView:%s", animatedValue, mIsScrollRefreshView);
            }
        });
        mValueAnimator.start();
    }

    /**
     * Shrinks the header from 500 px to 0 over 10 seconds with its own animator; it sets no flags
     * and leaves mValueAnimator alone, so refreshViewExpandOrShink cannot cancel it.
     */
    public void startAnimation() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(500, 0);
        valueAnimator.setTarget(mRefreshView);
        valueAnimator.setDuration(10000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float animatedValue = (float) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = mRefreshView.getLayoutParams();
                layoutParams.height = (int) animatedValue;
                mRefreshView.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();
    }

    /**
     * Each callback must later be followed by onCompleted, otherwise its flag stays set and
     * further refreshes or load-mores stay blocked.
     */
    public interface OnRefreshListener {

        void onRefresh();

        void onLoadMore();
    }

    /**
     * A position inside the visible range is brought to the top by scrolling its child's top
     * offset; other positions use smoothScrollToPosition. The layout manager must be a
     * LinearLayoutManager.
     */
    private void smoothMoveToPosition(int position) {
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        if (position <= first) {
            smoothScrollToPosition(position);
        } else if (position <= last) {
            // The child index is the target's offset from the first visible position.
            int top = getChildAt(position - first).getTop();
            smoothScrollBy(0, top);
        } else {
            smoothScrollToPosition(position);
        }
    }
}
