/*
 * Wraps an ErrorDetailModel reference that may itself be null.
 */
package io.vole.sportz.domain.model

data class ErrorModel(val error:ErrorDetailModel?)
