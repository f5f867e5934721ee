package com.garneno.kingpharmacist.models

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

/** One page of the health page's team banner; [xBannerUrl] holds what the page shows of the team. */
class HealthTeamEntity(val xBannerUrl: TeamBanner) {
    /** The team id, avatar, its service id, name, hospital, IM team id and the name shown after the hospital. */
    data class TeamBanner(
        val teamId: String?,
        val teamAvatar: String?,
        val serviceId: String?,
        val teamName: String?,
        val hospitalName: String?,
        val imTeamId: String?,
        val hrName: String?
    )

    companion object {
        @JvmStatic
        fun getTeamList(entities: List<TeamServerEntity>?): List<HealthTeamEntity> = entities.orEmpty().map {
            HealthTeamEntity(TeamBanner(it.teamId, it.teamAvatar, it.teamId, it.teamName, it.hospitalName, it.imTeamId, it.hrName))
        }

        /** The team chat's newest message, "" when none is stored. */
        @JvmStatic
        fun getImMessage(imTeamId: String?): String =
            NIMClient.getService(MsgService::class.java).queryLastMessage(imTeamId, SessionTypeEnum.Team)?.content ?: ""

        /** The team chat's unread messages. */
        @JvmStatic
        fun getImUnreadCount(imTeamId: String?): Int =
            NIMClient.getService(MsgService::class.java).queryRecentContact(imTeamId, SessionTypeEnum.Team)?.unreadCount ?: 0
    }
}
