// Stand-in for the SmartRefreshLayout 1.0 library's RefreshLayout interface: what a listener
// is handed to end its own state.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends the load-more state after delayed milliseconds. */
    void finishLoadmore(int delayed);
}
