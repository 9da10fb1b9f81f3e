package com.yu.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills one banner page: createView first, then onBind with that page's item.
 */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
