/*
 * Feeds a ViewPager with ImageViews loaded by Glide, wrapping a list so that any page index maps
 * back to an item by remainder. Each page builds a fresh ImageView and destroyItem removes it, so
 * page views are not reused.
 */
package com.fentetro.FentetroCarRentClient.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 图片轮播: 页数很大, 第 position 页显示 imgList.get(position % size), 可以一直向两边滑动.
 * 列表项是图片地址; 其它列表项由子类 url() 取地址.
 */
public class MyPagerAdapter<T> extends PagerAdapter {
    private List<T> imgList;
    private Context context;

    public MyPagerAdapter(List<T> imgList, Context context) {
        this.imgList = imgList;
        this.context = context;
    }

    protected String url(T item) {
        // The default cast treats each item as a String address; any other item type needs url
        // overridden, or the cast fails.
        return (String) item;
    }

    @Override
    public int getCount() {
        // An empty or null list reports no pages, which also keeps instantiateItem from taking a
        // remainder by zero.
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
        // For example, with 3 images, page 7 shows image 7 % 3 = 1.
        Glide.with(context).load(url(imgList.get(position % imgList.size()))).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
