/*
 * Holds a total count and a list of id and name entries on top of CodeContentBean, and makes both
 * the outer class and its nested entry class Parcelable. The outer class writes the parent's data,
 * then the count, then the list. Each entry writes its id and then its name. On the way back the
 * list is filled using the entry class's loader so each element can be recreated.
 */
package com.fentetro.FentetroCarRentClient.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CarConfigureBean extends CodeContentBean implements Parcelable {
    //"TotalCount":总条数
    private int TotalCount;
    private List<AnnexListBean> AnnexList;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public List<AnnexListBean> getAnnexList() {
        return AnnexList;
    }

    public void setAnnexList(List<AnnexListBean> AnnexList) {
        this.AnnexList = AnnexList;
    }

    /**
     * One id and name entry of the list, parcelled as an int followed by a string.
     */
    public static class AnnexListBean implements Parcelable {
        /**
         * Id : 3
         * Name : GPS全球定位系统
         */

        private int Id;
        private String Name;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Id comes first, then Name; the Parcel constructor reads them in this same order.
            dest.writeInt(this.Id);
            dest.writeString(this.Name);
        }

        public AnnexListBean() {
        }

        protected AnnexListBean(Parcel in) {
            this.Id = in.readInt();
            this.Name = in.readString();
        }

        public static final Creator<AnnexListBean> CREATOR = new Creator<AnnexListBean>() {
            @Override
            public AnnexListBean createFromParcel(Parcel source) {
                return new AnnexListBean(source);
            }

            @Override
            public AnnexListBean[] newArray(int size) {
                return new AnnexListBean[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.TotalCount);
        // writeList writes each element together with its type, which works here because each
        // element is a Parcelable AnnexListBean.
        dest.writeList(this.AnnexList);
    }

    public CarConfigureBean() {
    }

    protected CarConfigureBean(Parcel in) {
        super(in);
        this.TotalCount = in.readInt();
        // A fresh ArrayList is assigned before reading, so AnnexList is not null after
        // unparcelling.
        this.AnnexList = new ArrayList<AnnexListBean>();
        // The class loader of AnnexListBean lets Parcel find that class and its CREATOR to
        // recreate each element.
        in.readList(this.AnnexList, AnnexListBean.class.getClassLoader());
    }

    /**
     * Rebuilds the outer bean through its protected Parcel constructor; newArray only allocates
     * the array.
     */
    public static final Parcelable.Creator<CarConfigureBean> CREATOR = new Parcelable.Creator<CarConfigureBean>() {
        @Override
        public CarConfigureBean createFromParcel(Parcel source) {
            return new CarConfigureBean(source);
        }

        @Override
        public CarConfigureBean[] newArray(int size) {
            return new CarConfigureBean[size];
        }
    };
}
