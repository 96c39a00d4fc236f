/*
 * Uploads photos and audio notes, retrying a request once after a token refresh when the server
 * answers 401 or 403. Each request carries APP_VERSION and the language saved for
 * MainActivity.appContext. Every failure becomes null or false rather than an exception. An audio
 * note takes two steps: SportzService creates the note and returns an upload URL and id, then
 * TokenlessService sends the file to that URL. If the file upload gets a 403, a new URL is fetched
 * by the note's id and the file is sent once more. Retrofit's execute() runs each request
 * synchronously on the calling thread.
 */
package io.vole.sportz.data.usecase

import android.util.Log
import io.vole.sportz.MainActivity
import io.vole.sportz.common.LocaleManager
import io.vole.sportz.data.api.SportzService
import io.vole.sportz.data.api.TokenlessService
import io.vole.sportz.data.repository.FileRepository
import io.vole.sportz.domain.APP_VERSION
import io.vole.sportz.presentation.util.Response
import io.vole.sportz.presentation.util.Utils.Companion.createPartFromString
import io.vole.sportz.presentation.util.Utils.Companion.prepareFilePart
import io.vole.sportz.presentation.util.Utils.Companion.prepareFilePart2
import java.io.File
import javax.inject.Inject

class FileUseCase @Inject constructor(
    private val service: SportzService,
    private val tokenlessService: TokenlessService,
    private val splashUseCase: SplashUseCase,
) : FileRepository {
    /**
     * Returns the response body's original field, or null when a request throws, the body is
     * absent or that field is null.
     */
    override suspend fun photoUpload(type: String, file: File): String? {
        // Both parts are built once so the retry after a token refresh sends the same type and
        // file.
        val typePart = createPartFromString(type)
        val filePart = prepareFilePart("file", file)
        try {
            var response = service.photoUpload(
                APP_VERSION,
                LocaleManager.getSavedLanguage(MainActivity.appContext),
                typePart,
                filePart,
            ).execute()

            // Only one retry happens; a second 401 or 403 is not refreshed again.
            if (response.code() == 401 || response.code() == 403 ) {
                when(splashUseCase.getNewAccessToken()) {
                    is Response.Success -> {
                        try {
                            response = service.photoUpload(
                                APP_VERSION,
                                LocaleManager.getSavedLanguage(MainActivity.appContext),
                                typePart,
                                filePart,
                            ).execute()
                        } catch (_: Exception) {
                            // A failed retry ends the upload with null instead of falling back to
                            // the first response.
                            return null
                        }
                    }
                    // Token refresh failed: fall back to the first response
                    else -> {}
                }
            }

            // An error response has no body, so a 401 left unrefreshed also yields null here.
            return response.body()?.original
        } catch (_: Exception) {
            return null
        }
    }

    /**
     * Returns true only when the file itself reaches the upload URL; creating the note alone is
     * not enough.
     */
    override suspend fun audioNoteUpload(matchId: String, recordedSeconds: Int, timeMin: Int?, campaignId: String?, file: File): Boolean {
        val audioNoteUploadData = HashMap<String, String>()
        audioNoteUploadData["matchId"] = matchId
        audioNoteUploadData["recordedSeconds"] = "$recordedSeconds"
        // Optional keys are added only when present, so timeMin = null and campaignId = "" leave
        // just matchId and recordedSeconds in the map.
        timeMin?.let {
            audioNoteUploadData["timeMin"] = "$timeMin"
        }
        if (!campaignId.isNullOrEmpty()) {
            audioNoteUploadData["campaignId"] = campaignId
        }

        // A thrown exception on the first creation request returns false before any token refresh
        // is tried.
        var responseAudioNoteCreation = try {
            service.audioNoteUpload(
                APP_VERSION,
                LocaleManager.getSavedLanguage(MainActivity.appContext),
                audioNoteUploadData
            ).execute()
        } catch (e: Exception) {
            Log.d("asdasas", e.message ?: "")
            return false
        }

        try {
            // If the refresh does not succeed, the first response is kept, and its missing body
            // makes the body check below return false.
            if (responseAudioNoteCreation.code() == 401 || responseAudioNoteCreation.code() == 403 ) {
                when(splashUseCase.getNewAccessToken()) {
                    is Response.Success -> {
                        try {
                            responseAudioNoteCreation = service.audioNoteUpload(
                                APP_VERSION,
                                LocaleManager.getSavedLanguage(MainActivity.appContext),
                                audioNoteUploadData
                            ).execute()
                        } catch (_: Exception) {
                            return false
                        }
                    }
                    // Token refresh failed: fall back to the first response
                    else -> {}
                }
            }
        } catch (e: Exception) {
            Log.d("asdasas", e.message ?: "")
            return false
        }

        try {
            // Stops before touching the file when creation gave no body, as on any error status.
            responseAudioNoteCreation.body() ?: return false
            val filePart = prepareFilePart2(file)
            var responseAudioFile = tokenlessService.audioNoteFileUpload(
                responseAudioNoteCreation.body()!!.uploadUrl, filePart
            ).execute()

            // Only 403 means the upload URL must be replaced; any other failure status goes
            // straight to the result.
            if (responseAudioFile.code() == 403) {
                // This value holds the saved language and is passed in the second argument
                // position, like the language in the other service calls.
                val token = LocaleManager.getSavedLanguage(MainActivity.appContext)
                val responseRefreshUrl = service.audioNoteUploadRefreshUrl(
                    APP_VERSION, token, responseAudioNoteCreation.body()!!.id
                ).execute()
                // The refresh response's status is not checked; only a missing body aborts.
                responseRefreshUrl.body() ?: return false

                responseAudioFile = tokenlessService.audioNoteFileUpload(
                    responseRefreshUrl.body()!!.uploadUrl, filePart
                ).execute()
            }

            // The result is the status of the last file upload, so a second 403 after the
            // refreshed URL gives false.
            return responseAudioFile.isSuccessful
        } catch (e: Exception) {
            Log.d("asdasas", e.message ?: "")
            return false
        }
    }

    /**
     * Same two-step flow as audioNoteUpload, but the note is keyed by iKey and carries no timeMin
     * or campaignId.
     */
    override suspend fun audioNoteUploadHeadline(
        iKey: String,
        recordedSeconds: Int,
        file: File
    ): Boolean {
        val headlineAudioNoteUploadData = HashMap<String, String>()
        headlineAudioNoteUploadData["iKey"] = iKey
        headlineAudioNoteUploadData["recordedSeconds"] = "$recordedSeconds"

        var responseAudioNoteCreation = try {
            service.audioNoteUploadHeadline(
                APP_VERSION,
                LocaleManager.getSavedLanguage(MainActivity.appContext),
                headlineAudioNoteUploadData
            ).execute()
        } catch (e: Exception) {
            Log.d("asdasas", e.message ?: "")
            return false
        }

        try {
            // A 401 or 403 on creation triggers one token refresh and one repeat of the creation
            // request.
            if (responseAudioNoteCreation.code() == 401 || responseAudioNoteCreation.code() == 403 ) {
                when(splashUseCase.getNewAccessToken()) {
                    is Response.Success -> {
                        try {
                            responseAudioNoteCreation = service.audioNoteUploadHeadline(
                                APP_VERSION,
                                LocaleManager.getSavedLanguage(MainActivity.appContext),
                                headlineAudioNoteUploadData
                            ).execute()
                        } catch (_: Exception) {
                            return false
                        }
                    }
                    // Token refresh failed: fall back to the first response
                    else -> {}
                }
            }
        } catch (e: Exception) {
            Log.d("asdasas", e.message ?: "")
            return false
        }

        try {
            // A null creation body returns false before the file is prepared.
            responseAudioNoteCreation.body() ?: return false
            val filePart = prepareFilePart2(file)
            var responseAudioFile = tokenlessService.audioNoteFileUpload(
                responseAudioNoteCreation.body()!!.uploadUrl, filePart
            ).execute()

            // A 403 from the upload URL fetches a fresh URL by the created note's id and sends the
            // same file part once more.
            if (responseAudioFile.code() == 403) {
                val token = LocaleManager.getSavedLanguage(MainActivity.appContext)
                val responseRefreshUrl = service.audioNoteUploadRefreshUrl(
                    APP_VERSION, token, responseAudioNoteCreation.body()!!.id
                ).execute()
                responseRefreshUrl.body() ?: return false

                responseAudioFile = tokenlessService.audioNoteFileUpload(
                    responseRefreshUrl.body()!!.uploadUrl, filePart
                ).execute()
            }

            // True only when the final file upload returns a 2xx status.
            return responseAudioFile.isSuccessful
        } catch (e: Exception) {
            Log.d("asdasas", e.message ?: "")
            return false
        }
    }
}
