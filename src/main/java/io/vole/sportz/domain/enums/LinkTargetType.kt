package io.vole.sportz.domain.enums

/**
 * Where a campaign or banner link opens inside the app; not the same as LinkType.
 */
enum class LinkTargetType {
    Match,
    Headline,
    LiveVideo,
    Shorts,
    WebView,
    unknown
}
