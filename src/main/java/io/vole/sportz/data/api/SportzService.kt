/*
 * Declares the Retrofit calls the app makes to its backend: device registration and tokens, the
 * feed, matches, leagues, teams, players, headlines, votes, news, favourites, commentators, the
 * user profile, audio notes, video and ads. Every call sends the client_version and
 * client_language headers from its first two arguments, which the caller fills in. The suspend
 * calls return Response, so an HTTP error status does not throw; the caller checks isSuccessful
 * and gets a null body on failure, while a network failure still throws. @JvmSuppressWildcards
 * stops Kotlin from writing parameter types such as HashMap<String, List<String>> with wildcards,
 * so Retrofit sees the exact types it must convert.
 */
package io.vole.sportz.data.api

import io.vole.sportz.domain.SignInWithGoogleRequestBody
import io.vole.sportz.domain.enums.ChoiceItem
import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.model.AllMatchesResponse
import io.vole.sportz.domain.model.AudioNoteCreationResponse
import io.vole.sportz.domain.model.AudioNoteUploadResponse
import io.vole.sportz.domain.model.BaseLeague
import io.vole.sportz.domain.model.BaseTeam
import io.vole.sportz.domain.model.CampaignResponse
import io.vole.sportz.domain.model.CommentatorsResponse
import io.vole.sportz.domain.model.ConstantMessage
import io.vole.sportz.domain.model.FavoriteResponse
import io.vole.sportz.domain.model.FavoriteUpdateRequest
import io.vole.sportz.domain.model.FeedInsert
import io.vole.sportz.domain.model.Headline
import io.vole.sportz.domain.model.HeadlineResponse
import io.vole.sportz.domain.model.LeagueSummaryResponse
import io.vole.sportz.domain.model.MatchSummary
import io.vole.sportz.domain.model.NewsDetail
import io.vole.sportz.domain.model.NewsTab
import io.vole.sportz.domain.model.PlayerSummaryResponse
import io.vole.sportz.domain.model.PostVoteChoiceResponse
import io.vole.sportz.domain.model.Prediction
import io.vole.sportz.domain.model.RegisterResponse
import io.vole.sportz.domain.model.Tab
import io.vole.sportz.domain.model.TeamSummary
import io.vole.sportz.domain.model.TeamSummaryResponse
import io.vole.sportz.domain.model.TempInsert
import io.vole.sportz.domain.model.Token
import io.vole.sportz.domain.model.UploadedImageResponse
import io.vole.sportz.domain.model.User
import io.vole.sportz.domain.model.UserCommentator
import io.vole.sportz.domain.model.UserCommentatorUpdate
import io.vole.sportz.domain.model.UserCommentators
import io.vole.sportz.domain.model.VoiceNotesTabResponse
import io.vole.sportz.domain.model.Votes
import io.vole.sportz.domain.model.adserver.AdMatchDetailBannerResponse
import io.vole.sportz.domain.model.adserver.AdPlacementResponse
import io.vole.sportz.domain.model.adserver.AdSectionResponse
import io.vole.sportz.domain.model.playerMatchStat.PlayerMatchStatsResponse
import io.vole.sportz.domain.model.search.SearchResult
import io.vole.sportz.domain.model.tabs.VoiceNoteTab
import io.vole.sportz.domain.model.vod.StaticVideoObject
import io.vole.sportz.domain.model.vod.VodLandingResponse
import io.vole.sportz.domain.model.vod.VodMoment
import java.util.ArrayList
import java.util.HashMap
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The main backend. Every path is relative, so it resolves against the base URL configured in
 * ApiModule; the @Url calls take whatever absolute URL the caller passes.
 */
@JvmSuppressWildcards
interface SportzService {

    /**
     * The map body is serialized exactly as the caller builds it, with no fixed schema; a failing
     * status leaves body() null instead of throwing.
     */
    @POST("devices/register")
    suspend fun register(@Header("client_version") appVersion: String,
                         @Header("client_language") language: String,
                         @Body body: HashMap<String, Any>
    ): Response<RegisterResponse>

    /**
     * Sent while TokenManager is in refresh mode, so the bearer header carries the refresh token.
     */
    @GET("auth/token")
    suspend fun getAccessToken(@Header("client_version") appVersion: String,
                               @Header("client_language") language: String,
                               @Query("refreshToken") refreshToken: String
    ): Response<Token>

    /**
     * Takes an open map body like register, but answers with a Token, the same type that
     * getAccessToken and signInWithGoogle return.
     */
    @POST("devices/init")
    suspend fun appInit(@Header("client_version") appVersion: String,
                        @Header("client_language") language: String,
                        @Body body: HashMap<String, Any>
    ): Response<Token>

    /**
     * Beyond the two headers this takes no arguments, and the landing feed comes back as a single
     * list of FeedInsert items.
     */
    @GET("feed")
    suspend fun getFeedLanding(@Header("client_version") appVersion: String,
                               @Header("client_language") language: String
    ): Response<ArrayList<FeedInsert>>

    /**
     * matchId is URL-encoded into the path, so an id containing '/' becomes %2F instead of adding
     * a path segment.
     */
    @GET("matches/{matchId}/feed")
    suspend fun getMatchDetailFeed(@Header("client_version") appVersion: String,
                                   @Header("client_language") language: String,
                                   @Path("matchId") matchId: String
    ): Response<ArrayList<FeedInsert>>

    /**
     * Returns the same Tab list shape as the league, player and team tab calls, keyed here by the
     * match id.
     */
    @GET("matches/{matchId}/tabs")
    suspend fun getMatchDetailTabs(@Header("client_version") appVersion: String,
                                   @Header("client_language") language: String,
                                   @Path("matchId") matchId: String
    ): Response<ArrayList<Tab>>

    @GET
    suspend fun getMatchDetailTab(@Header("client_version") appVersion: String,
                                  @Header("client_language") language: String,
                                  @Url url: String
    ): Response<Any>

    /**
     * Fetches one item by id under feed/items; getFeedItemByIdByUrl reads the same TempInsert type
     * from a full address instead.
     */
    @GET("feed/items/{id}")
    suspend fun getFeedItemById(@Header("client_version") appVersion: String,
                                @Header("client_language") language: String,
                                @Path("id") id: String
    ): Response<TempInsert>

    /**
     * This has the same result type as getFeedItemById, but the caller supplies the whole address,
     * so no id is inserted into a path here.
     */
    @GET
    suspend fun getFeedItemByIdByUrl(@Header("client_version") appVersion: String,
                                     @Header("client_language") language: String,
                                     @Url url: String
    ): Response<TempInsert>

    /**
     * The reply is parsed as a List of UserCommentator, while the PUT on the same path takes and
     * returns a single UserCommentatorUpdate.
     */
    @GET("users/me/commentator")
    suspend fun getUserCommentator(@Header("client_version") appVersion: String,
                                   @Header("client_language") language: String
    ): Response<List<UserCommentator>>

    /**
     * Sends the whole UserCommentatorUpdate as the body and reads the reply into the same type.
     */
    @PUT("users/me/commentator")
    suspend fun updateUserCommentator(@Header("client_version") appVersion: String,
                                      @Header("client_language") language: String,
                                      @Body body: UserCommentatorUpdate
    ): Response<UserCommentatorUpdate>

    /**
     * Unlike the users/me/commentators calls, this lists every commentator with its relations in a
     * single CommentatorsResponse.
     */
    @GET("commentators")
    suspend fun getAllCommentatorWithRelations(@Header("client_version") appVersion: String,
                                               @Header("client_language") language: String
    ): Response<CommentatorsResponse>

    /**
     * Retrofit throws IllegalArgumentException for a null body before any request is made.
     */
    @PUT("users/me/commentators")
    suspend fun updateUserCommentators(@Header("client_version") appVersion: String,
                                       @Header("client_language") language: String,
                                       @Body body: UserCommentators?
    ): Response<UserCommentators>

    /**
     * A null query value is left out of the URL, so a null type lists every favourite.
     */
    @GET("favorites")
    suspend fun getAllFavorites(@Header("client_version") appVersion: String,
                                @Header("client_language") language: String,
                                @Query("type") type: FavoriteType?
    ): Response<List<FavoriteResponse>>

    /**
     * The PUT on favorites takes a typed FavoriteUpdateRequest body, while addFavorite and
     * deleteFavorite on the same path pass id and type as query parameters.
     */
    @PUT("favorites")
    suspend fun updateFavorites(@Header("client_version") appVersion: String,
                                @Header("client_language") language: String,
                                @Body request: FavoriteUpdateRequest
    ): Response<FavoriteUpdateRequest>

    /**
     * Both query values are nullable, and a null one is left out of the URL, so the request is
     * still sent without it.
     */
    @POST("favorites")
    suspend fun addFavorite(@Header("client_version") appVersion: String,
                            @Header("client_language") language: String,
                            @Query("id") id: String?,
                            @Query("type") type: FavoriteType?
    ): Response<FavoriteResponse>

    /**
     * Response<Void> carries no body, so success can be read only from the status code.
     */
    @DELETE("favorites")
    suspend fun deleteFavorite(@Header("client_version") appVersion: String,
                               @Header("client_language") language: String,
                               @Query("id") id: String?,
                               @Query("type") type: FavoriteType?
    ): Response<Void>

    /**
     * Lists every league as BaseLeague; getAllTeams below does the same for teams.
     */
    @GET("leagues")
    suspend fun getAllLeagues(@Header("client_version") appVersion: String,
                              @Header("client_language") language: String
    ): Response<ArrayList<BaseLeague>>

    /**
     * This POST is used as a filtered read. The body maps each key to a list of strings, and
     * passing null for it makes Retrofit throw IllegalArgumentException before anything is sent.
     */
    @POST("favorites/filter")
    suspend fun getFavoriteFiltered(@Header("client_version") appVersion: String,
                                    @Header("client_language") language: String,
                                    @Query("type") type: FavoriteType?,
                                    @Body postdata: HashMap<String, List<String>>?
    ): Response<List<FavoriteResponse>>

    /**
     * ids travels as one string, so joining several ids is left to the caller; FavoriteType is
     * written into the query using its toString().
     */
    @GET("favorites/items")
    suspend fun getFavoriteItem(@Header("client_version") appVersion: String,
                                @Header("client_language") language: String,
                                @Query("type") type: FavoriteType?,
                                @Query("ids") ids: String?
    ): Response<List<FavoriteResponse>>

    /**
     * Returns the full team list; getAllTeamsByLeagueId narrows it to one league and returns
     * TeamSummary items instead.
     */
    @GET("teams")
    suspend fun getAllTeams(@Header("client_version") appVersion: String,
                            @Header("client_language") language: String
    ): Response<ArrayList<BaseTeam>>

    /**
     * A null leagueId drops the parameter, which leaves a plain teams/by-league request.
     */
    @GET("teams/by-league")
    suspend fun getAllTeamsByLeagueId(@Header("client_version") appVersion: String,
                                      @Header("client_language") language: String,
                                      @Query("leagueId") leagueId: String?
    ): Response<ArrayList<TeamSummary>>

    /**
     * The four upload calls are not suspend; the caller runs them with execute().
     */
    @Multipart
    @POST("files/photo")
    fun photoUpload(@Header("client_version") appVersion: String,
                    @Header("client_language") language: String,
                    @Part("type") type: RequestBody,
                    @Part file: MultipartBody.Part
    ): Call<UploadedImageResponse>

    /**
     * Posts a map with string values only to create an audio note, and reads the answer as an
     * AudioNoteCreationResponse.
     */
    @POST("audio-notes")
    fun audioNoteUpload(@Header("client_version") appVersion: String,
                        @Header("client_language") language: String,
                        @Body body: HashMap<String, String>
    ): Call<AudioNoteCreationResponse>

    /**
     * Uses the same body and result type as audioNoteUpload, sent to the headline path instead.
     */
    @POST("audio-notes/headline")
    fun audioNoteUploadHeadline(@Header("client_version") appVersion: String,
                                @Header("client_language") language: String,
                                @Body body: HashMap<String, String>
    ): Call<AudioNoteCreationResponse>

    /**
     * This GET carries no body and asks for the upload URL of the note with the given id, typed as
     * AudioNoteUploadResponse.
     */
    @GET("audio-notes/{id}/upload-url")
    fun audioNoteUploadRefreshUrl(@Header("client_version") appVersion: String,
                                  @Header("client_language") language: String,
                                  @Path("id") id: String
    ): Call<AudioNoteUploadResponse>

    /**
     * page is a non-null Int, so every request sends a page number; getHeadLinesWithPageAndTag
     * adds a tag on the same path.
     */
    @GET("headlines")
    suspend fun getHeadLines(@Header("client_version") appVersion: String,
                             @Header("client_language") lang: String,
                             @Query("page") page: Int
    ): Response<Headline>

    /**
     * A null id passes the compiler but makes Retrofit throw IllegalArgumentException.
     */
    @GET("headlines/{headlineId}")
    suspend fun getHeadlineById(@Header("client_version") appVersion: String,
                                @Header("client_language") lang: String,
                                @Path("headlineId") headlineId: String?
    ): Response<HeadlineResponse>

    /**
     * Shares its path and result type with getHeadLines; the tag query is always present because
     * the parameter is non-null.
     */
    @GET("headlines")
    suspend fun getHeadLinesWithPageAndTag(@Header("client_version") appVersion: String,
                                           @Header("client_language") lang: String,
                                           @Query("page") page: Int,
                                           @Query("tag") tag: String
    ): Response<Headline>

    /**
     * Both ids go into the path, and the POST has no body because choiceId alone names the choice.
     */
    @POST("votes/{voteId}/choices/{choiceId}")
    suspend fun postVoteChoice(@Header("client_version") appVersion: String,
                               @Header("client_language") lang: String,
                               @Path("voteId") voteId: String,
                               @Path("choiceId") choiceId: String
    ): Response<PostVoteChoiceResponse>

    /**
     * headlineId is non-null here, unlike the voice-note, shorts and videos calls for the same
     * headline, where a null id makes Retrofit throw before sending.
     */
    @GET("headlines/{headlineId}/votes")
    suspend fun getVoteHeadline(@Header("client_version") appVersion: String,
                                @Header("client_language") lang: String,
                                @Path("headlineId") headlineId: String
    ): Response<List<Votes>>

    /**
     * Returns the list of VoiceNoteTab for one headline; the shorts and videos calls below also
     * take a nullable path id.
     */
    @GET("headlines/{headlineId}/voice-notes")
    suspend fun getHeadlineVoiceNotes(@Header("client_version") appVersion: String,
                                      @Header("client_language") lang: String,
                                      @Path("headlineId") headlineId: String?
    ): Response<ArrayList<VoiceNoteTab>>

    /**
     * The shorts for a headline are read as a list of VodMoment.
     */
    @GET("headlines/{headlineId}/shorts")
    suspend fun getHeadlineShorts(@Header("client_version") appVersion: String,
                                  @Header("client_language") lang: String,
                                  @Path("headlineId") headlineId: String?
    ): Response<ArrayList<VodMoment>>

    /**
     * Unlike the two calls above, the reply here is a single StaticVideoObject rather than a list.
     */
    @GET("headlines/{headlineId}/videos")
    suspend fun getHeadlineVideos(@Header("client_version") appVersion: String,
                                  @Header("client_language") lang: String,
                                  @Path("headlineId") headlineId: String?
    ): Response<StaticVideoObject>

    /**
     * Competition tabs use the competitions path while getLeagueDetailTabs uses leagues; both
     * return Tab lists.
     */
    @GET("competitions/{competitionId}/tabs")
    suspend fun getLeagueDetail(@Header("client_version") appVersion: String,
                                @Header("client_language") language: String,
                                @Path("competitionId") competitionId: String
    ): Response<ArrayList<Tab>>

    /**
     * seasonName is a path segment and gets percent-encoded, so a name with spaces or '/' is
     * escaped rather than splitting the path.
     */
    @GET("competitions/{competitionId}/seasons/{seasonName}/tabs")
    suspend fun getLeagueDetailSeasonTabs(@Header("client_version") appVersion: String,
                                          @Header("client_language") language: String,
                                          @Path("competitionId") competitionId: String,
                                          @Path("seasonName") seasonName: String
    ): Response<ArrayList<Tab>>

    /**
     * Returns the summary for a league id under leagues, not under competitions.
     */
    @GET("leagues/{leagueId}/summary")
    suspend fun getLeagueSummary(@Header("client_version") appVersion: String,
                                 @Header("client_language") language: String,
                                 @Path("leagueId") leagueId: String
    ): Response<LeagueSummaryResponse>

    /**
     * Lists the tabs for a league id, in the same Tab type as the competition tab calls.
     */
    @GET("leagues/{leagueId}/tabs")
    suspend fun getLeagueDetailTabs(@Header("client_version") appVersion: String,
                                    @Header("client_language") language: String,
                                    @Path("leagueId") leagueId: String
    ): Response<ArrayList<Tab>>

    /**
     * Both values are sent as plain strings, so their format is entirely up to the caller because
     * nothing is converted here.
     */
    @GET("matches")
    suspend fun getAllMatch(@Header("client_version") x_app_version: String,
                            @Header("client_language") lang: String,
                            @Query("timestamp") timestamp: String,
                            @Query("utcOffset") utcOffset: String
    ): Response<AllMatchesResponse>

    /**
     * A null page omits the query, which sends a bare voice-notes request.
     */
    @GET("voice-notes")
    suspend fun getVoiceNotes(@Header("client_version") x_app_version: String,
                              @Header("client_language") lang: String,
                              @Query("page") page: Int?
    ): Response<VoiceNotesTabResponse>

    /**
     * matchID fills {matchId}, because Retrofit binds values by the annotation's name, not by the
     * parameter's.
     */
    @GET("matches/{matchId}/summary")
    suspend fun getMatchSummary(@Header("client_version") x_app_version: String,
                                @Header("client_language") lang: String,
                                @Path("matchId") matchID: String
    ): Response<MatchSummary>

    /**
     * Takes only the headers and returns a single ConstantMessage.
     */
    @GET("constant-message")
    suspend fun getConstantMessage(@Header("client_version") x_app_version: String,
                                   @Header("client_language") lang: String
    ): Response<ConstantMessage>

    /**
     * The announcement path is read into a CampaignResponse.
     */
    @GET("announcement")
    suspend fun getAnnouncement(@Header("client_version") x_app_version: String,
                                @Header("client_language") lang: String
    ): Response<CampaignResponse>

    /**
     * Retrofit URL-encodes the query text, so spaces and symbols can be passed as the user typed
     * them.
     */
    @GET("search")
    suspend fun search(@Header("client_version") x_app_version: String,
                       @Header("client_language") lang: String,
                       @Query("query") query: String
    ): Response<SearchResult>

    /**
     * The player id comes first and the match id second, matching their order in the path.
     */
    @GET("players/{playerId}/matches/{matchId}/stats")
    suspend fun getPlayerMatchStats(@Header("client_version") x_app_version: String,
                                    @Header("client_language") lang: String,
                                    @Path("playerId") playerId: String,
                                    @Path("matchId") matchId: String
    ): Response<PlayerMatchStatsResponse>

    /**
     * Returns the detail for one news id; getNews below returns the list of NewsTab.
     */
    @GET("news/{id}")
    suspend fun getNewsDetail(@Header("client_version") appVersion: String,
                              @Header("client_language") language: String,
                              @Path("id") id: String
    ): Response<NewsDetail>

    /**
     * Takes only the headers and returns the news tabs as a list.
     */
    @GET("news")
    suspend fun getNews(@Header("client_version") appVersion: String,
                        @Header("client_language") language: String
    ): Response<ArrayList<NewsTab>>

    /**
     * Returns the player's tabs; getPlayerDetailSeasonTabs returns the same type for a single
     * season.
     */
    @GET("players/{id}/tabs")
    suspend fun getPlayerDetailTabs(@Header("client_version") appVersion: String,
                                    @Header("client_language") language: String,
                                    @Path("id") id: String
    ): Response<ArrayList<Tab>>

    /**
     * Both the player id and the season name are encoded as separate path segments.
     */
    @GET("players/{playerId}/seasons/{seasonName}/tabs")
    suspend fun getPlayerDetailSeasonTabs(@Header("client_version") appVersion: String,
                                          @Header("client_language") language: String,
                                          @Path("playerId") playerId: String,
                                          @Path("seasonName") seasonName: String
    ): Response<ArrayList<Tab>>

    @GET
    suspend fun getTabDetail(@Header("client_version") appVersion: String,
                             @Header("client_language") language: String,
                             @Url url: String
    ): Response<Any>

    /**
     * The player summary is read into a PlayerSummaryResponse.
     */
    @GET("players/{id}/summary")
    suspend fun getPlayerSummary(@Header("client_version") appVersion: String,
                                 @Header("client_language") language: String,
                                 @Path("id") id: String
    ): Response<PlayerSummaryResponse>

    /**
     * The non-null ChoiceItem goes into the query through its toString(), which for an enum
     * without an override is its constant name.
     */
    @POST("matches/{matchId}/prediction")
    suspend fun votePrediction(@Header("client_version") appVersion: String,
                               @Header("client_language") language: String,
                               @Path("matchId") matchId: String,
                               @Query("choice") choiceItem: ChoiceItem
    ): Response<Prediction>

    /**
     * Returns the team's tabs as a Tab list, keyed by id.
     */
    @GET("teams/{id}/tabs")
    suspend fun getTeamDetail(@Header("client_version") appVersion: String,
                              @Header("client_language") language: String,
                              @Path("id") id: String
    ): Response<ArrayList<Tab>>

    /**
     * Despite its name, this takes a season and hits the season tabs path, while getTeamDetail
     * above returns the team's general tabs.
     */
    @GET("teams/{teamId}/seasons/{seasonName}/tabs")
    suspend fun getTeamDetailTabs(@Header("client_version") appVersion: String,
                                  @Header("client_language") language: String,
                                  @Path("teamId") teamId: String,
                                  @Path("seasonName") seasonName: String
    ): Response<ArrayList<Tab>>

    /**
     * Takes a caller-supplied URL and returns an untyped body, like getTabDetail and
     * getMatchDetailTab.
     */
    @GET
    suspend fun getTeamDetailTab(@Header("client_version") appVersion: String,
                                 @Header("client_language") language: String,
                                 @Url url: String
    ): Response<Any>

    /**
     * The team summary for teamId is read into a TeamSummaryResponse.
     */
    @GET("teams/{teamId}/summary")
    suspend fun getTeamSummary(@Header("client_version") appVersion: String,
                               @Header("client_language") language: String,
                               @Path("teamId") teamId: String
    ): Response<TeamSummaryResponse>

    /**
     * Only a map from string to string is accepted; SharedViewModel.setAppLang hands
     * UserUseCase.updateUser a one-entry language map of this shape.
     */
    @PUT("users/me")
    suspend fun updateUser(@Header("client_version") appVersion: String,
                           @Header("client_language") language: String,
                           @Body body: HashMap<String, String>
    ): Response<User>

    /**
     * Uses the same path as updateUser but with GET, and both answers are parsed into User.
     */
    @GET("users/me")
    suspend fun getUserProfile(@Header("client_version") appVersion: String,
                               @Header("client_language") language: String
    ): Response<User>

    /**
     * Returns Response<Void>, so only the status shows whether the settings were stored.
     */
    @PUT("users/me/notification-settings")
    suspend fun setNotificationSettings(@Header("client_version") appVersion: String,
                                        @Header("client_language") language: String,
                                        @Body body: HashMap<String, String>
    ): Response<Void>

    /**
     * Exchanges a SignInWithGoogleRequestBody for a Token.
     */
    @POST("auth/google")
    suspend fun signInWithGoogle(@Header("client_version") appVersion: String,
                                 @Header("client_language") language: String,
                                 @Body data: SignInWithGoogleRequestBody
    ): Response<Token>

    /**
     * Logout posts the same body type as sign-in and also answers with a Token.
     */
    @POST("auth/logout")
    suspend fun logout(@Header("client_version") appVersion: String,
                       @Header("client_language") language: String,
                       @Body data: SignInWithGoogleRequestBody
    ): Response<Token>

    /**
     * The VOD landing for a match id is read into a VodLandingResponse.
     */
    @GET("matches/{matchId}/vod")
    suspend fun getMatchVodLanding(@Header("client_version") appVersion: String,
                                   @Header("client_language") language: String,
                                   @Path("matchId") matchId: String
    ): Response<VodLandingResponse>

    /**
     * amount is a non-null Int query, so it is always sent, while the placement id goes into the
     * path.
     */
    @GET("ads/placements/{placementId}")
    suspend fun getVideoAds(@Header("client_version") appVersion: String,
                            @Header("client_language") language: String,
                            @Path("placementId") placementId: String,
                            @Query("amount") amount: Int
    ): Response<AdPlacementResponse>

    /**
     * index is passed as a String query rather than a number, so formatting it is left to the
     * caller.
     */
    @GET("ads/sections/{sectionId}")
    suspend fun getSectionAd(@Header("client_version") appVersion: String,
                             @Header("client_language") language: String,
                             @Path("sectionId") sectionId: String,
                             @Query("index") index: String
    ): Response<AdSectionResponse>

    /**
     * Fetches one banner by id into an AdMatchDetailBannerResponse.
     */
    @GET("ads/banners/{bannerId}")
    suspend fun getBannerAd(@Header("client_version") appVersion: String,
                            @Header("client_language") language: String,
                            @Path("bannerId") bannerId: String
    ): Response<AdMatchDetailBannerResponse>

    /**
     * The body is handed back as Gson's raw tree; its "type" field says how to read the rest.
     */
    @GET("ads/top-banner/{page}")
    suspend fun getTopBanner(@Header("client_version") appVersion: String,
                             @Header("client_language") language: String,
                             @Path("page") page: String
    ): Response<Any>

    /**
     * Impression and click trackers are absolute URLs handed out with each ad.
     */
    @POST
    suspend fun postAdTracker(@Header("client_version") appVersion: String,
                              @Header("client_language") language: String,
                              @Url url: String
    ): Response<Void>
}
