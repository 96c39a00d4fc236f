/*
 * Names each navigation destination by a route string, and most carry a pattern whose braced
 * segments are filled in by a matching createRoute builder. Because the class is sealed, every
 * destination is one of the nested objects. Each builder must keep its pattern's segment count and
 * order, or the route it builds won't match its own pattern.
 */
package io.vole.sportz.presentation.util

import android.net.Uri

/**
 * Holds either a plain route or a pattern with {name} placeholders, one per slash-separated
 * segment.
 */
sealed class Screen(val route: String) {

    object HeadlineScreen : Screen("headline_screen")
    object HeadlineDetailScreen : Screen("headline_detail_screen/{headline_id}") {
        fun createRoute(headlineId: String) = "headline_detail_screen/$headlineId"
    }

    /**
     * This shares its first segment with HeadlineScreen but has one more segment, so the two
     * patterns stay distinct.
     */
    object HeadlineScreenWithTag : Screen("headline_screen/{headline_tag}") {
        fun createRoute(tag: String) = "headline_screen/$tag"
    }

    object HeadlineDetailScreenWithTag :
        Screen("headline_detail_screen/{headline_id}/{headline_tag}") {
        fun createRoute(headlineId: String, tag: String) = "headline_detail_screen/$headlineId/$tag"
    }

    object MomentFeedScreen : Screen("moments_feed_screen")
    object MomentFeedScreenWithId :
        Screen("moments_feed_screen/{match_id}/{tab_type}") {
        /**
         * Both arguments are nullable, and a null is interpolated as the text "null", so the route
         * still has two segments.
         */
        fun createRoute(matchId: String?, tabType: String?) =
            "moments_feed_screen/$matchId/$tabType"
    }

    /**
     * The list and page reference travel as path segments, so both are escaped before they are
     * inserted.
     */
    object ShortsGridViewScreen : Screen("shorts_grid_view_screen/{moment_list}/{next_page_ref}"){
        fun createRoute(
            list: String,
            pageRef: String = "EMPTY"
        ): String {
            // Uri.encode escapes '/' and other reserved characters, so a list like "a/b" becomes
            // "a%2Fb" and stays one segment.
            val encodedList = Uri.encode(list)
            val encodedPageRef = Uri.encode(pageRef)
            return "shorts_grid_view_screen/${encodedList}/${encodedPageRef}"
        }
    }

    object MomentPlayerScreen : Screen("moment_player_screen/{moment_list}/{next_page_ref}/{moment_index}") {
        fun createRoute(
            list: String,
            pageRef: String = "EMPTY",
            index: String
        ): String {
            val encodedList = Uri.encode(list)
            val encodedPageRef = Uri.encode(pageRef)
            // The index is taken as a String and escaped like the other two segments.
            val encodedIndex = Uri.encode(index)
            return "moment_player_screen/${encodedList}/${encodedPageRef}/${encodedIndex}"
        }
    }

    object TagMomentsScreen :
        Screen("tag_moments_screen/{tag}/{slug}/{current_tab_index}") {
        /**
         * Tag and slug are inserted without escaping, so callers must pass values that contain no
         * '/'.
         */
        fun createRoute(tag: String, slug: String, currentTabIndex: Int) =
            "tag_moments_screen/$tag/$slug/$currentTabIndex"
    }

    object VideoScreen : Screen("video_screen")
    object OnBoardingScreen :
        Screen("onboarding_screen/{onboarding_screen_items}/{initial_screen_index}") {
        /**
         * The items string is inserted unescaped, so it must already be safe to use as a single
         * path segment.
         */
        fun createRoute(items: String, selectedIndex: Int) =
            "onboarding_screen/${items}/${selectedIndex}"
    }

    object VideoPlayerScreen : Screen("video_player_screen/{video_id}") {
        fun createRoute(videoId: String) = "video_player_screen/$videoId"
    }

    object LiveVideoPlayerScreen :
        Screen("live_video_player_screen/{video_id}") {
        fun createRoute(videoId: String) = "live_video_player_screen/$videoId"
    }

    object NewsScreen : Screen("news_screen")

    object NewsDetailScreen : Screen("news_detail_screen/{news_id}") {
        fun createRoute(newsId: String) = "news_detail_screen/$newsId"
    }

    object FeedScreen : Screen("feed_screen")

    object MatchDetailScreen : Screen("match_detail_screen/{match_id}") {
        fun createRoute(matchId: String) = "match_detail_screen/$matchId"
    }

    /**
     * This pattern differs from MatchDetailScreen only by the extra tab segment, and the segment
     * count decides which one matches.
     */
    object MatchDetailScreenWithTabType :
        Screen("match_detail_screen/{match_id}/{tab_type}") {
        fun createRoute(matchId: String, tabType: String) =
            "match_detail_screen/$matchId/$tabType"
    }

    object TeamDetailScreen : Screen("team_detail_screen/{team_id}") {
        fun createRoute(teamId: String) = "team_detail_screen/$teamId"
    }

    object PlayerDetailScreen : Screen("player_detail_screen/{player_id}") {
        fun createRoute(playerId: String) = "player_detail_screen/$playerId"
    }

    object LeagueDetailScreen : Screen("league_detail_screen/{league_id}") {
        fun createRoute(leagueId: String) = "league_detail_screen/$leagueId"
    }

    object NotificationsScreen : Screen("notifications_screen")
    object AgreementsScreen : Screen("agreements_screen")
    object ProfileScreen : Screen("profile_screen")
    object FavoriteEditScreen : Screen("favorite_edit_screen")
    object NotificationSettingsScreen : Screen("notification_settings_screen")
    object TeamSelectScreen : Screen("team_select_screen")
    object LeagueSelectScreen : Screen("league_select_screen")
    object CommentatorSelectScreen : Screen("commentator_select_screen")
    object SportzWebViewScreen : Screen("sportz_web_view_screen/{url}") {
        /**
         * The url is inserted unescaped, so it needs to arrive already encoded if it is to fill
         * only the one {url} segment.
         */
        fun createRoute(url: String) = "sportz_web_view_screen/$url"
    }

    object LiveScoreScreen : Screen("live_score_screen")

    object SplashScreen : Screen("splash_screen")
}
