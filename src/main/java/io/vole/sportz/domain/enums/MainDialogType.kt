/*
 * Kinds of dialog for the main screen; Comment is the only one.
 */
package io.vole.sportz.domain.enums

enum class MainDialogType {
    Comment
}
