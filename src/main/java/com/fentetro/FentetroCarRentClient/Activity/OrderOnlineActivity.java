/*
 * Fragment that shows online orders in four tabs. Once the host activity is created, it finds the
 * tab strip and pager in the layout returned by bindLayout. It then builds a
 * MyFragmentPagerAdapter over four order-list fragments and their titles, and links the tabs to
 * the pager.
 */
package com.fentetro.FentetroCarRentClient.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.fentetro.FentetroCarRentClient.Adapter.MyFragmentPagerAdapter;
import com.fentetro.FentetroCarRentClient.Base.BaseFragment;
import com.fentetro.FentetroCarRentClient.Bean.CompanyDetailBean;
import com.fentetro.FentetroCarRentClient.Bean.OrderItemDetailBean;
import com.fentetro.FentetroCarRentClient.Fragment.OrderListFragment1;
import com.fentetro.FentetroCarRentClient.Fragment.OrderListFragment2;
import com.fentetro.FentetroCarRentClient.Fragment.OrderListFragment3;
import com.fentetro.FentetroCarRentClient.Fragment.OrderListFragment4;
import com.fentetro.FentetroCarRentClient.R;

/**
 * 线上订单
 */
public class OrderOnlineActivity extends BaseFragment {
    /**
     * Created along with this fragment. This array and titles each hold four entries in the same
     * order (awaiting payment, paid, renting, all) and are passed together to the pager adapter.
     */
    private Fragment[] fragments = {new OrderListFragment1()
            , new OrderListFragment2()
            , new OrderListFragment3()
            , new OrderListFragment4()};
    private String[] titles = {"待付款", "已付款", "租赁中", "全部"};
    private int orderStatu;
    private boolean haveOtherOrder;
    private OrderItemDetailBean orderItemDetailBean;
    private CompanyDetailBean companyDetailBean;
    private boolean isPaySuccessfully;
    private int orderId;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;

    @Override
    protected int bindLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    public void initView() {
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        setAdapter();
    }

    private void setAdapter() {
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        // The limit equals titles.length (4), more than the three neighbours any of the four pages
        // can have. Every tab page therefore stays alive once created while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(myFragmentPagerAdapter);
        // Links the tabs to the pager so tab taps and page swipes stay in step, with tab labels
        // taken from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
