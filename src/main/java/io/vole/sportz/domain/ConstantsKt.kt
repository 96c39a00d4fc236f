/*
 * Holds app-wide constants: base URLs for the backend services, ad placement identifiers, match
 * statistic keys and one mutable version string.
 */
@file:JvmName("ConstantsKt")

package io.vole.sportz.domain

/**
 * This is a mutable top-level var that starts empty, so anything that reads it before assignment
 * sees an empty string.
 */
var APP_VERSION = ""



/**
 * The REST base URLs end in a slash, while the two socket URLs do not.
 */
const val BASE_URL = "https://service.appvendor.example/api/v1/"
const val CDN_BASE_URL = "https://cdn.appvendor.example/"
const val LIVE_SCORE_BASE_URL = "https://livescoreapp.appvendor.example/live-score-api/v1/"
const val INTERACTIONS_API_BASE_URL = "https://api.appvendor.example/interactions-api/v1/"

const val AD_SERVER_API_URL = "https://adserver-api.appvendor.example/"
const val SHORTZ_AD_SECTION_ID = "6783f29a76b9c86124b95958"
const val SHORTZ_AD_LINE_UP_ID = "676a850fe5ff827e3e134b7f"
const val SHORTZ_AD_PLACEMENT_ID = "placement_1"

const val VOD_APP_BASE_URL = "https://vod-api.appvendor.example/"

const val CHAT_APP_BASE_URL = "https://chatapp.appvendor.example/chat-api/v1/main/"
const val CHAT_APP_SOCKET_URL = "https://chatapp.appvendor.example"

const val LIVE_SCORE_SOCKET_URL = "https://socketservice.appvendor.example"

const val LIVE_VIDEO_AD_BANNER_ID = "67ab15786870ae4ce7d24559"


/**
 * These keys hold camelCase stat names as strings, spelled differently from the StatType enum
 * entries.
 */
const val YELLOW_CARD = "totalYellowCard"
const val SHOTS_ON_TARGET = "ontargetScoringAtt"
const val SHOT_MISSED = "shotOffTarget"
const val ATTEMPTS = "totalScoringAtt"
const val FOUL = "fkFoulLost"
const val POSSESSION = "possessionPercentage"
const val CORNER = "cornerTaken"
const val RED_CARD = "totalRedCard"
const val OFFSIDE = "totalOffside"
const val THROW_IN = "totalThrows"
