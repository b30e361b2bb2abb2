/*
 * A three-level address tree for a picker: provinces hold cities, and cities hold regions, each
 * level with its own id and name. Only the province level implements IPickerViewData, and its
 * picker text is the province name. The nested classes are static, so they can be created without
 * an enclosing ProvinceBean instance.
 */
package com.project.base.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 省 → 市 → 区，供三级地址选择器使用
 */
public class ProvinceBean implements IPickerViewData {
    private int id;
    private String name;
    private List<CityListBean> cityList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    /**
     * 选择器第一列显示的文字
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityListBean {
        private int id;
        private String name;
        private List<RegionListBean> regionList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<RegionListBean> getRegionList() {
            return regionList;
        }

        public static class RegionListBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
