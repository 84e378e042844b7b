/*
 * A clickable horizontal button built from an inflated layout holding an icon and a label, filled
 * once from standard android: attributes. Gravity is centred only when the XML sets none. The
 * fallback background is used only when the layout left the background empty. The code makes the
 * icon view visible only when a drawable is given. The public setters let code change the label,
 * its colour and the background later.
 */
package com.fentetro.FentetroCarRentClient.Widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentetro.FentetroCarRentClient.R;

/**
 * 图标 + 文字的按钮 (提现, 获取验证码, 重新绑定). 文字, 图标, 颜色来自 android:text / src / textColor / textSize.
 * 布局没给背景时用橙色背景.
 */
public class Widget_Image_Text_Btn extends LinearLayout {

    private ImageView img;
    private TextView txt;

    public Widget_Image_Text_Btn(Context context) {
        this(context, null);
    }

    public Widget_Image_Text_Btn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Reads the raw android:gravity value from the XML. attrs is null from the one-argument
        // constructor, which also gets centring.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
        // super(context, attrs) has already applied any android:background from the layout, so
        // null here means none was given.
        if (getBackground() == null) {
            setBackgroundColor(Color.parseColor("#e45b1f"));
        }
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.widget_image_text_btn, this);
        img = (ImageView) findViewById(R.id.widget_btn_image);
        txt = (TextView) findViewById(R.id.widget_btn_text);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Widget_Image_Text_Btn);
        // getText returns null when android:text is absent, which leaves the label empty.
        txt.setText(typedArray.getText(R.styleable.Widget_Image_Text_Btn_android_text));
        Drawable icon = typedArray.getDrawable(R.styleable.Widget_Image_Text_Btn_android_src);
        if (icon != null) {
            img.setImageDrawable(icon);
            img.setVisibility(VISIBLE);
        }
        if (typedArray.hasValue(R.styleable.Widget_Image_Text_Btn_android_textColor)) {
            txt.setTextColor(typedArray.getColorStateList(R.styleable.Widget_Image_Text_Btn_android_textColor));
        }
        if (typedArray.hasValue(R.styleable.Widget_Image_Text_Btn_android_textSize)) {
            // getDimensionPixelSize has already converted sp or dp to pixels, so the value is
            // applied as COMPLEX_UNIT_PX; e.g. 14sp at font scale 1 and density 2 becomes 28px.
            txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    typedArray.getDimensionPixelSize(R.styleable.Widget_Image_Text_Btn_android_textSize, 0));
        }
        typedArray.recycle();
    }

    public void setTextViewText(CharSequence text) {
        txt.setText(text);
    }

    // 设置文字颜色 (不是 View 的方法)
    public void setTextColor(int color) {
        txt.setTextColor(color);
    }

    public void setBackgrounds(Drawable drawable) {
        setBackground(drawable);
    }
}
