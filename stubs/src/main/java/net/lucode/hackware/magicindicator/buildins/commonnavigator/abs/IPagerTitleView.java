/* Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator), which no
 * registry serves: a title in a CommonNavigator. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** While the pager scrolls from this page to the next; leavePercent goes 0 to 1. */
    void onLeave(int index, int totalCount, float leavePercent);

    /** While the pager scrolls from the previous page to this one; enterPercent goes 0 to 1. */
    void onEnter(int index, int totalCount, float enterPercent);
}
