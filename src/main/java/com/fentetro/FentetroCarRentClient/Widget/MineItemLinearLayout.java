/*
 * A row view that inflates layout_mine_item into itself and configures it from the Mine_Item XML
 * attributes: a coloured title, a leading image, optional top and bottom divider lines, and
 * optional content text. Non-empty content takes the place of the arrow image; otherwise the arrow
 * keeps the layout's own visibility. Both constructors run init once, and setContent later applies
 * the same arrow-to-content swap at runtime.
 */
package com.fentetro.FentetroCarRentClient.Widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentetro.FentetroCarRentClient.R;

public class MineItemLinearLayout extends LinearLayout {


    private Context context;
    private View line_top, line_bottom;
    private ImageView img_title, img_arrows;
    private TextView txt_title, txt_content;
    private CharSequence title;
    private Drawable titleImg;
    private boolean haveTopLine, haveBottomLine;
    private int titleColor;
    private CharSequence content;

    public MineItemLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public MineItemLinearLayout(Context context, @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);

    }

    private void init(AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_mine_item, this);
        line_top = findViewById(R.id.line_top);
        img_title = (ImageView) findViewById(R.id.img_title);
        img_arrows = (ImageView) findViewById(R.id.img_arrows);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_content = (TextView) findViewById(R.id.txt_content);
        line_bottom = findViewById(R.id.line_bottom);

        // Attribute values are copied into fields so the TypedArray can be recycled before any of
        // them is applied to the child views.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Mine_Item);
        title = typedArray.getText(R.styleable.Mine_Item_mi0_title);// 默认 Title
        titleImg = typedArray.getDrawable(R.styleable.Mine_Item_mi2_titleImg);
        haveTopLine = typedArray.getBoolean(R.styleable.Mine_Item_mi3_haveTopLine, false);
        haveBottomLine = typedArray.getBoolean(R.styleable.Mine_Item_mi4_haveBottomLine, false);
        // If titleColor is absent, the title falls back to the bg_black colour resource.
        titleColor = typedArray.getColor(R.styleable.Mine_Item_mi1_titleColor, getResources().getColor(R.color.bg_black));
        content = typedArray.getText(R.styleable.Mine_Item_mi5_content);// 默认内容
        typedArray.recycle();

        // A non-empty content replaces the arrow with the content text; the title image shows
        // either way.
        img_title.setImageDrawable(titleImg);
        if (!TextUtils.isEmpty(content)) {
            img_arrows.setVisibility(GONE);
            txt_content.setVisibility(VISIBLE);
            txt_content.setText(content);
        }

        txt_title.setText(title.toString());
        txt_title.setTextColor(titleColor);
        // Both divider visibilities are set explicitly, which overrides the layout's defaults;
        // with neither attribute set, both lines end up GONE.
        if (haveTopLine == true) {
            line_top.setVisibility(VISIBLE);
        } else {
            line_top.setVisibility(GONE);
        }

        if (haveBottomLine == true) {
            line_bottom.setVisibility(VISIBLE);
        } else {
            line_bottom.setVisibility(GONE);
        }
    }

    // 修改内容
    public void setContent(String content) {
        // A null or empty string changes nothing. Once content is shown, no method here brings the
        // arrow back.
        if (!TextUtils.isEmpty(content)) {
            img_arrows.setVisibility(GONE);
            txt_content.setVisibility(VISIBLE);
            txt_content.setText(content);
        }

    }
}
