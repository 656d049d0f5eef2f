package com.dalnovex.www.shop.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 区县，其 id 即运费的 locationID
 */

public class AreasJsonAreaBean implements IPickerViewData {

    private int id;
    private String locationName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    /**
     * The options picker shows each entry by its name.
     */
    @Override
    public String getPickerViewText() {
        return locationName;
    }
}
