/*
 * A clickable title-bar TextView that shows an optional left icon and optional text, with fixed
 * side padding, centred content, a set text colour and a 16sp size. The three-argument constructor
 * first runs the two-argument one for that styling. It then stores the button id, makes it the
 * View id so findViewById can reach the button, and attaches the icon. getButtonId returns the
 * stored id.
 */
package com.fentetro.FentetroCarRentClient.Widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 标题栏按钮: 图标和/或文字. buttonId 回传给 actionBarButtonCallBack (0 返回, 1 右边按钮).
 */
public class ImageTextButton extends TextView {

    private int buttonId;

    public ImageTextButton(Context context) {
        this(context, null);
    }

    public ImageTextButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 12dp is converted to pixels for the current screen density, e.g. 24px at density 2.0;
        // vertical padding stays 0, so the parent decides the height.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER);
        setTextColor(0xff333333);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setClickable(true);
    }

    /**
     * @param btnId    按钮 id, 也设为 View 的 id
     * @param text     文字, null 只显示图标
     * @param iconResId 图标, null 只显示文字
     */
    public ImageTextButton(Context context, int btnId, String text, Integer iconResId) {
        this(context, null);
        buttonId = btnId;
        setId(btnId);
        setText(text);
        if (iconResId != null) {
            // Only the left slot gets the drawable, drawn at its intrinsic size; the three 0 ids
            // leave the other slots empty.
            setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        }
    }

    public int getButtonId() {
        return buttonId;
    }
}
