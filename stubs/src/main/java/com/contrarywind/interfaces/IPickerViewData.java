/* Stand-in for Android-PickerView's IPickerViewData (com.contrarywind.interfaces), which no
 * registry serves: an option that gives the picker its own label; other options show toString(). */
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
