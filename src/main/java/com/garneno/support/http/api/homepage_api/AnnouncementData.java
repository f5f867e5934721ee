package com.garneno.support.http.api.homepage_api;

import com.garneno.support.constants.BaseModel;

import java.util.List;

/**
 * * **************************************************************
 * * Main function: 首页公告
 * * **************************************************************
 */
public class AnnouncementData extends BaseModel<List<AnnouncementModle>> {

}
