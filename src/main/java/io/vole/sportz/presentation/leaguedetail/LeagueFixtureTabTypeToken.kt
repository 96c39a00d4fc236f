/*
 * Gives Gson the LeagueFixtureTabData type through a TypeToken subclass.
 */
package io.vole.sportz.presentation.leaguedetail

import com.google.gson.reflect.TypeToken

import io.vole.sportz.domain.model.tabs.LeagueFixtureTabData

/**
 * Subclassing records the type argument in the superclass, readable at runtime.
 */
class LeagueFixtureTabTypeToken : TypeToken<LeagueFixtureTabData>()
