/*
 * Middle level of the area tree: a city with its districts. Its position in the province's list
 * matches its row on the picker's second wheel.
 */
package com.dalnovex.www.shop.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 城市，带下属区县
 */

public class AreasJsonCityBean implements IPickerViewData {

    private int id;
    private String locationName;
    /**
     * Copied into a new list for each city to form the third wheel. A district's id becomes the
     * freight locationID.
     */
    private List<AreasJsonAreaBean> regions;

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

    public List<AreasJsonAreaBean> getRegions() {
        return regions;
    }

    public void setRegions(List<AreasJsonAreaBean> regions) {
        this.regions = regions;
    }

    /**
     * The options picker shows each entry by its name.
     */
    @Override
    public String getPickerViewText() {
        return locationName;
    }
}
