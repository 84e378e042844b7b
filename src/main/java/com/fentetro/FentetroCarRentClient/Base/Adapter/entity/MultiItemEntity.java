/*
 * Contract for an item that reports which integer type it belongs to.
 */
package com.fentetro.FentetroCarRentClient.Base.Adapter.entity;

public interface MultiItemEntity {

    int getItemType();
}
