/*
 * Builds shield requests that hide either a piece of content or a user; getShieldList turns shield
 * entries into these requests, always setting shieldStatus to 1.
 */
package com.garneno.kingpharmacist.models;

import java.util.ArrayList;
import java.util.List;

public class AddShieldEntity {
    public String userId ;
    public Integer userType ;
    public String contentId ;
    public Integer contentType ;
    public Integer shieldStatus ;

    /**
     * Content form: userId and userType stay null; the (String, int) order is what selects this
     * overload over the user one.
     */
    public AddShieldEntity (String contentId,int contentType){
        this.contentId = contentId ;
        this.contentType = contentType ;
        this.shieldStatus = 1 ;
    }
    /**
     * User form: contentId and contentType stay null.
     */
    public AddShieldEntity (int userType,String userId){
        this.shieldStatus = 1 ;
        this.userId = userId ;
        this.userType = userType ;
    }

    /**
     * Maps each entry by shieldType: 1 puts entity.id into contentId with its contentType, any
     * other value puts it into userId with its userType; an empty list gives an empty list and a
     * null list throws.
     */
    public static List<AddShieldEntity> getShieldList(List<ShieldEntity> dataList){
        List<AddShieldEntity> list = new ArrayList<>() ;
        for (ShieldEntity entity : dataList) {
            if(entity.shieldType == 1){
                AddShieldEntity addShieldEntity = new AddShieldEntity(entity.id , entity.contentType) ;
                list.add(addShieldEntity) ;
            } else {
                AddShieldEntity addShieldEntity = new AddShieldEntity(entity.userType,entity.id) ;
                list.add(addShieldEntity) ;
            }
        }
        return list ;
    }
}
