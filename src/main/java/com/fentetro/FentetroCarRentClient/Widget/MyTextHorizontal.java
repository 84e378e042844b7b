/*
 * A horizontal row that inflates a layout holding two TextViews and fills them once from XML
 * attributes at construction. After that, code can replace either side and read back the right
 * side. The inflated layout must contain the ids widget_text_left and widget_text_right; without
 * them the setters would act on a null view.
 */
package com.fentetro.FentetroCarRentClient.Widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentetro.FentetroCarRentClient.R;

/**
 * 横向的一行: 左边标签, 右边内容. 标签来自 XML 属性 textLeft (没有时用 android:text), 内容由代码设置.
 */
public class MyTextHorizontal extends LinearLayout {

    private TextView txt_left, txt_right;

    public MyTextHorizontal(Context context) {
        this(context, null);
    }

    public MyTextHorizontal(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // With this view as the root, the inflated layout is attached to this LinearLayout at
        // once.
        LayoutInflater.from(context).inflate(R.layout.widget_my_text_horizontal, this);
        txt_left = (TextView) findViewById(R.id.widget_text_left);
        txt_right = (TextView) findViewById(R.id.widget_text_right);

        // attrs is null when the one-argument constructor is used, in which case no layout values
        // are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTextHorizontal);
        CharSequence left = typedArray.getText(R.styleable.MyTextHorizontal_textLeft);
        if (left == null) {
            left = typedArray.getText(R.styleable.MyTextHorizontal_android_text);
        }
        CharSequence right = typedArray.getText(R.styleable.MyTextHorizontal_textRight);
        // The TypedArray is recycled right after its last read and must not be read again after
        // this.
        typedArray.recycle();
        txt_left.setText(left);
        txt_right.setText(right);
    }

    public void setTextLeft(CharSequence text) {
        txt_left.setText(text);
    }

    public void setTextRight(CharSequence text) {
        txt_right.setText(text);
    }

    public CharSequence getTextRight() {
        return txt_right.getText();
    }
}
