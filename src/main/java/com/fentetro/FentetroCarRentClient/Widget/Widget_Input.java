/*
 * An AppCompatEditText subclass with no behaviour of its own. Each of its three constructors
 * passes straight to the superclass, so it can be used from code, from layouts, and with a style
 * attribute.
 */
package com.fentetro.FentetroCarRentClient.Widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 输入框 (手机号, 验证码, 密码): hint, inputType 等都来自布局.
 */
public class Widget_Input extends AppCompatEditText {

    public Widget_Input(Context context) {
        super(context);
    }

    public Widget_Input(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Widget_Input(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
