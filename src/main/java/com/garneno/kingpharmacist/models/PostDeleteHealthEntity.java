/*
 * Turns health-record items into delete data by gathering the ids of items whose isSelect is true,
 * in input order.
 */
package com.garneno.kingpharmacist.models;

import com.teldanix.lib.utils.NotNull;

import java.util.ArrayList;
import java.util.List;

public class PostDeleteHealthEntity {

    public String patientId;
    public List<Integer> trackCheckRecordIds;

    public PostDeleteHealthEntity(String patientId, List<Integer> trackCheckRecordIds) {
        this.patientId = patientId;
        this.trackCheckRecordIds = trackCheckRecordIds;
    }

    /**
     * Leaves patientId null.
     */
    public PostDeleteHealthEntity(List<Integer> trackCheckRecordIds) {
        this.trackCheckRecordIds = trackCheckRecordIds;
    }

    /**
     * If NotNull.isNotNull rejects selectItem, the loop is skipped and the list is empty; items
     * with ids 3, 4 and 5 where only 3 and 5 are selected give [3, 5].
     */
    public static PostDeleteHealthEntity getDeleteHealthData(String patientId, List<TrackCheckValuesEntity> selectItem) {
        ArrayList<Integer> arrayList = new ArrayList<>();
        if (NotNull.isNotNull(selectItem)) {
            for (TrackCheckValuesEntity entities : selectItem) {
                if (entities.isSelect) {
                    arrayList.add(entities.getId());
                }
            }
        }
        return new PostDeleteHealthEntity(patientId, arrayList);
    }

    /**
     * Iterates without a null check, so selectItem must not be null.
     */
    public static Integer[] getDeleteStepData(List<TrackCheckValuesEntity> selectItem) {
        List<Integer> data = new ArrayList<>();
        for (TrackCheckValuesEntity item : selectItem) {
            if (item.isSelect) {
                data.add(item.getId());
            }
        }
        return data.toArray(new Integer[data.size()]);
    }

}
