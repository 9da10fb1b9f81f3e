// Stand-in for the ZLoading library's Z_TYPE: the loading animation to show.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    STAR_LOADING
}
