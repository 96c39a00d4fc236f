/*
 * Gives Gson the LeagueStandingTabData type through a TypeToken subclass.
 */
package io.vole.sportz.presentation.leaguedetail

import com.google.gson.reflect.TypeToken

import io.vole.sportz.domain.model.tabs.LeagueStandingTabData

/**
 * Gson reads LeagueStandingTabData from this class's generic superclass at runtime.
 */
class LeagueStandingTabTypeToken : TypeToken<LeagueStandingTabData>()
