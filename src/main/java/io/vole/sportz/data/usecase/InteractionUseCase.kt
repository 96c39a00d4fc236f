/*
 * Wraps OtherService calls so that callers get plain results: a nullable model, a Boolean, or
 * nothing. Every request sends APP_VERSION and the language that LocaleManager reads for
 * MainActivity.appContext at call time, so that context must be set before any method runs.
 * Methods that return a value turn exceptions into null or false. On a 401 or 403 they ask
 * SplashUseCase for a new access token and, only if it answers Response.Success, repeat the same
 * request once. Methods returning Unit send once, ignore the response status and only log thrown
 * exceptions.
 */
package io.vole.sportz.data.usecase

import android.util.Log
import io.vole.sportz.MainActivity
import io.vole.sportz.common.LocaleManager
import io.vole.sportz.data.api.OtherService
import io.vole.sportz.data.repository.InteractionRepository
import io.vole.sportz.domain.APP_VERSION
import io.vole.sportz.domain.model.Comment
import io.vole.sportz.domain.model.GetBookmarkedIdsResponse
import io.vole.sportz.domain.model.GetCommentsResponse
import io.vole.sportz.domain.model.IInfo
import io.vole.sportz.presentation.util.Response

/**
 * Keeps no state of its own: service performs every request and splashUseCase is used only to
 * refresh the token after a 401 or 403. Two calls rejected at the same time each call
 * getNewAccessToken separately.
 */
class InteractionUseCase constructor(
    private val service: OtherService,
    private val splashUseCase: SplashUseCase
) : InteractionRepository {

    /**
     * The body comes back only on the success path or from the retry. An exception, or any failing
     * status other than 401/403 (for example 404 or 500), gives null. After a successful refresh
     * the retry's body is returned whatever its status, and after a failed refresh the first
     * response's body is returned.
     */
    override suspend fun getIInfo(iKey: String): IInfo? {
        // The try is used as an expression so the catch branch can leave the function at once,
        // while result keeps the response type for the checks below.
        val result = try {
            service.getIInfo(
                APP_VERSION,
                LocaleManager.getSavedLanguage(MainActivity.appContext),
                iKey
            )
        } catch (e: Exception) {
            // Exceptions from the call, such as a lost connection, become null, so callers cannot
            // tell them from a request the server rejected.
            return null
        }
        // The status is checked in a fixed order: success first, then 401/403 for a refresh, then
        // everything else as a failure.
        if (result.isSuccessful) return result.body()
        else if (result.code() == 401 || result.code() == 403) {
            // The refresh runs inline, so the retry below starts only after getNewAccessToken has
            // returned.
            val newToken = splashUseCase.getNewAccessToken()
            // Only Response.Success leads to a retry; any other refresh result falls through to
            // returning the first response's body.
            if (newToken is Response.Success) {
                try {
                    // The retry rebuilds its arguments and re-reads the saved language. It is made
                    // once, so a second 401 or 403 here does not trigger another refresh.
                    val result2 = service.getIInfo(
                        APP_VERSION,
                        LocaleManager.getSavedLanguage(MainActivity.appContext),
                        iKey
                    )
                    // result2's status is not checked, so its body is returned for success and
                    // failure alike.
                    return result2.body()
                } catch (e: Exception) {
                    // An exception during the retry gives null, just as it does on the first
                    // attempt.
                    return null
                }
            } else return result.body()
        } else return null
    }

    /**
     * Follows the same flow as getIInfo, but passes the whole map to the service.getIInfo overload
     * in one request and returns a list instead of a single IInfo.
     */
    override suspend fun getAllIInfo(iKeyList: HashMap<String, List<String>>): List<IInfo>? {
        val result = try {
            service.getIInfo(
                APP_VERSION,
                LocaleManager.getSavedLanguage(MainActivity.appContext),
                iKeyList
            )
        } catch (e: Exception) {
            // A failed request gives null rather than an empty list, so callers must handle both.
            return null
        }
        if (result.isSuccessful) return result.body()
        else if (result.code() == 401 || result.code() == 403) {
            val newToken = splashUseCase.getNewAccessToken()
            if (newToken is Response.Success) {
                try {
                    val result2 = service.getIInfo(
                        APP_VERSION,
                        LocaleManager.getSavedLanguage(MainActivity.appContext),
                        iKeyList
                    )
                    return result2.body()
                } catch (e: Exception) {
                    return null
                }
            } else return result.body()
        } else return null
    }

    /**
     * Gives true when the first request succeeds or gets 409, and false on exceptions and other
     * statuses. Example: a 401, then a successful refresh, then a 200 on the retry gives true; a
     * 401 followed by a failed refresh gives false, because result.isSuccessful is false on that
     * path.
     */
    override suspend fun sendILike(iKey: String): Boolean {
        val result = try {
            service.sendILike(
                APP_VERSION,
                LocaleManager.getSavedLanguage(MainActivity.appContext),
                iKey
            )
        } catch (e: Exception) {
            return false
        }
        // On this branch result.isSuccessful is true. A 409 is also counted as success, but only
        // on the first attempt, since it is checked after the 401/403 branch.
        if (result.isSuccessful) return result.isSuccessful
        else if (result.code() == 401 || result.code() == 403) {
            // The token is refreshed only for 401 and 403; no other status triggers it.
            val newToken = splashUseCase.getNewAccessToken()
            if (newToken is Response.Success) {
                try {
                    val result2 = service.sendILike(
                        APP_VERSION,
                        LocaleManager.getSavedLanguage(MainActivity.appContext),
                        iKey
                    )
                    // The retry's isSuccessful is returned directly, so a 409 on the retry gives
                    // false, unlike a 409 on the first attempt.
                    return result2.isSuccessful
                } catch (e: Exception) {
                    // An exception during the retry gives false.
                    return false
                }
            } else return result.isSuccessful
        } else if (result.code() == 409) return true
        else return false
    }

    /**
     * Mirrors sendILike but uses service.sendIUnLike, with the same single retry and the same rule
     * that a first-attempt 409 counts as success.
     */
    override suspend fun sendIUnLike(iKey: String): Boolean {
        val result = try {
            service.sendIUnLike(
                APP_VERSION,
                LocaleManager.getSavedLanguage(MainActivity.appContext),
                iKey
            )
        } catch (e: Exception) {
            return false
        }
        if (result.isSuccessful) return result.isSuccessful
        else if (result.code() == 401 || result.code() == 403) {
            val newToken = splashUseCase.getNewAccessToken()
            if (newToken is Response.Success) {
                try {
                    val result2 = service.sendIUnLike(
                        APP_VERSION,
                        LocaleManager.getSavedLanguage(MainActivity.appContext),
                        iKey
                    )
                    return result2.isSuccessful
                } catch (e: Exception) {
                    return false
                }
            } else return result.isSuccessful
        } else if (result.code() == 409) return true
        else return false
    }

    /**
     * Issues the same service.getIInfo request as getIInfo and handles it identically, so
     * everything said there about null and the retry body holds here too.
     */
    override suspend fun getView(iKey: String): IInfo? {
        val result = try {
            service.getIInfo(
                APP_VERSION,
                LocaleManager.getSavedLanguage(MainActivity.appContext),
                iKey
            )
        } catch (e: Exception) {
            return null
        }
        if (result.isSuccessful) return result.body()
        else if (result.code() == 401 || result.code() == 403) {
            val newToken = splashUseCase.getNewAccessToken()
            if (newToken is Response.Success) {
                try {
                    val result2 = service.getIInfo(
                        APP_VERSION,
                        LocaleManager.getSavedLanguage(MainActivity.appContext),
                        iKey
                    )
                    return result2.body()
                } catch (e: Exception) {
                    return null
                }
            } else return result.body()
        } else return null
    }

    /**
     * The response is discarded, so a failing status is neither logged nor retried and no token
     * refresh happens. Only thrown exceptions are logged.
     */
    override suspend fun sendShare(iKey: String) {
        try {
            service.sendShare(
                APP_VERSION,
                LocaleManager.getSavedLanguage(MainActivity.appContext),
                iKey
            )
        } catch (e: Exception) {
            // If e.message is null, toString logs the text "null" rather than failing.
            Log.d("InteractionSendShare", e.message.toString())
        }
    }

    /**
     * Sent once, with no status check and no refresh. Callers get no signal whether the play was
     * recorded.
     */
    override suspend fun sendVoiceNotePlay(iKey: String) {
        try {
            service.sendVoiceNotePlay(
                APP_VERSION,
                LocaleManager.getSavedLanguage(MainActivity.appContext),
                iKey
            )
        } catch (e: Exception) {
            Log.d("InteractionSendVoiceNotePlay", e.message.toString())
        }
    }

    /**
     * Sent once and not retried. The result of service.sendCampaignClick is ignored.
     */
    override suspend fun sendCampaignClick(iKey: String) {
        try {
            service.sendCampaignClick(
                APP_VERSION,
                LocaleManager.getSavedLanguage(MainActivity.appContext),
                iKey
            )
        } catch (e: Exception) {
            // Logged under the InteractionSendVoiceNotePlay tag, so in logcat these entries sit
            // alongside those from sendVoiceNotePlay and sendCampaignView.
            Log.d("InteractionSendVoiceNotePlay", e.message.toString())
        }
    }

    /**
     * Sent once and not retried, with no refresh on 401 or 403.
     */
    override suspend fun sendCampaignView(iKey: String) {
        try {
            service.sendCampaignView(
                APP_VERSION,
                LocaleManager.getSavedLanguage(MainActivity.appContext),
                iKey
            )
        } catch (e: Exception) {
            Log.d("InteractionSendVoiceNotePlay", e.message.toString())
        }
    }

    /**
     * The result of service.sendView is ignored, and any exception is only logged.
     */
    override suspend fun sendView(iKey: String) {
        try {
            service.sendView(
                APP_VERSION,
                LocaleManager.getSavedLanguage(MainActivity.appContext),
                iKey
            )
        } catch (e: Exception) {
            Log.d("InteractionSendView", e.message.toString())
        }
    }

    /**
     * Sent once, and any exception is only logged under InteractionSendClick.
     */
    override suspend fun sendClick(iKey: String) {
        try {
            service.sendClick(
                APP_VERSION,
                LocaleManager.getSavedLanguage(MainActivity.appContext),
                iKey
            )
        } catch (e: Exception) {
            Log.d("InteractionSendClick", e.message.toString())
        }
    }

    /**
     * Goes through service.sendVoiceNoteLike, not the endpoint behind sendILike, but keeps the
     * same Boolean rules: a first-attempt 409 gives true, and the retry's own status decides after
     * a refresh.
     */
    override suspend fun sendLike(iKey: String): Boolean {
        val result = try {
            service.sendVoiceNoteLike(
                APP_VERSION,
                LocaleManager.getSavedLanguage(MainActivity.appContext),
                iKey
            )
        } catch (e: Exception) {
            return false
        }
        if (result.isSuccessful) return result.isSuccessful
        else if (result.code() == 401 || result.code() == 403) {
            val newToken = splashUseCase.getNewAccessToken()
            if (newToken is Response.Success) {
                try {
                    val result2 = service.sendVoiceNoteLike(
                        APP_VERSION,
                        LocaleManager.getSavedLanguage(MainActivity.appContext),
                        iKey
                    )
                    return result2.isSuccessful
                } catch (e: Exception) {
                    return false
                }
            } else return result.isSuccessful
        } else if (result.code() == 409) return true
        else return false
    }

    /**
     * Goes through service.sendVoiceNoteUnLike with the same rules as sendLike, so a first-attempt
     * 409 also gives true here.
     */
    override suspend fun sendUnLike(iKey: String): Boolean {
        val result = try {
            service.sendVoiceNoteUnLike(
                APP_VERSION,
                LocaleManager.getSavedLanguage(MainActivity.appContext),
                iKey
            )
        } catch (e: Exception) {
            return false
        }
        if (result.isSuccessful) return result.isSuccessful
        else if (result.code() == 401 || result.code() == 403) {
            val newToken = splashUseCase.getNewAccessToken()
            if (newToken is Response.Success) {
                try {
                    val result2 = service.sendVoiceNoteUnLike(
                        APP_VERSION,
                        LocaleManager.getSavedLanguage(MainActivity.appContext),
                        iKey
                    )
                    return result2.isSuccessful
                } catch (e: Exception) {
                    return false
                }
            } else return result.isSuccessful
        } else if (result.code() == 409) return true
        else return false
    }

    /**
     * Gives true on success or a first-attempt 409, and false on exceptions and other statuses.
     * Example: a 500 gives false with no retry, because only 401 and 403 lead to a refresh.
     */
    override suspend fun sendBookmark(iKey: String): Boolean {
        val result = try {
            service.sendBookmark(
                APP_VERSION,
                LocaleManager.getSavedLanguage(MainActivity.appContext),
                iKey
            )
        } catch (e: Exception) {
            return false
        }
        if (result.isSuccessful) return result.isSuccessful
        else if (result.code() == 401 || result.code() == 403) {
            val newToken = splashUseCase.getNewAccessToken()
            if (newToken is Response.Success) {
                try {
                    val result2 = service.sendBookmark(
                        APP_VERSION,
                        LocaleManager.getSavedLanguage(MainActivity.appContext),
                        iKey
                    )
                    return result2.isSuccessful
                } catch (e: Exception) {
                    return false
                }
            } else return result.isSuccessful
        } else if (result.code() == 409) return true
        else return false
    }

    /**
     * Mirrors sendBookmark through service.removeBookmark, with the same 409 and single-retry
     * rules.
     */
    override suspend fun removeBookmark(iKey: String): Boolean {
        val result = try {
            service.removeBookmark(
                APP_VERSION,
                LocaleManager.getSavedLanguage(MainActivity.appContext),
                iKey
            )
        } catch (e: Exception) {
            return false
        }
        if (result.isSuccessful) return result.isSuccessful
        else if (result.code() == 401 || result.code() == 403) {
            val newToken = splashUseCase.getNewAccessToken()
            if (newToken is Response.Success) {
                try {
                    val result2 = service.removeBookmark(
                        APP_VERSION,
                        LocaleManager.getSavedLanguage(MainActivity.appContext),
                        iKey
                    )
                    return result2.isSuccessful
                } catch (e: Exception) {
                    return false
                }
            } else return result.isSuccessful
        } else if (result.code() == 409) return true
        else return false
    }

    /**
     * nextPageRef is passed through untouched for paging. Unlike the other fetches, a 409 returns
     * the response body instead of null. Exceptions on the first attempt are logged before null is
     * returned; exceptions on the retry are not logged.
     */
    override suspend fun getBookmarkedShorts(nextPageRef: String): GetBookmarkedIdsResponse? {
        val result = try {
            service.getBookmarkedShorts(
                APP_VERSION,
                LocaleManager.getSavedLanguage(MainActivity.appContext),
                nextPageRef
            )
        } catch (e: Exception) {
            // This is the only value-returning method that logs its first-attempt exception.
            Log.d("senos excep", e.message.toString())
            return null
        }
        if (result.isSuccessful) return result.body()
        else if (result.code() == 401 || result.code() == 403) {
            val newToken = splashUseCase.getNewAccessToken()
            if (newToken is Response.Success) {
                try {
                    val result2 = service.getBookmarkedShorts(
                        APP_VERSION,
                        LocaleManager.getSavedLanguage(MainActivity.appContext),
                        nextPageRef
                    )
                    return result2.body()
                } catch (e: Exception) {
                    return null
                }
            } else return result.body()
        } else if (result.code() == 409) return result.body()
        else return null
    }

    /**
     * The comment map is sent unchanged, and the same map object is reused for the retry, so it
     * must not be changed between the two calls.
     */
    override suspend fun sendComment(
        iKey: String,
        comment: HashMap<String, String>
    ): Comment? {
        // A failing status other than 401 or 403 gives null, so a null result does not show
        // whether the server stored the comment.
        val result = try {
            service.sendComment(
                APP_VERSION,
                LocaleManager.getSavedLanguage(MainActivity.appContext),
                iKey,
                comment
            )
        } catch (e: Exception) {
            return null
        }
        if (result.isSuccessful) return result.body()
        else if (result.code() == 401 || result.code() == 403) {
            val newToken = splashUseCase.getNewAccessToken()
            if (newToken is Response.Success) {
                try {
                    val result2 = service.sendComment(
                        APP_VERSION,
                        LocaleManager.getSavedLanguage(MainActivity.appContext),
                        iKey,
                        comment
                    )
                    return result2.body()
                } catch (e: Exception) {
                    return null
                }
            } else return result.body()
        } else return null
    }

    /**
     * Takes nextPageRef as given and follows getIInfo's flow: body on success, null on exceptions
     * and on failing statuses other than 401/403.
     */
    override suspend fun getComments(
        iKey: String,
        nextPageRef: String
    ): GetCommentsResponse? {
        val result = try {
            service.getComments(
                APP_VERSION,
                LocaleManager.getSavedLanguage(MainActivity.appContext),
                iKey,
                nextPageRef
            )
        } catch (e: Exception) {
            return null
        }
        if (result.isSuccessful) return result.body()
        else if (result.code() == 401 || result.code() == 403) {
            val newToken = splashUseCase.getNewAccessToken()
            if (newToken is Response.Success) {
                try {
                    val result2 = service.getComments(
                        APP_VERSION,
                        LocaleManager.getSavedLanguage(MainActivity.appContext),
                        iKey,
                        nextPageRef
                    )
                    return result2.body()
                } catch (e: Exception) {
                    return null
                }
            } else return result.body()
        } else return null
    }

    /**
     * limit is a String and is forwarded as is, so any formatting is up to the caller.
     */
    override suspend fun getComment(iKey: String, limit: String): GetCommentsResponse? {
        val result = try {
            service.getComment(
                APP_VERSION,
                LocaleManager.getSavedLanguage(MainActivity.appContext),
                iKey,
                limit
            )
        } catch (e: Exception) {
            return null
        }
        // Body on success; a 401 or 403 leads to one refresh and retry, as in getComments.
        if (result.isSuccessful) return result.body()
        else if (result.code() == 401 || result.code() == 403) {
            val newToken = splashUseCase.getNewAccessToken()
            if (newToken is Response.Success) {
                try {
                    val result2 = service.getComment(
                        APP_VERSION,
                        LocaleManager.getSavedLanguage(MainActivity.appContext),
                        iKey,
                        limit
                    )
                    return result2.body()
                } catch (e: Exception) {
                    return null
                }
            } else return result.body()
        } else return null
    }

    /**
     * Returns nothing, so callers cannot learn whether the comment was deleted. A 401 or 403 here
     * leads to no refresh or retry.
     */
    override suspend fun deleteComment(id: String) {
        try {
            service.deleteComment(
                APP_VERSION,
                LocaleManager.getSavedLanguage(MainActivity.appContext),
                id
            )
        } catch (e: Exception) {
            Log.d("InteractionDeleteComment", e.message.toString())
        }
    }

    /**
     * Calls service.sendRead once, ignores the response and only logs exceptions, like the other
     * Unit methods.
     */
    override suspend fun sendVoiceNoteTranscriptionRead(iKey: String) {
        try {
            service.sendRead(
                APP_VERSION,
                LocaleManager.getSavedLanguage(MainActivity.appContext),
                iKey
            )
        } catch (e: Exception) {
            Log.d("InteractionSendRead", e.message.toString())
        }
    }
}
