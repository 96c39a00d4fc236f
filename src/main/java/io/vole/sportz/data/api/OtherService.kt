/*
 * Retrofit interface of suspend endpoints for two hosts. The interactions API handles info,
 * comments, likes, bookmarks and view, click, share and read events, and the VOD API handles
 * feeds, moments and video objects. Every method sends client_version and client_language headers.
 * Methods returning Response let the caller inspect the status and body. Methods without a return
 * value make Retrofit throw HttpException on a non-2xx status.
 */
package io.vole.sportz.data.api

import io.vole.sportz.domain.model.Comment
import io.vole.sportz.domain.model.GetBookmarkedIdsResponse
import io.vole.sportz.domain.model.GetCommentsResponse
import io.vole.sportz.domain.model.IInfo
import io.vole.sportz.domain.model.TempInsert
import io.vole.sportz.domain.model.vod.StaticVideoObject
import io.vole.sportz.domain.model.vod.VodLandingResponse
import io.vole.sportz.domain.model.vod.VodMomentListResponse
import java.util.HashMap
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Keeps wildcards such as List<? extends String> out of the generated Java signatures, so
 * Retrofit's converters see the plain parameterized body types.
 */
@JvmSuppressWildcards
interface OtherService  {

    /**
     * Absolute URLs in these annotations override any base URL set on the Retrofit instance. This
     * overload fetches the info for one key.
     */
    @GET("https://api.service.example/interactions-api/v1/interactables/{iKey}/info")
    suspend fun getIInfo(@Header("client_version") clientVersion:String,
                         @Header("client_language") clientLanguage:String,
                         @Path("iKey") iKey: String,
    ): Response<IInfo>

    /**
     * Overload of the single-key call that POSTs a map of string to key list, serialized as a JSON
     * object, and gets back one IInfo per entry the server returns.
     */
    @POST("https://api.service.example/interactions-api/v1/interactables/info/by/iKeys")
    suspend fun getIInfo(@Header("client_version") clientVersion:String,
                         @Header("client_language") clientLanguage:String,
                         @Body iKeys: HashMap<String, List<String>>
    ): Response<List<IInfo>>

    /**
     * Shares its path with getComments; this variant sends a limit query, passed as text exactly
     * as given.
     */
    @GET("https://api.service.example/interactions-api/v1/interactables/{iKey}/comments")
    suspend fun getComment(
        @Header("client_version") clientVersion: String,
        @Header("client_language") clientLanguage: String,
        @Path("iKey") iKey: String,
        @Query("limit") limit:String,
    ): Response<GetCommentsResponse>


    /**
     * Same endpoint as getComment, but it pages with a pageRef query and does not send a limit.
     */
    @GET("https://api.service.example/interactions-api/v1/interactables/{iKey}/comments")
    suspend fun getComments(
        @Header("client_version") clientVersion: String,
        @Header("client_language") clientLanguage: String,
        @Path("iKey") iKey: String,
        @Query("pageRef") pageRef: String
    ): Response<GetCommentsResponse>

    /**
     * Nothing is returned, so a failed deletion is reported only by the thrown HttpException.
     */
    @DELETE("https://api.service.example/interactions-api/v1/comments/{id}")
    suspend fun deleteComment(
        @Header("client_version") clientVersion: String,
        @Header("client_language") clientLanguage: String,
        @Path("id") id: String,
    )

    /**
     * The map is sent as a flat JSON object of string fields, and the created Comment comes back
     * in the response body.
     */
    @POST("https://api.service.example/interactions-api/v1/interactables/{iKey}/comments")
    suspend fun sendComment(
        @Header("client_version") clientVersion: String,
        @Header("client_language") clientLanguage: String,
        @Path("iKey") iKey: String,
        @Body comment: HashMap<String, String>,
    ): Response<Comment>

    @POST("https://api.service.example/interactions-api/v1/interactables/{iKey}/like")
    suspend fun sendILike(
        @Header("client_version") clientVersion: String,
        @Header("client_language") clientLanguage: String,
        @Path("iKey") iKey: String,
    ): Response<Boolean>

    @POST("https://api.service.example/interactions-api/v1/interactables/{iKey}/unlike")
    suspend fun sendIUnLike(
        @Header("client_version") clientVersion: String,
        @Header("client_language") clientLanguage: String,
        @Path("iKey") iKey: String,
    ): Response<Boolean>

    /**
     * Share, view, click and read events return Unit, so the caller gets no body, only completion
     * or an exception.
     */
    @POST("https://api.service.example/interactions-api/v1/interactables/{iKey}/forward")
    suspend fun sendShare(@Header("client_version") clientVersion:String,
                          @Header("client_language") clientLanguage:String,
                          @Path("iKey") iKey: String)

    @POST("https://api.service.example/interactions-api/v1/interactables/{iKey}/view")
    suspend fun sendView(@Header("client_version") clientVersion:String,
                         @Header("client_language") clientLanguage:String,
                         @Path("iKey") iKey: String)

    @POST("https://api.service.example/interactions-api/v1/interactables/{iKey}/click")
    suspend fun sendClick(@Header("client_version") clientVersion:String,
                         @Header("client_language") clientLanguage:String,
                         @Path("iKey") iKey: String)

    /**
     * Sends the same request as sendView, to the same path with the same headers; only the method
     * name differs.
     */
    @POST("https://api.service.example/interactions-api/v1/interactables/{iKey}/view")
    suspend fun sendCampaignView(@Header("client_version") clientVersion:String,
                         @Header("client_language") clientLanguage:String,
                         @Path("iKey") iKey: String)

    /**
     * Sends the same request as sendClick to the same path.
     */
    @POST("https://api.service.example/interactions-api/v1/interactables/{iKey}/click")
    suspend fun sendCampaignClick(@Header("client_version") clientVersion:String,
                          @Header("client_language") clientLanguage:String,
                          @Path("iKey") iKey: String)

    @POST("https://api.service.example/interactions-api/v1/interactables/{iKey}/read")
    suspend fun sendRead(@Header("client_version") clientVersion:String,
                         @Header("client_language") clientLanguage:String,
                         @Path("iKey") iKey: String)

    /**
     * Bookmark and removeBookmark both decode the response body as a Boolean.
     */
    @POST("https://api.service.example/interactions-api/v1/interactables/{iKey}/bookmark")
    suspend fun sendBookmark(@Header("client_version") clientVersion:String,
                             @Header("client_language") clientLanguage:String,
                             @Path("iKey") iKey: String): Response<Boolean>

    @POST("https://api.service.example/interactions-api/v1/interactables/{iKey}/removeBookmark")
    suspend fun removeBookmark(@Header("client_version") clientVersion:String,
                               @Header("client_language") clientLanguage:String,
                               @Path("iKey") iKey: String): Response<Boolean>

    /**
     * Pages the user's bookmarked shorts by pageRef, which is required here, unlike the nullable
     * pageRef of the moment feed.
     */
    @GET("https://api.service.example/interactions-api/v1/interactables/mybookmarks/shorts")
    suspend fun getBookmarkedShorts(@Header("client_version") clientVersion:String,
                                    @Header("client_language") clientLanguage:String,
                                    @Query("pageRef") pageRef:String): Response<GetBookmarkedIdsResponse>

    /**
     * Sends the same request as sendClick; the voice note like and unlike below likewise match
     * sendILike and sendIUnLike.
     */
    @POST("https://api.service.example/interactions-api/v1/interactables/{iKey}/click")
    suspend fun sendVoiceNotePlay(
        @Header("client_version") clientVersion: String,
        @Header("client_language") clientLanguage: String,
        @Path("iKey") iKey: String,
    )

    @POST("https://api.service.example/interactions-api/v1/interactables/{iKey}/like")
    suspend fun sendVoiceNoteLike(
        @Header("client_version") clientVersion: String,
        @Header("client_language") clientLanguage: String,
        @Path("iKey") iKey: String,
    ): Response<Boolean>

    @POST("https://api.service.example/interactions-api/v1/interactables/{iKey}/unlike")
    suspend fun sendVoiceNoteUnLike(
        @Header("client_version") clientVersion: String,
        @Header("client_language") clientLanguage: String,
        @Path("iKey") iKey: String,
    ): Response<Boolean>

    @GET
    suspend fun getVodItemByUrl(
        @Header("client_version") clientVersion: String,
        @Header("client_language") clientLanguage: String,
        @Url url: String
    ): Response<TempInsert>

    /**
     * A null referenceId leaves the references query out of the URL entirely, because Retrofit
     * skips null query values.
     */
    @GET("https://vod.service.example/feed/showcase/{itemId}")
    suspend fun getVodItemById(
        @Header("client_version") clientVersion: String,
        @Header("client_language") clientLanguage: String,
        @Path("itemId") itemId: String,
        @Query("references") referenceId: String?,
    ): Response<TempInsert>

    @GET("https://vod.service.example/feed/sportz")
    suspend fun getVodLanding(
        @Header("client_version") clientVersion: String,
        @Header("client_language") clientLanguage: String,
    ): Response<VodLandingResponse>

    /**
     * The full URL comes from the caller, and the response is decoded into the same
     * VodLandingResponse as getVodLanding.
     */
    @GET
    suspend fun getMatchDetailVodLanding(
        @Header("client_version") clientVersion: String,
        @Header("client_language") clientLanguage: String,
        @Url url: String?,
    ): Response<VodLandingResponse>

    @GET("https://vod.service.example/feed/related")
    suspend fun getVodRelatedLanding(
        @Header("client_version") clientVersion: String,
        @Header("client_language") clientLanguage: String,
    ): Response<VodLandingResponse>

    /**
     * With a null pageRef, the request goes to the bare moments URL with no query.
     */
    @GET("https://vod.service.example/moments")
    suspend fun getMomentFeed(
        @Header("client_version") clientVersion: String,
        @Header("client_language") clientLanguage: String,
        @Query("pageRef") pageRef: String?
    ): Response<VodMomentListResponse>

    /**
     * Hits the same moments path as getMomentFeed but selects by an id query instead of pageRef.
     */
    @GET("https://vod.service.example/moments")
    suspend fun getMomentAndFeed(
        @Header("client_version") clientVersion: String,
        @Header("client_language") clientLanguage: String,
        @Query("id") id: String?
    ): Response<VodMomentListResponse>


    @GET("https://vod.service.example/moments/tag/{slug}")
    suspend fun getMomentTag(
        @Header("client_version") clientVersion: String,
        @Header("client_language") clientLanguage: String,
        @Path("slug") tag: String?
    ): Response<VodMomentListResponse>

    /**
     * POSTs a JSON object whose values are id lists and gets the matching moments in one response.
     */
    @POST("https://vod.service.example/moments/list")
    suspend fun getMomentsList(
        @Header("client_version") clientVersion: String,
        @Header("client_language") clientLanguage: String,
        @Body ids: HashMap<String, List<String>>
    ): Response<VodMomentListResponse>

    /**
     * Both id and pageRef are optional, and a null value drops its query, while selectedTab is
     * always placed in the path.
     */
    @GET("https://vod.service.example/moments/tab/{selectedTab}")
    suspend fun getMomentFeedWithSelectedTab(
        @Header("client_version") clientVersion: String,
        @Header("client_language") clientLanguage: String,
        @Path("selectedTab") selectedTab: String,
        @Query("id") id: String?,
        @Query("pageRef") pageRef: String?
    ): Response<VodMomentListResponse>

    /**
     * Fetches a single video description by id from the VOD host.
     */
    @GET("https://vod.service.example/video/{videoId}")
    suspend fun getStaticVideoObject(
        @Header("client_version") clientVersion: String,
        @Header("client_language") clientLanguage: String,
        @Path("videoId") videoId: String
    ): Response<StaticVideoObject>
}
