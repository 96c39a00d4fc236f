/*
 * Error detail holding message, code and status code, each nullable.
 */
package io.vole.sportz.domain.model

data class ErrorDetailModel(
    val message:String?,
    val code:Int?,
    val statusCode:Int?
)
