/*
 * Link handling kinds Default and WebView, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class LinkType {
    Default,
    WebView,
    unknown
}
