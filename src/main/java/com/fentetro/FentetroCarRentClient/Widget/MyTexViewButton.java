/*
 * A TextView that takes its whole look from the layout and is made clickable, so it handles
 * presses and shows a pressed state even when the XML sets no click behaviour.
 */
package com.fentetro.FentetroCarRentClient.Widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 按钮样式的 TextView (样式来自布局), 可点击.
 */
public class MyTexViewButton extends AppCompatTextView {

    public MyTexViewButton(Context context) {
        this(context, null);
    }

    public MyTexViewButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
