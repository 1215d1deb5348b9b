/*
 * A callback that asks for the next batch of items.
 */
package com.selvoro.videointromaker.AppDashboard;

public interface OnLoadMoreListener {
    void onLoadMore();
}
