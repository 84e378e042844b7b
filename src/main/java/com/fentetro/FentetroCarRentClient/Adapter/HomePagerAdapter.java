/*
 * Banner carousel that reuses the looping image pager, taking each image address from the banner
 * item's picture URL.
 */
package com.fentetro.FentetroCarRentClient.Adapter;

import android.content.Context;

import com.fentetro.FentetroCarRentClient.Bean.BannerBean;

import java.util.List;

/**
 * 首页轮播图
 */
public class HomePagerAdapter extends MyPagerAdapter<BannerBean.TopBannerListBean> {

    public HomePagerAdapter(List<BannerBean.TopBannerListBean> imgList, Context context) {
        super(imgList, context);
    }

    /**
     * Called by MyPagerAdapter.instantiateItem for every page built.
     */
    @Override
    protected String url(BannerBean.TopBannerListBean item) {
        return item.getPicURL();
    }
}
