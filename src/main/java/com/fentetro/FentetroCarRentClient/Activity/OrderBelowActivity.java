/*
 * Despite its name, this is a fragment. It shows three child order lists in a ViewPager, with a
 * TabLayout labelled from titles. The lists live in the child fragment manager, which lets
 * BaseFragment.onActivityResult reach every sibling list through getParentFragment and refresh
 * them together.
 */
package com.fentetro.FentetroCarRentClient.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.fentetro.FentetroCarRentClient.Adapter.MyFragmentPagerAdapter;
import com.fentetro.FentetroCarRentClient.Base.BaseFragment;
import com.fentetro.FentetroCarRentClient.Fragment.OrderBelowFragment1;
import com.fentetro.FentetroCarRentClient.Fragment.OrderBelowFragment2;
import com.fentetro.FentetroCarRentClient.Fragment.OrderBelowFragment3;
import com.fentetro.FentetroCarRentClient.R;

/**
 * 线下(门店)订单
 */
public class OrderBelowActivity extends BaseFragment {
    /**
     * fragments[i] 配 titles[i]: GroupDM 3 租赁中, 4 已完成, 10 全部.
     */
    private Fragment[] fragments = {new OrderBelowFragment1()
            , new OrderBelowFragment2()
            , new OrderBelowFragment3()};
    /**
     * Same length and order as fragments; the adapter reads titles[position] for each tab.
     */
    private String[] titles = {"租赁中", "已完成", "全部"};
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;

    @Override
    protected int bindLayout() {
        return R.layout.screen_order_below;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    public void initView() {
        // view is filled by BaseFragment.onCreateView, so initView must run after it, which is why
        // it is called from onActivityCreated.
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        // Keeping all three pages alive means switching tabs neither rebuilds a list nor drops its
        // loaded pages.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(myFragmentPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
