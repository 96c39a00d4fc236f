/*
 * Picks drawable resource IDs by the current Material theme. Each function checks Colors.isLight
 * and returns the light-variant resource when it is true and the dark variant otherwise. Callers
 * get a plain Int resource ID, so the colors they pass in decide which variant appears.
 */
package io.vole.sportz.extension

import androidx.compose.material.Colors
import io.vole.sportz.R

fun Colors.logoText() = if (isLight) R.drawable.icon_logo_red else R.drawable.icon_logo_white
fun Colors.iconUser() = if (isLight) R.drawable.icon_user_black else R.drawable.icon_user
fun Colors.iconNotification() =
  if (isLight) R.drawable.icon_notification_black else R.drawable.icon_notification

fun Colors.iconGoalCancel() =
  if (isLight) R.drawable.icon_goal_cancel_light else R.drawable.icon_goal_cancel

fun Colors.iconPenaltyCancel() =
  if (isLight) R.drawable.icon_penalty_cancel_light else R.drawable.icon_penalty_cancel

fun Colors.iconVarPenalty() =
  if (isLight) R.drawable.icon_light_var_penalty else R.drawable.icon_dark_var_penalty

fun Colors.iconStatsEmpty() =
  if (isLight) R.drawable.icon_stats_empty_light else R.drawable.icon_stats_empty

fun Colors.favoriteTitle() =
  if (isLight) R.drawable.icon_favorite_title_light else R.drawable.icon_favorite_title

/**
 * Liked and regular stars each have their own light and dark pair, so a caller picks the function
 * by state and the function picks by theme.
 */
fun Colors.favoriteLiked() =
  if (isLight) R.drawable.icon_star_filled_light else R.drawable.icon_star_filled

fun Colors.favoriteRegular() =
  if (isLight) R.drawable.icon_light_star else R.drawable.icon_star

fun Colors.bottomBarHeadlineItem() =
  if (isLight) {
    R.drawable.icon_news_selected
  } else {
    R.drawable.icon_news_selected
  }

fun Colors.bottomBarLiveScoreItem() =
  if (isLight) R.drawable.icon_live_score_selected_light else R.drawable.icon_tab_live_score_selected

/**
 * Playback speed icons come in three fixed steps of 1x, 1.5x and 2x, each with its own function
 * and the same light and dark choice.
 */
fun Colors.miniPlayerSpeedIcon1x() =
  if (isLight) R.drawable.icon_default_speed_1x else R.drawable.icon_dark_default_speed_1x

fun Colors.miniPlayerSpeedIcon15x() =
  if (isLight) R.drawable.icon_default_speed_1_5x else R.drawable.icon_dark_default_speed_1_5x

fun Colors.miniPlayerSpeedIcon2x() =
  if (isLight) R.drawable.icon_default_speed_2x else R.drawable.icon_dark_default_speed_2x

fun Colors.stadium() = if (isLight) R.drawable.icon_stadium_light else R.drawable.icon_stadium
fun Colors.referee() = if (isLight) R.drawable.icon_referee_light else R.drawable.icon_referee
/**
 * The dark variant uses the sort-time icon instead of a separate clock drawable.
 */
fun Colors.clock() = if (isLight) R.drawable.icon_clock_light else R.drawable.icon_sort_time
