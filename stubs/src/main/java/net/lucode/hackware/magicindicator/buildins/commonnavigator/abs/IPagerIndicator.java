/* Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator), which no
 * registry serves: the selection marker of a CommonNavigator. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    /**
     * Where the titles lie in the navigator, once laid out: each title's bounds, and the bounds of
     * its text inside it.
     */
    void onPositionDataProvide(List<Rect> titleBounds, List<Rect> textBounds);

    /** The pager shows page position moved positionOffset (0 to 1) towards the next one. */
    void onPageScrolled(int position, float positionOffset);
}
