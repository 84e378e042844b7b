/*
 * Callbacks for a dragged RecyclerView item: one when dragging starts, one for each move from one
 * position to another, and one at the end.
 */
package com.fentetro.FentetroCarRentClient.Base.Adapter.listener;

import android.support.v7.widget.RecyclerView;

public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
