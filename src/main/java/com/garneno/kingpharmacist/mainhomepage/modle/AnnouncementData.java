package com.garneno.kingpharmacist.mainhomepage.modle;

import com.garneno.constantresmodule.constants.BaseModel;

import java.util.List;

/**
 * 公告
 */

public class AnnouncementData extends BaseModel<List<AnnouncementModle>> {
}
