/*
 * Loading lifecycle states; unlike most enums here, it has no unknown entry.
 */
package io.vole.sportz.domain.enums

enum class DataState {
    Idle,
    Init,
    Loading,
    Empty,
    Success,
    Fail,
}
