// Stand-in for the SmartRefreshLayout 1.0 library's OnLoadmoreListener.
package com.scwang.smartrefresh.layout.api;

public interface OnLoadmoreListener {
    /** Called when the user drags up at the end of the content. */
    void onLoadmore(RefreshLayout refreshlayout);
}
