/*
 * Contract for an item that can be expanded to show its list of sub items.
 */
package com.fentetro.FentetroCarRentClient.Base.Adapter.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    int getLevel();

    List<T> getSubItems();
}
