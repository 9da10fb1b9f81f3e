// Stand-in for the SmartRefreshLayout 1.0 library's OnRefreshListener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /** Called when the user drags down at the top of the content. */
    void onRefresh(RefreshLayout refreshlayout);
}
