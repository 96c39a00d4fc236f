/*
 * Retrofit interface whose only call PUTs a raw RequestBody to a full caller-supplied URL,
 * returning an unexecuted Call<Void>.
 */
package io.vole.sportz.data.api

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

interface TokenlessService {
    @PUT
    fun audioNoteFileUpload(
        @Url url: String,
        @Body file: RequestBody
    ): Call<Void>
}
