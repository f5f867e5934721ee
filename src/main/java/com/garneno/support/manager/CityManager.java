/*
 * Singleton for city data. The selected City and the AdCode live only in memory, the city ID and
 * name are read and written through SettingsManager, and the service-city list is cached both in
 * memory and in the file server_city. setCityId needs setAdCode to have been called with the same
 * value first.
 */
package com.garneno.support.manager;

import com.garneno.support.http.api.address_api.City;
import com.garneno.support.location.LocationUtils;
import com.garneno.support.utils.FileIOUtils;

import java.io.IOException;
import java.util.List;

/**
 * 城市信息管理类
 */
public class CityManager {

    private final static CityManager instance = new CityManager();
    private final static String cityCacheFileName = "server_city";

    private City city;

    private List<City> cityList;

    private long AdCode;

    public static CityManager getInstance()
    {
        return instance;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public City getCity() {
        return city;
    }

    public long getCityId() {
        return SettingsManager.getInstance().cityId();
    }

    public long getAdCode() {
        return AdCode;
    }

    public void setAdCode(long adCode) {
      this.AdCode = adCode;
    }


    /**
     * 区县编码与当前AdCode一致时，查询并保存对应的城市ID
     */
    public void setCityId(final long cityId) {

        // Example: after setAdCode(440305), setCityId(440305) passes both checks and asks
        // LocationUtils for the city ID; values of 99999 or less, or values that differ from
        // AdCode, are ignored. The stored ID is the callback's own cityId, which shadows the
        // parameter, and it arrives asynchronously.
        if (cityId>99999&&cityId==AdCode){
            LocationUtils.getCityId(cityId+"", new LocationUtils.GetCityId() {
                @Override
                public void getCityIdSuccess(long cityId) {
                    SettingsManager.getInstance().setCityId(cityId);
                }
            });
        }
    }

    public String getCityName() {
        return SettingsManager.getInstance().cityName();
    }

    public void setCityName(String cityName) {
        SettingsManager.getInstance().setCityName(cityName);
    }

    /**
     * 判断缓存或者内存中是否有城市列表
     */
    public boolean hasCityList() {
        // Loads the list from the cache file only when memory is empty; a null, empty or
        // unreadable file counts as no list.
        if (cityList == null || cityList.size() <= 0) {
            try {
                cityList = (List<City>) FileIOUtils.readListObject(cityCacheFileName);
                if (cityList == null || cityList.size() <= 0)
                {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (cityList == null || cityList.size() <= 0)
                {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isServerCityByName(String cityName)
    {
        if (hasCityList()) {
            for (City city : cityList) {
                // cityName must be non-null whenever a list exists, and matching is exact.
                if (cityName.equals(city.getCityName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 保存服务城市列表
     */
    public void setCityList(List<City> cityList) {
        // Memory is updated even if the file write fails, and the error is only printed.
        this.cityList = cityList;
        try {
            FileIOUtils.saveListObject(cityList, cityCacheFileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
