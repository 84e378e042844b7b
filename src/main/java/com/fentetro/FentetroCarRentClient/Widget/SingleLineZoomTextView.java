/*
 * A single-line TextView that shrinks its font until the text fits its width. The text size it has
 * at construction is kept as the maximum. zoom starts from that maximum on every width or text
 * change, so text that gets shorter grows back toward it.
 */
package com.fentetro.FentetroCarRentClient.Widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 单行 TextView: 文字放不下时缩小字号 (最小 8sp) 直到一行放得下.
 */
public class SingleLineZoomTextView extends AppCompatTextView {

    private float maxTextSize;

    public SingleLineZoomTextView(Context context) {
        this(context, null);
    }

    public SingleLineZoomTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        maxTextSize = getTextSize();
    }

    /**
     * Steps the size down by 1px at a time, starting from the maximum, on a copy of the paint so
     * the view's own paint is not changed while measuring. Example: with a 48px maximum, a 300px
     * inner width and text measuring 330px at 48px, it stops at the first size whose width is at
     * most 300, or once the size is no longer above the 8sp floor.
     */
    private void zoom(int width) {
        // A width of 0, as before the first layout, skips fitting; onSizeChanged calls zoom again
        // once a width is known.
        if (width <= 0 || maxTextSize <= 0) {
            return;
        }
        float available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        float min = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
        String text = getText().toString();
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        while (size > min && paint.measureText(text) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        // setTextSize is called only when the size actually changed, since it causes a new layout.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            zoom(w);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        zoom(getWidth());
    }
}
