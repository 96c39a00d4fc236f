/*
 * Kinds of entries a feed can insert, with unknown as the fallback.
 */
package io.vole.sportz.domain.enums

enum class FeedInsertType {
    favorite_teams,
    favorite_teams_next_match,
    live_score_summary,
    match_forecast,
    match_vod,
    news,
    prediction,
    shorts,
    video,
    videoThumbnail,
    vod_feed,
    unknown
}
