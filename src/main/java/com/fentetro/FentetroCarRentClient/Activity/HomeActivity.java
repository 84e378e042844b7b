/*
 * Hosts the two bottom tabs by hiding and showing two fragments in one container, and routes order
 * extras and login results. onCreate and onNewIntent both pass their intent to showOrder, which
 * opens the order detail screen when an order is attached. setFragment keeps mCurrentFrgment,
 * currentIndex and the tab colours in step. After a successful login, onActivityResult replaces
 * the second tab's fragment so it is built afresh. Other screens read the static classAinstance to
 * learn whether a home screen exists.
 */
package com.fentetro.FentetroCarRentClient.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.fentetro.FentetroCarRentClient.Base.BaseFragment;
import com.fentetro.FentetroCarRentClient.Base.BaseTeaActivity;
import com.fentetro.FentetroCarRentClient.Base.Event;
import com.fentetro.FentetroCarRentClient.Bean.CompanyDetailBean;
import com.fentetro.FentetroCarRentClient.Bean.OrderItemDetailBean;
import com.fentetro.FentetroCarRentClient.Fragment.HomepageFragment;
import com.fentetro.FentetroCarRentClient.Fragment.MineFragment;
import com.fentetro.FentetroCarRentClient.R;

/**
 * 首页: 底部两个标签(首页 / 我的), 切换 HomepageFragment 和 MineFragment.
 * 下单或支付后带着 orderItemDetailBean 回到这里时, 打开该订单的详情.
 */
public class HomeActivity extends BaseTeaActivity {

    /**
     * 当前的首页实例, onCreate 时记下, onDestroy 时清掉. FlashActivity 只在它为 null 时打开首页.
     */
    public static Activity classAinstance;

    private TextView tv_tab_home;
    private TextView tv_tab_mine;
    /**
     * Fragment shown last; setFragment hides it before showing the next one. It is null until the
     * first setFragment call, and it is reset to null when the mine fragment is replaced.
     */
    private Fragment mCurrentFrgment;
    /**
     * 0 首页, 1 我的. 标签的点击和颜色都按这个顺序.
     */
    private BaseFragment[] fragments = new BaseFragment[]{new HomepageFragment(), new MineFragment()};
    /**
     * Index into fragments of the selected tab; initView shows this tab first.
     */
    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 首页不要标题栏
        super.onCreate(savedInstanceState, false);
        classAinstance = this;
        setContentView(R.layout.screen_home);
        initView();
        // Runs only on a fresh start: after a recreation the intent is the one already handled, so
        // calling showOrder again would reopen the same order detail.
        if (savedInstanceState == null) {
            showOrder(getIntent());
        }
    }

    /**
     * 以 singleTask/singleTop 启动时, 已有的首页从这里拿到新的 extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras instead of the launch intent.
        setIntent(intent);
        showOrder(intent);
    }

    public void initView() {
        tv_tab_home = (TextView) findViewById(R.id.tv_tab_home);
        tv_tab_mine = (TextView) findViewById(R.id.tv_tab_mine);
        tv_tab_home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                setFragment(0);
            }
        });
        tv_tab_mine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                setFragment(1);
            }
        });
        // Must run after both TextViews are found, because setFragment recolours them.
        setFragment(currentIndex);
    }

    /**
     * 隐藏当前的, 显示 index 那个; 管理器里已有同类名 tag 的就复用, 第一次才 add.
     */
    public void setFragment(int index) {
        currentIndex = index;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mCurrentFrgment != null) {
            ft.hide(mCurrentFrgment);
        }
        // After a recreation the fragment manager already holds restored fragments under the
        // class-name tag. Those are preferred over the fresh instances in the array; otherwise
        // each tab would be added a second time.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragments[index].getClass().getName());
        if (fragment == null) {
            fragment = fragments[index];
        }
        mCurrentFrgment = fragment;
        if (!fragment.isAdded()) {
            ft.add(R.id.home_content, fragment, fragment.getClass().getName());
        } else {
            ft.show(fragment);
        }
        // commitAllowingStateLoss lets a tab switch run even after state has been saved, at the
        // cost of losing the change if the activity is then recreated.
        ft.commitAllowingStateLoss();

        // The selected tab gets the accent colour and the other gets black; for example, index 1
        // colours only the second label.
        tv_tab_home.setTextColor(Color.parseColor(index == 0 ? "#e45b1f" : "#000000"));
        tv_tab_mine.setTextColor(Color.parseColor(index == 1 ? "#e45b1f" : "#000000"));
    }

    /**
     * SubmitOrderActivity(haveOtherOrder) 和 PayActivity(isPaySuccessfully) 带来的订单: 打开订单详情.
     */
    private void showOrder(Intent intent) {
        if (intent == null) {
            return;
        }
        OrderItemDetailBean orderItemDetailBean = intent.getParcelableExtra("orderItemDetailBean");
        // Nothing happens when the intent carries no order, which is the normal launch case; the
        // company extra is forwarded only if present.
        if (orderItemDetailBean != null) {
            CompanyDetailBean companyDetailBean = intent.getParcelableExtra("companyDetailBean");
            Intent detail = new Intent(this, OrderDetailActivity.class);
            detail.putExtra("orderItemDetailBean", orderItemDetailBean);
            if (companyDetailBean != null) {
                detail.putExtra("companyDetailBean", companyDetailBean);
            }
            startActivity(detail);
        }
    }

    /**
     * 片段自己发起的请求由 super 送回片段. 本页发起的(如 MineFragment 注销后 request 1 打开的登录页)
     * 交给"我的": 登录成功后换一个新的 MineFragment, 重新取余额.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Support fragments that start an activity put their index plus one in the upper 16 bits
        // of the request code. A zero upper half therefore means the activity itself made the
        // request; for example, request 1 gives 1 >> 16 = 0.
        boolean own = (requestCode >> 16) == 0;
        super.onActivityResult(requestCode, resultCode, data);
        if (!own) {
            return;
        }
        Fragment mine = getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
        if (mine == null) {
            return;
        }
        // The result is handed to the mine fragment directly, because super only routes
        // fragment-owned codes back to fragments.
        mine.onActivityResult(requestCode, resultCode, data);
        // After a successful login, the old mine fragment is removed synchronously and a new
        // instance goes into the array. If the old one was showing, clearing mCurrentFrgment stops
        // setFragment from hiding the removed fragment, and setFragment(1) adds the new one.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            getSupportFragmentManager().beginTransaction().remove(mine).commitNowAllowingStateLoss();
            fragments[1] = new MineFragment();
            if (mCurrentFrgment == mine) {
                mCurrentFrgment = null;
                setFragment(1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // 带 CLEAR_TOP 重建时旧实例可能晚于新实例销毁, 只清自己
        if (classAinstance == this) {
            classAinstance = null;
        }
        super.onDestroy();
    }

    /**
     * There is no title bar here, so the title and action-bar hooks stay empty.
     */
    @Override
    protected void setTitleFunc() {
    }

    @Override
    protected void setActionBarButtonFunc() {
    }

    @Override
    protected void actionBarButtonCallBack(int id, View v, Event e) {
    }

}
