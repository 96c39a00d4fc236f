/*
 * Suspending calls for the landing feed, a match's feed and tabs, single feed items fetched by id
 * or by URL, and tab details.
 */
package io.vole.sportz.data.repository

import io.vole.sportz.domain.model.FeedInsert
import io.vole.sportz.domain.model.Tab
import io.vole.sportz.domain.model.TempInsert
import io.vole.sportz.presentation.util.Response

import java.util.ArrayList

interface FeedRepository {
    /**
     * Only this call wraps its result in Response.
     */
    suspend fun getFeedLanding(): Response<ArrayList<FeedInsert>?>
    suspend fun getMatchDetailFeed(matchId: String) : ArrayList<FeedInsert>?
    suspend fun getFeedItemById(id: String) : TempInsert?
    suspend fun getFeedItemByIdByUrl(url: String) : TempInsert?
    suspend fun getMatchDetailTabs(matchId: String) : ArrayList<Tab>?
    suspend fun getTabDetail(url: String): Any?
}
