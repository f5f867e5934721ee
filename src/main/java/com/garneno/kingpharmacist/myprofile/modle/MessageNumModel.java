/*
 * Response whose payload is a single Integer, returned by getMessageNum.
 */
package com.garneno.kingpharmacist.myprofile.modle;

import com.garneno.constantresmodule.constants.BaseModel;

public class MessageNumModel extends BaseModel<Integer> {
}
