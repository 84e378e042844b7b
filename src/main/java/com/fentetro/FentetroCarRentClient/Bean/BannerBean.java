/*
 * Home banner reply: the Code and Content from CodeContentBean plus a list with one
 * TopBannerListBean, holding a picture URL, per image.
 */
package com.fentetro.FentetroCarRentClient.Bean;

import java.util.List;

/**
 * 首页轮播图 (5425 应答).
 */
public class BannerBean extends CodeContentBean {

    private List<TopBannerListBean> TopBannerList;

    public List<TopBannerListBean> getTopBannerList() {
        return TopBannerList;
    }

    public void setTopBannerList(List<TopBannerListBean> TopBannerList) {
        this.TopBannerList = TopBannerList;
    }

    public static class TopBannerListBean {

        private String PicURL;

        public String getPicURL() {
            return PicURL;
        }

        public void setPicURL(String PicURL) {
            this.PicURL = PicURL;
        }
    }
}
