/*
 * Selectable health data item holding a value and its name; new items start unselected.
 */
package com.garneno.kingpharmacist.models;

import java.util.ArrayList;
import java.util.List;

public class BatchHealthDataEntity {
    public String data ;
    public String dataName ;
    public boolean isSelect ;

    public BatchHealthDataEntity(String data,String dataName){
        this.dataName = dataName ;
        this.data = data ;
        this.isSelect = false ;
    }

    /**
     * Shallow copy: the new list holds the same item objects, so changing isSelect through either
     * list shows in both; a null list throws.
     */
    public static List<BatchHealthDataEntity> getHealthData(List<BatchHealthDataEntity> dataList){
        List<BatchHealthDataEntity> list = new ArrayList<>();
        for (BatchHealthDataEntity entity : dataList) {
            list.add(entity) ;
        }
        return list ;
    }
}
