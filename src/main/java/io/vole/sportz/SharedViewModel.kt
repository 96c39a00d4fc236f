package io.vole.sportz

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import io.vole.sportz.common.LocaleManager
import io.vole.sportz.data.usecase.AdUseCase
import io.vole.sportz.data.usecase.InteractionUseCase
import io.vole.sportz.data.usecase.UserUseCase
import io.vole.sportz.domain.manager.SharedPrefManager
import io.vole.sportz.domain.model.CommentHistory

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * App-wide state shared by screens: language, sign-in flags and the comment sheet's key, history
 * and counters. One instance serves the whole app (see ViewModelModule).
 */
@HiltViewModel
class SharedViewModel @Inject constructor(
    private val interactionUseCase: InteractionUseCase,
    private val sharedPrefManager: SharedPrefManager,
    private val userUseCase: UserUseCase,
    private val adUseCase: AdUseCase
) : ViewModel() {

    private val _isLoggedIn: MutableState<Boolean> = mutableStateOf(sharedPrefManager.getIsLoggedIn())
    private val _isContinueLogin: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Comments added and deleted on the comment sheet that the screen which opened it has not yet
     * taken into its count (takeCommentCounts); screens reset both to 0.
     */
    val addCommentCount: MutableState<Int> = mutableIntStateOf(0)
    val deleteCommentCount: MutableState<Int> = mutableIntStateOf(0)

    var commentVoiceNoteIKey: MutableState<String> = mutableStateOf("")
        private set

    val commentHistory: MutableState<CommentHistory?> = mutableStateOf(null)

    /** The comment lists asked for so far; only the latest one's answer sets commentHistory. */
    private var commentRequests = 0

    fun getLanguage(context: Context): String = LocaleManager.getSavedLanguage(context)

    fun isLoggedIn(): MutableState<Boolean> = _isLoggedIn

    fun isContinueLogin(): MutableState<Boolean> = _isContinueLogin

    /**
     * The language is saved locally right away; the server update runs afterwards and its result
     * is ignored.
     */
    fun setAppLang(lang: String) {
        sharedPrefManager.setLang(lang)
        viewModelScope.launch(Dispatchers.IO) {
            userUseCase.updateUser(hashMapOf("language" to lang))
        }
    }

    /**
     * Hands each comment added or deleted on the sheet to update (the sheet's key, whether one was
     * added), then resets both counters.
     */
    fun takeCommentCounts(update: (iKey: String, isAdded: Boolean) -> Unit) {
        repeat(addCommentCount.value) { update(commentVoiceNoteIKey.value, true) }
        repeat(deleteCommentCount.value) { update(commentVoiceNoteIKey.value, false) }
        addCommentCount.value = 0
        deleteCommentCount.value = 0
    }

    fun setCommentVoiceNoteIKey(iKey: String) {
        commentVoiceNoteIKey.value = iKey
    }

    /**
     * Loads the first page of comments for iKey. A failed load, or one overtaken by a later request
     * (a sent comment asks again), leaves the history in place.
     */
    fun getCommentHistory(iKey: String) {
        val request = ++commentRequests
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                interactionUseCase.getComments(iKey, "")
            }
            if (response != null && request == commentRequests) {
                commentHistory.value = CommentHistory(ArrayList(response.items.orEmpty()), iKey)
            }
        }
    }

    /**
     * Sends a comment on the sheet's key. While the sheet still shows that key, the comment the
     * server gives back leads the key's history (newest first, as the server lists them) until the
     * list is loaded again, and is counted in addCommentCount.
     */
    fun sendComment(text: String) {
        val iKey = commentVoiceNoteIKey.value
        viewModelScope.launch {
            val comment = withContext(Dispatchers.IO) {
                interactionUseCase.sendComment(iKey, hashMapOf("comment" to text))
            }
            if (comment != null && iKey == commentVoiceNoteIKey.value) {
                val earlier = commentHistory.value?.takeIf { it.roomId == iKey }?.history.orEmpty()
                commentHistory.value = CommentHistory(ArrayList(listOf(comment) + earlier), iKey)
                addCommentCount.value++
                getCommentHistory(iKey)
            }
        }
    }

    fun likeComment(iKey: String, isLike: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (isLike) interactionUseCase.sendILike(iKey) else interactionUseCase.sendIUnLike(iKey)
            }
            getCommentHistory(commentVoiceNoteIKey.value)
        }
    }

    fun deleteComment(id: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { interactionUseCase.deleteComment(id) }
            deleteCommentCount.value++
            getCommentHistory(commentVoiceNoteIKey.value)
        }
    }
}
