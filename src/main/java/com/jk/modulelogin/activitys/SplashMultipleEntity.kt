package com.jk.modulelogin.activitys

import com.chad.library.adapter.base.entity.MultiItemEntity

/** One guide page of WelcomeActivity; its type (0, 1, 2) picks the page layout in ViewPager2Adapter. */
class SplashMultipleEntity(override val itemType: Int) : MultiItemEntity
