/*
 * A fixed set of five mini player kinds; valueOf matches case, so the last one must be given as
 * "unknown".
 */
package io.vole.sportz.domain.model

enum class MiniPlayerTypes {
    LiveScore,
    Headline,
    HeadlineDetail,
    MatchDetail,
    unknown,
}
