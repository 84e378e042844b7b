/*
 * Holds a count and a list of brand entries, each with an id, a name and a defBg flag, and moves
 * them through an Android Parcel. The outer bean writes the CodeContentBean state, then
 * TotalCount, then the entries as a typed list. Reading calls super(in) first and rebuilds the
 * entries with HotBrandListBean.CREATOR in the same order.
 */
package com.fentetro.FentetroCarRentClient.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SortBrandBean extends CodeContentBean implements Parcelable {

    private int TotalCount;
    private List<HotBrandListBean> HotBrandList;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public List<HotBrandListBean> getHotBrandList() {
        return HotBrandList;
    }

    public void setHotBrandList(List<HotBrandListBean> HotBrandList) {
        this.HotBrandList = HotBrandList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.TotalCount);
        // writeTypedList stores no class names, so the reader must know the element type;
        // createTypedArrayList supplies it through HotBrandListBean.CREATOR.
        dest.writeTypedList(this.HotBrandList);
    }

    public SortBrandBean() {
    }

    protected SortBrandBean(Parcel in) {
        super(in);
        this.TotalCount = in.readInt();
        // No class loader is needed here, unlike readList, because the creator is passed in
        // directly.
        this.HotBrandList = in.createTypedArrayList(HotBrandListBean.CREATOR);
    }

    public static final Parcelable.Creator<SortBrandBean> CREATOR = new Parcelable.Creator<SortBrandBean>() {
        @Override
        public SortBrandBean createFromParcel(Parcel source) {
            return new SortBrandBean(source);
        }

        @Override
        public SortBrandBean[] newArray(int size) {
            return new SortBrandBean[size];
        }
    };

    public static class HotBrandListBean implements Parcelable {

        private String Id;
        private String Name;
        /**
         * Starts false and is carried through the parcel as well, so a flag set before writing
         * survives the trip.
         */
        private boolean defBg = false;

        public HotBrandListBean() {
        }

        protected HotBrandListBean(Parcel in) {
            this.Id = in.readString();
            this.Name = in.readString();
            // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
            this.defBg = in.readByte() != 0;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public boolean isDefBg() {
            return defBg;
        }

        public void setDefBg(boolean defBg) {
            this.defBg = defBg;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Id);
            dest.writeString(this.Name);
            // Parcel has no boolean write here, so the flag goes out as one byte: true becomes 1,
            // false 0.
            dest.writeByte(this.defBg ? (byte) 1 : (byte) 0);
        }

        /**
         * Passed directly to createTypedArrayList by the outer bean, and also found by name when
         * an entry is unmarshalled on its own.
         */
        public static final Parcelable.Creator<HotBrandListBean> CREATOR = new Parcelable.Creator<HotBrandListBean>() {
            @Override
            public HotBrandListBean createFromParcel(Parcel source) {
                return new HotBrandListBean(source);
            }

            @Override
            public HotBrandListBean[] newArray(int size) {
                return new HotBrandListBean[size];
            }
        };
    }
}
