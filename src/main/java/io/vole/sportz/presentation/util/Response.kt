/*
 * Models a request's states: Empty, Loading, Finish, Success with data, Failure with optional
 * message.
 */
package io.vole.sportz.presentation.util

sealed class Response<out T> {
    object Empty : Response<Nothing>()
    object Loading : Response<Nothing>()
    object Finish : Response<Nothing>()
    data class Success<out T>(val data: T) : Response<T>()
    data class Failure(val errorMessage: String? = null) : Response<Nothing>()
}
