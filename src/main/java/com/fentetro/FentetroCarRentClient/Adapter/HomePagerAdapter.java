package com.fentetro.FentetroCarRentClient.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fentetro.FentetroCarRentClient.Bean.BannerBean;

import java.util.List;

/**
 * 首页轮播图: 页数很大, 第 position 页显示 imgList.get(position % size), 可以一直向两边滑动.
 */
public class HomePagerAdapter extends PagerAdapter {
    private List<BannerBean.TopBannerListBean> imgList;
    private Context context;

    public HomePagerAdapter(List<BannerBean.TopBannerListBean> imgList, Context context) {
        this.imgList = imgList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return imgList == null || imgList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(imgList.get(position % imgList.size()).getPicURL()).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
