/*
 * Suspending uploads of a recorded audio note, tied either to a match or to an iKey, and of a
 * photo of a given type.
 */
package io.vole.sportz.data.repository

import java.io.File

interface FileRepository {
    suspend fun audioNoteUpload(
        matchId: String,
        recordedSeconds: Int,
        timeMin: Int?,
        campaignId: String?,
        file: File
    ): Boolean

    suspend fun audioNoteUploadHeadline(iKey: String, recordedSeconds: Int, file: File): Boolean
    suspend fun photoUpload(type:String, file: File):String?
}
