/*
 * Holds top-level string constants named for screens and for the values handed to them, such as
 * ids, names, URLs, indexes and tags.
 */
package io.vole.sportz.presentation.util

/**
 * Each value is its constant's name in lower case; a new entry following that pattern stays
 * distinct from the others.
 */
const val SPLASH_SCREEN = "splash_screen"

const val ONBOARDING_SCREEN = "onboarding_screen"

const val ONBOARDING_SCREEN_ITEMS = "onboarding_screen_items"

const val VIDEO_SCREEN = "video_screen"

const val VIDEO_ID = "video_id"

const val SLUG = "slug"

const val CALENDAR_ID = "calendar_id"

const val FEED_SCREEN = "feed_screen"

const val NEWS_SCREEN = "news_screen"

const val NEWS_ID = "news_id"

const val URL = "url"

const val NEWS_DETAIL_SCREEN = "news_detail_screen"

const val MATCH_ID = "match_id"

const val PLAYER_ID = "player_id"

const val TEAM_ID = "team_id"

const val MOMENT_ID = "moment_id"

const val LEAGUE_ID = "league_id"

const val HEADLINE_ID = "headline_id"

/**
 * CURRENT_TAB_INDEX and INITIAL_SCREEN_INDEX are different strings, so a value stored under one is
 * not found under the other.
 */
const val CURRENT_TAB_INDEX = "current_tab_index"

const val COMPETITION_ID = "competition_id"

const val MATCH_DETAIL_SCREEN = "match_detail_screen"

const val TEAM_DETAIL_SCREEN = "team_detail_screen"

const val LEAGUE_DETAIL_SCREEN = "league_detail_screen"

const val NEXT_PAGE_REF = "next_page_ref"

const val LIVE_SCORE_SCREEN = "live_score_screen"

const val HEADLINE_SCREEN = "headline_screen"

const val HEADLINE_DETAIL_SCREEN = "headline_detail_screen"

const val PROFILE_SCREEN = "profile_screen"

const val PLAYER_DETAIL_SCREEN = "player_detail_screen"

const val SPORTZ_WEB_VIEW_SCREEN = "sportz_web_view_screen"

const val INITIAL_SCREEN_INDEX = "initial_screen_index"

const val AGREEMENTS_SCREEN = "agreements_screen"

const val NOTIFICATIONS_SCREEN = "notifications_screen"

const val LIVE_VIDEO_PLAYER_SCREEN = "live_video_player_screen"

const val VIDEO_PLAYER_SCREEN = "video_player_screen"

const val SHORTS_GRID_VIEW_SCREEN = "shorts_grid_view_screen"

const val MOMENTS_FEED_SCREEN = "moments_feed_screen"

/**
 * MOMENT_LIST and MOMENT_INDEX are separate keys for two separate values.
 */
const val MOMENT_LIST = "moment_list"

const val MOMENT_INDEX = "moment_index"

const val MOMENT_PLAYER_SCREEN = "moment_player_screen"

const val TAB_TYPE = "tab_type"

const val TEAM_NAME = "team_name"

const val TEAM_ICON_URL = "team_icon_url"

const val LEAGUE_NAME = "league_name"

const val LEAGUE_COUNTRY = "league_country"

const val LEAGUE_ICON_URL = "league_icon_url"

const val HEADLINE_ICON_URL = "headline_icon_url"

const val HEADLINE_TITLE = "headline_title"

const val HEADLINE_DATE = "headline_date"

/**
 * HEADLINE_TAGS and HEADLINE_TAG differ only by the final "s", so confusing the two silently reads
 * a different key.
 */
const val HEADLINE_TAGS = "headline_tags"

const val HEADLINE_TAG = "headline_tag"

const val TEAM_SELECT_SCREEN = "team_select_screen"

const val LEAGUE_SELECT_SCREEN = "league_select_screen"

const val LEAGUE_AND_TEAM_SELECT_SCREEN = "league_and_team_select_screen"

const val NOTIFICATION_SETTINGS_SCREEN = "notification_settings_screen"

const val FAVORITE_EDIT_SCREEN = "favorite_edit_screen"

const val TAG_MOMENTS_SCREEN = "tag_moments_screen"

const val COMMENTATOR_SELECT_SCREEN = "commentator_select_screen"

/**
 * TAG is a shorter string than HEADLINE_TAG, so the two never match each other.
 */
const val TAG = "tag"
