/*
 * Splash results; SuccessFirstOpen is separate from Success, and there is no unknown entry.
 */
package io.vole.sportz.domain.enums

enum class SplashStatus{
    Processing,
    Fail,
    SuccessFirstOpen,
    Success
}
