// Stand-in for the MagicIndicator library's IPagerIndicator: a View drawn under the titles that
// marks the selected one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    /** title is the selected title view; it lies in the same coordinates as the indicator. */
    void onPageSelected(View title);
}
