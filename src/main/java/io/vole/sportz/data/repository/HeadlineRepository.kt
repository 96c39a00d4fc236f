/*
 * Suspending calls that fetch one headline with its shorts, voice notes and videos, and page
 * through headlines with or without a tag. Others read a headline's votes and post a choice on a
 * vote.
 */
package io.vole.sportz.data.repository

import io.vole.sportz.domain.model.Headline
import io.vole.sportz.domain.model.HeadlineResponse
import io.vole.sportz.domain.model.PostVoteChoiceResponse
import io.vole.sportz.domain.model.Votes
import io.vole.sportz.domain.model.tabs.VoiceNoteTab
import io.vole.sportz.domain.model.vod.StaticVideoObject
import io.vole.sportz.domain.model.vod.VodMoment

import java.util.ArrayList

interface HeadlineRepository {
    /**
     * Every lookup keyed by a headline id accepts a null id, except getVoteHeadline.
     */
    suspend fun getHeadline(headlineId: String?) : HeadlineResponse?
    suspend fun getHeadlineShorts(headlineId: String?):ArrayList<VodMoment>?
    suspend fun getHeadlines(page: Int): Headline?
    suspend fun getHeadlinesWithTag(page: Int, tag: String): Headline?
    suspend fun getHeadlineVoiceNotes(headlineId: String?): ArrayList<VoiceNoteTab>?
    suspend fun getHeadlinesVideos(headlineId: String?): StaticVideoObject?
    suspend fun getVoteHeadline(headlineId: String): List<Votes>?
    suspend fun postVoteChoice(voteId: String, choiceId: String): PostVoteChoiceResponse?
}
