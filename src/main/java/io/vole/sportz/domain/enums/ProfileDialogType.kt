/*
 * Profile dialogs: language, screen mode, sign in and set username, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class ProfileDialogType {
    Language,
    ScreenMode,
    SignIn,
    SetUsername,
    unknown
}
