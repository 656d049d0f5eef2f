/*
 * Top level of the area tree. Each province lists its cities, and each city lists its districts.
 * AgentPayActivity flattens this tree into three picker wheels, position for position.
 */
package com.dalnovex.www.shop.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 省份，带下属城市
 */

public class AreasJsonBean implements IPickerViewData {

    private int id;
    private String locationName;
    /**
     * The order of this list fixes the order of the second wheel for this province.
     */
    private List<AreasJsonCityBean> cities;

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

    public List<AreasJsonCityBean> getCities() {
        return cities;
    }

    public void setCities(List<AreasJsonCityBean> cities) {
        this.cities = cities;
    }

    /**
     * The options picker shows each entry by its name.
     */
    @Override
    public String getPickerViewText() {
        return locationName;
    }
}
