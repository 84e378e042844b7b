package com.fentetro.FentetroCarRentClient.Bean;

import android.os.Parcelable;

/**
 * Adds nothing of its own, so its parcel methods come from CodeContentBean.
 */
public class ReturnMoneyBean extends CodeContentBean implements Parcelable {
}
