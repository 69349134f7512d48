package com.lib.jiabao_w.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button that counts down to a wall-clock time, showing the seconds left (e.g. "59s") and staying
 * disabled meanwhile. At the end it shows the text given to setTextString, or else its text from
 * before the countdown, and is enabled again.
 */
public class CountDownButton extends AppCompatButton {

    /**
     * End of the running countdown in milliseconds since the epoch, or 0 when none runs.
     */
    private long mEndTime;
    private String mTextString;
    private final Runnable mTick = this::tick;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isCountDown() {
        return mEndTime != 0;
    }

    /**
     * Sets the text shown once the countdown ends.
     */
    public void setTextString(String text) {
        mTextString = text;
    }

    /**
     * @param endTimeMillis absolute end, e.g. System.currentTimeMillis() + 60000
     */
    public void startCountDown(long endTimeMillis) {
        if (mTextString == null) {
            mTextString = getText().toString();
        }
        mEndTime = endTimeMillis;
        setEnabled(false);
        tick();
    }

    private void tick() {
        long left = mEndTime - System.currentTimeMillis();
        if (left <= 0) {
            mEndTime = 0;
            setText(mTextString);
            setEnabled(true);
            return;
        }
        setText((left + 999) / 1000 + "s");
        // The next tick comes when the shown second count changes.
        postDelayed(mTick, (left - 1) % 1000 + 1);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mTick);
    }
}
