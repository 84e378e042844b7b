/*
 * Hosts two order-list fragments, online and offline, in R.id.rlContentview and switches between
 * them when one of the two tab labels is tapped. setFragment keeps currentIndex and
 * mCurrentFrgment as the shared state that decides which fragment to hide before showing the next.
 * The active tab's text turns #e45b1f and the other turns black; each click handler sets these
 * colours right after the switch.
 */
package com.fentetro.FentetroCarRentClient.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.fentetro.FentetroCarRentClient.Base.BaseFragment;
import com.fentetro.FentetroCarRentClient.Base.BaseTeaActivity;
import com.fentetro.FentetroCarRentClient.Base.Event;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.Widget.ImageTextButton;

/**
 * Description:我的订单列表(线上\线下)
 */
public class MyOrderANewctivity extends BaseTeaActivity {

    private TextView tv_onlineorder;
    private TextView tv_beloworder;
    private Fragment mCurrentFrgment;
    /**
     * Index 0 is the online list and index 1 the offline list, matching the arguments the two tab
     * listeners pass to setFragment. These instances are used only when the fragment manager holds
     * none under their class-name tag.
     */
    private BaseFragment[] fragments = new BaseFragment[]{new OrderOnlineActivity(), new OrderBelowActivity()};
    /**
     * The index last passed to setFragment; it starts at 0, so the online tab opens first.
     */
    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        haveHeadLine(true);
        setContentView(R.layout.activity_my_ordernew);

        initView();
    }

    public void initView() {
        tv_onlineorder = (TextView) findViewById(R.id.tv_onlineorder);
        tv_beloworder = (TextView) findViewById(R.id.tv_beloworder);
        // Shows the online list first, and the two colour calls below match that starting tab.
        setFragment(currentIndex);
        tv_onlineorder.setTextColor(Color.parseColor("#e45b1f"));
        tv_beloworder.setTextColor(Color.parseColor("#000000"));

        tv_onlineorder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                setFragment(0);
                tv_onlineorder.setTextColor(Color.parseColor("#e45b1f"));
                tv_beloworder.setTextColor(Color.parseColor("#000000"));
            }
        });
        tv_beloworder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                setFragment(1);
                tv_onlineorder.setTextColor(Color.parseColor("#000000"));
                tv_beloworder.setTextColor(Color.parseColor("#e45b1f"));
            }
        });
    }

    /**
     * Hides the fragment currently shown (after a recreation: every fragment the manager restored),
     * then shows the one at index. A fragment already in the manager under its class-name tag is
     * reused instead of the array instance. It is added only the first time, otherwise just shown.
     */
    public void setFragment(int index) {
        currentIndex = index;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mCurrentFrgment != null) {
            ft.hide(mCurrentFrgment);
        } else {
            for (Fragment restored : getSupportFragmentManager().getFragments())
                ft.hide(restored);
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragments[currentIndex].getClass().getName());
        if (fragment == null) {
            fragment = fragments[index];
        }
        // Remembered so the next switch hides just this fragment instead of looping over every
        // fragment the manager holds.
        mCurrentFrgment = fragment;
        if (!fragment.isAdded()) {
            ft.add(R.id.rlContentview, fragment, fragment.getClass().getName());
        } else {
            ft.show(fragment);
        }

        // commitAllowingStateLoss lets a tab switch go through even after the activity state has
        // been saved, at the cost that such a switch may not survive recreation.
        ft.commitAllowingStateLoss();

    }

    protected void setTitleFunc() {
        setTitle("我的订单");
    }

    protected void setActionBarButtonFunc() {
        addLeftButton(new ImageTextButton(this, 0, null, R.mipmap.icon_back));
    }

    protected void actionBarButtonCallBack(int id, View v, Event e) {
        switch (id) {
            case 0:
                finish();
                break;

            default:
                break;
        }
    }

}
