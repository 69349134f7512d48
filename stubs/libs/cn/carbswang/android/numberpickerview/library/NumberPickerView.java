/*
 * This stub shows a fixed three rows and jumps whole rows with no scroll animation, fling or
 * wrapping, while the library scrolls smoothly and can wrap its values.
 */
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Stand-in for NumberPickerView (carbswang): a picker showing three rows of its displayed values,
 * the selected one in the middle. Dragging moves the selection one value per row height, and
 * tapping the upper or lower row moves it by one; each move is reported to the in-scrolling
 * listener.
 */
public class NumberPickerView extends View {

    /**
     * The library takes the number of shown rows from a layout attribute; here it is always three.
     */
    private static final int SHOWN_COUNT = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private final int touchSlop;
    private String[] displayedValues = new String[0];
    private int value;
    private float downY;
    private float lastY;
    private OnValueChangeListenerInScrolling onValueChangeListenerInScrolling;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
    }

    /**
     * Shows the new values with the first one selected.
     */
    public void refreshByNewDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        value = 0;
        invalidate();
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    /**
     * @return the index of the selected value in the displayed values
     */
    public int getValue() {
        return value;
    }

    public void setOnValueChangeListenerInScrolling(OnValueChangeListenerInScrolling listener) {
        onValueChangeListenerInScrolling = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (textSize * 2.5f * SHOWN_COUNT), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = getHeight() / (float) SHOWN_COUNT;
        for (int row = 0; row < SHOWN_COUNT; row++) {
            int index = value + row - SHOWN_COUNT / 2;
            if (index >= 0 && index < displayedValues.length) {
                paint.setColor(row == SHOWN_COUNT / 2 ? Color.parseColor("#1E1E1E") : Color.GRAY);
                float baseline = rowHeight * row + rowHeight / 2 - (paint.descent() + paint.ascent()) / 2;
                canvas.drawText(displayedValues[index], getWidth() / 2f, baseline, paint);
            }
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, rowHeight, getWidth(), rowHeight, paint);
        canvas.drawLine(0, rowHeight * 2, getWidth(), rowHeight * 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rowHeight = getHeight() / (float) SHOWN_COUNT;
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                lastY = y;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Each full row height dragged moves the selection one step at once, with no
                // smooth scroll or fling that keeps moving after release as in the library.
                int steps = (int) ((lastY - y) / rowHeight);
                if (steps != 0) {
                    lastY -= steps * rowHeight;
                    moveTo(value + steps);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(y - downY) < touchSlop) {
                    if (y < rowHeight) {
                        moveTo(value - 1);
                    } else if (y > rowHeight * 2) {
                        moveTo(value + 1);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void moveTo(int newValue) {
        newValue = Math.max(0, Math.min(displayedValues.length - 1, newValue));
        if (newValue != value) {
            int oldValue = value;
            value = newValue;
            invalidate();
            if (onValueChangeListenerInScrolling != null) {
                onValueChangeListenerInScrolling.onValueChangeInScrolling(this, oldValue, newValue);
            }
        }
    }

    public interface OnValueChangeListenerInScrolling {
        void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal);
    }
}
