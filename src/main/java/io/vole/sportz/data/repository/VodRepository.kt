/*
 * Declares the suspend contract for fetching video-on-demand landing rows, single items, static
 * video objects and paged moment feeds, so callers depend on this interface rather than on a
 * concrete source.
 */
package io.vole.sportz.data.repository

import io.vole.sportz.domain.enums.MomentFeedTabType
import io.vole.sportz.domain.model.TempInsert
import io.vole.sportz.domain.model.vod.StaticVideoObject
import io.vole.sportz.domain.model.vod.VodInsert
import io.vole.sportz.domain.model.vod.VodMoment
import io.vole.sportz.domain.model.vod.VodMomentListResponse
import io.vole.sportz.presentation.util.Response
import java.util.ArrayList
import java.util.HashMap

interface VodRepository {
    /**
     * The two landing calls wrap their list in the app's Response type, while every other method
     * returns a nullable value instead.
     */
    suspend fun getVodLanding(): Response<ArrayList<VodInsert>>
    suspend fun getMatchVodLanding(matchId: String): ArrayList<VodInsert>?
    suspend fun getVodRelatedLanding(): Response<ArrayList<VodInsert>>
    /**
     * referenceId defaults to null, so callers may pass only the id.
     */
    suspend fun getVodItemById(id: String, referenceId: String? = null): TempInsert?
    suspend fun getVodItemByUrl(url: String): TempInsert?
    suspend fun getStaticVideoObject(videoId: String): StaticVideoObject?
    suspend fun getMomentFeed(nextPageRef: String): VodMomentListResponse?
    suspend fun getMomentAndFeed(momentId: String): List<VodMoment>?
    suspend fun getMomentTag(tag: String): VodMomentListResponse?
    suspend fun getMomentsList(body: HashMap<String, List<String>>): VodMomentListResponse?
    suspend fun getMomentFeedWithSelectedTab(
        nextPageRef: String,
        selectedTab: MomentFeedTabType,
        id: String?
    ): VodMomentListResponse?
}
