/*
 * Groups one MatchDetailResponse, a list of played matches and a Standing.
 */
package io.vole.sportz.domain.model

data class TabsResponse(
   val list: MatchDetailResponse,
   val playedMatches: ArrayList<MatchDetailResponse>,
   val standing: Standing
)
