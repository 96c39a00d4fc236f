/*
 * Gives Gson the LeagueStatsTabData type through a TypeToken subclass.
 */
package io.vole.sportz.presentation.leaguedetail

import com.google.gson.reflect.TypeToken

import io.vole.sportz.domain.model.tabs.LeagueStatsTabData

/**
 * Gson reads LeagueStatsTabData from this class's generic superclass at runtime.
 */
class LeagueStatsTabTypeToken : TypeToken<LeagueStatsTabData>()
