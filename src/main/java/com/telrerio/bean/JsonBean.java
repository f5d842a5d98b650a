package com.telrerio.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One province of the assets file province.json, a JSON array of
 * {"name":"山东省","cityList":[{"name":"青岛市","area":["市南区","市北区"]}]}. The picker shows the
 * province name through getPickerViewText.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityListBean> cityList;

    public List<CityListBean> getCityList() {
        return cityList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityListBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
