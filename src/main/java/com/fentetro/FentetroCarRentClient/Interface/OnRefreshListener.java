/*
 * Callback that asks a screen to reload its list, given a type.
 */
package com.fentetro.FentetroCarRentClient.Interface;

public interface OnRefreshListener {
    public void onRefreshList(int type);
}
