/*
 * Backs the profile screen by loading the user, favorite teams and leagues, followed commentators
 * and bookmarked shorts through injected use cases, and exposing each as observable state for the
 * UI. Construction starts a chain: teams and leagues are fetched together, then commentators are
 * fetched, and only then is the data state set to Success. Bookmarked shorts are paged using
 * nextPageRef and bookmarksJob: getBookmarkedShorts fetches a page of ids and then the matching
 * moments, checkHasBookmarkedShorts asks for further pages, and clearBookmark resets the paging.
 * Language, username and photo changes are sent to the server, and a successful upload reloads the
 * profile.
 */
package io.vole.sportz.presentation.profile

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import io.vole.sportz.data.usecase.CommentatorUseCase
import io.vole.sportz.data.usecase.FavoriteUseCase
import io.vole.sportz.data.usecase.FileUseCase
import io.vole.sportz.data.usecase.InteractionUseCase
import io.vole.sportz.data.usecase.UserUseCase
import io.vole.sportz.data.usecase.VodUseCase
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.enums.RelationStatus
import io.vole.sportz.domain.manager.SharedPrefManager
import io.vole.sportz.domain.model.Commentator
import io.vole.sportz.domain.model.FavoriteTarget
import io.vole.sportz.domain.model.User
import io.vole.sportz.domain.model.vod.VodMoment
import io.vole.sportz.presentation.util.Response

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val sharedPrefManager: SharedPrefManager,
    private val userUseCase: UserUseCase,
    private val fileUseCase: FileUseCase,
    private val favoriteUseCase: FavoriteUseCase,
    private val commentatorUseCase: CommentatorUseCase,
    private val interactionUseCase: InteractionUseCase,
    private val vodUseCase: VodUseCase
) : ViewModel() {

    /**
     * screen data loading states
     */
    private val _dataState: MutableStateFlow<DataState> = MutableStateFlow(DataState.Loading)
    val dataState: StateFlow<DataState> = _dataState

    /**
     * user data
     */
    private val _userState: MutableStateFlow<User?> = MutableStateFlow(null)
    val userState: StateFlow<User?> = _userState

    /**
     * user favorites data
     */
    private val _favoritesState: MutableStateFlow<List<FavoriteTarget>> = MutableStateFlow(emptyList())
    val favoritesState: StateFlow<List<FavoriteTarget>> = _favoritesState

    /**
     * user commentators
     */
    private val _commentatorState: MutableStateFlow<List<Commentator>> = MutableStateFlow(emptyList())
    val commentatorState: StateFlow<List<Commentator>> = _commentatorState

    /**
     * refreshing state
     */
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing

    /**
     * user shorts data
     */
    private val _momentList = mutableStateListOf<VodMoment>()
    val momentList: SnapshotStateList<VodMoment> = _momentList
    /**
     * Holds the cursor for the next bookmarks page; null means no further page is known, so
     * checkHasBookmarkedShorts will not load anything.
     */
    var nextPageRef: String? = null
    /**
     * Keeps the latest bookmarks load so that checkHasBookmarkedShorts does not start a second
     * load while one is still running.
     */
    private var bookmarksJob: Job? = null

    var isLaunched: MutableState<Boolean> = mutableStateOf(false)

    /**
     * the server's answer to the last username: one item on success, its suggestions when taken
     */
    private val _usernameSuggestions: MutableStateFlow<List<String?>?> = MutableStateFlow(null)
    val usernameSuggestions: StateFlow<List<String?>?> = _usernameSuggestions

    init {
        // Runs on the main dispatcher; the network calls inside getAllFavorites and
        // getUserCommentators move to the IO dispatcher themselves.
        viewModelScope.launch {
            getAllFavorites()
        }
    }

    /**
     * get user profile
     */
    fun getUserProfile() {
        // Loading is set at once, before the coroutine starts; Success follows whether or not the
        // request succeeded, so the screen never stays stuck in Loading.
        _dataState.update { DataState.Loading }
        viewModelScope.launch(Dispatchers.IO) {
            val response = userUseCase.getUserProfile()
            if (response is Response.Success) {
                _userState.update { response.data as User }
            }
            // Ends any pull-to-refresh indicator whatever the outcome; on failure the previous
            // user value is kept.
            _isRefreshing.emit(false)
            _dataState.update { DataState.Success }
        }
    }

    /**
     * change application language
     */
    fun setAppLang(lang: String) {
        // The preference is saved locally first; the server update runs without waiting, and its
        // result is ignored.
        sharedPrefManager.setLang(lang)
        viewModelScope.launch(Dispatchers.IO) {
            userUseCase.updateUser(hashMapOf("language" to lang))
        }
    }

    /**
     * send a new username
     */
    fun setUsername(username: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Whatever updateUser returns is stored as is, including null, so the UI reacts to
            // each answer until clearUsernameSuggestions resets it.
            _usernameSuggestions.update { userUseCase.updateUser(hashMapOf("username" to username)) }
        }
    }

    fun clearUsernameSuggestions() = _usernameSuggestions.update { null }

    /**
     * change application screen mode
     */
    fun setScreenMode(isLight: Boolean) = sharedPrefManager.setScreenMode(isLight)

    /**
     * get all favorite target in parallel
     */
    private suspend fun getAllFavorites() {
        // The list is cleared first and replaced only when the result is non-empty, so two empty
        // responses leave it as an empty list.
        _favoritesState.update { emptyList() }
        val (teams, leagues) = withContext(Dispatchers.IO) {
            val teamsDeferred = async { favoriteUseCase.getAllFavorites(FavoriteType.team) }
            val leaguesDeferred = async { favoriteUseCase.getAllFavorites(FavoriteType.league) }
            // Both async calls start before either is awaited, so the two requests run at the same
            // time; if one throws, the whole withContext block fails.
            teamsDeferred.await() to leaguesDeferred.await()
        }
        val teamFavorites = teams?.mapNotNull { it.target } ?: emptyList()
        // Nulls are kept here and removed by filterNotNull below. For example, teams [A, B] and
        // leagues [X, X, null] give [A, B, X].
        val leagueFavorites = leagues?.map { it.target } ?: emptyList()
        // Only the league list is de-duplicated by id; team targets are kept in the order returned
        // and come first in the combined list.
        val aggregatedFavorites = teamFavorites + leagueFavorites.filterNotNull().distinctBy { it.id }
        if (aggregatedFavorites.isNotEmpty()) {
            _favoritesState.update { aggregatedFavorites }
        }
        // Commentators load only after favorites have finished, and that call is what moves the
        // data state to Success.
        getUserCommentators()
    }

    /**
     * get user commentators
     */
    private suspend fun getUserCommentators() {
        _commentatorState.update { emptyList() }
        val response = withContext(Dispatchers.IO) {
            commentatorUseCase.getAllCommentatorWithRelations()
        }
        // Keeps only commentators with follow status; if the response or its list is null, the
        // state stays empty.
        response?.commentators?.filterNotNull()?.filter { it.relationStatus == RelationStatus.follow }?.let { commentators ->
            _commentatorState.update { commentators }
        }
        _dataState.update { DataState.Success }
    }

    /**
     * upload new user photo
     */
    fun uploadPhoto(path: String) {
        BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }.also {
            BitmapFactory.decodeFile(path, it)
        }
        // Launched on the main dispatcher, with only the upload moved to IO, so getUserProfile is
        // called from the main context.
        viewModelScope.launch {
            val uploadedId = withContext(Dispatchers.IO) {
                fileUseCase.photoUpload("user", File(path))
            }
            if (uploadedId != null) {
                // Reload the profile after a successful upload
                getUserProfile()
            }
        }
    }

    /**
     * load more bookmarked shorts if a next page exists
     */
    fun checkHasBookmarkedShorts() {
        // The check isActive != true is true both when no job exists yet and when the last one has
        // finished.
        if (nextPageRef != null && bookmarksJob?.isActive != true) {
            getBookmarkedShorts()
        }
    }

    /**
     * get bookmarked shorts
     */
    fun getBookmarkedShorts() {
        // Replaces the job reference without checking for a running load; callers that need that
        // guard should use checkHasBookmarkedShorts.
        bookmarksJob = viewModelScope.launch(Dispatchers.IO) {
            // A null cursor is sent as an empty string to request the first page.
            val response = interactionUseCase.getBookmarkedShorts(nextPageRef ?: "")
            // The cursor is updated before the empty check, so an empty or null response still
            // advances paging or ends it by leaving null.
            nextPageRef = response?.nextPageRef
            val ids = response?.items?.map { it.interactableId }
            if (ids.isNullOrEmpty()) {
                return@launch
            }

            val params = hashMapOf<String, List<String>>(
                "ids" to ids
            )

            // The bookmark ids are sent under the "ids" key to get the full moments, which are
            // appended after earlier pages.
            val shortsMoments = vodUseCase.getMomentsList(params)
            val items: List<VodMoment>? = shortsMoments?.items
            if (!items.isNullOrEmpty()) {
                _momentList.addAll(items)
            }
        }
    }

    /**
     * Resets paging, so the next direct getBookmarkedShorts call starts again from the first page.
     */
    fun clearBookmark() {
        nextPageRef = null
        _momentList.clear()
    }
}
