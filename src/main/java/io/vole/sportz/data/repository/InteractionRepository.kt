/*
 * Declares the suspend calls for actions on one interactable, keyed by iKey: reading its
 * interaction info, liking, bookmarking, commenting, and counting views, shares, plays and
 * campaign events. Reads return nullable models and toggles return Boolean, while the counting
 * calls return nothing, so callers get no outcome from them.
 */
package io.vole.sportz.data.repository

import io.vole.sportz.domain.model.Comment
import io.vole.sportz.domain.model.GetBookmarkedIdsResponse
import io.vole.sportz.domain.model.GetCommentsResponse
import io.vole.sportz.domain.model.IInfo

import java.util.HashMap

interface InteractionRepository {
    suspend fun getIInfo(iKey: String): IInfo?
    suspend fun getAllIInfo(iKeyList: HashMap<String, List<String>>): List<IInfo>?
    suspend fun sendILike(iKey: String): Boolean
    suspend fun sendIUnLike(iKey: String): Boolean
    /**
     * Unlike sendView, this returns the updated info.
     */
    suspend fun getView(iKey: String): IInfo?
    suspend fun sendShare(iKey: String)
    suspend fun sendVoiceNotePlay(iKey: String)
    suspend fun sendCampaignClick(iKey: String)
    suspend fun sendCampaignView(iKey: String)
    suspend fun sendView(iKey: String)
    suspend fun sendClick(iKey: String)
    suspend fun sendLike(iKey: String): Boolean
    suspend fun sendUnLike(iKey: String): Boolean
    suspend fun sendBookmark(iKey: String): Boolean
    suspend fun removeBookmark(iKey: String): Boolean
    /**
     * Pages by a reference string, whereas getVoiceNotes pages by number.
     */
    suspend fun getBookmarkedShorts(nextPageRef: String): GetBookmarkedIdsResponse?
    suspend fun sendComment(iKey: String, comment: HashMap<String, String>): Comment?
    suspend fun getComments(iKey: String, nextPageRef: String): GetCommentsResponse?
    suspend fun getComment(iKey: String, limit: String): GetCommentsResponse?
    suspend fun deleteComment(id: String)
    suspend fun sendVoiceNoteTranscriptionRead(iKey: String)
}
