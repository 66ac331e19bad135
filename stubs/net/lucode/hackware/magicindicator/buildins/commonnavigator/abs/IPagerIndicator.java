// Stands for MagicIndicator's IPagerIndicator (JitPack only): the line under the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * The library's onPageSelected takes just the position; title bounds come from
 * onPositionDataProvide.
 */
public interface IPagerIndicator {
    /** Moves to the tab at position (its bounds among the title views). */
    void onPageSelected(int position, List<View> titleViews);
}
