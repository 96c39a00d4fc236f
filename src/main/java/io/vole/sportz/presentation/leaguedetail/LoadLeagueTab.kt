package io.vole.sportz.presentation.leaguedetail

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.vole.sportz.data.mapper.EnumTypeAdapterFactory
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.TabType
import io.vole.sportz.domain.model.Tab
import io.vole.sportz.domain.model.tabs.LeagueFixtureTabData
import io.vole.sportz.domain.model.tabs.LeagueStandingTabData
import io.vole.sportz.domain.model.tabs.LeagueStatsTabData
import io.vole.sportz.presentation.model.LeagueFixtureUiState
import io.vole.sportz.presentation.model.mapToFixtureUiState
import com.google.gson.internal.LinkedTreeMap

// Re-serializes the raw map from the feed and reads it back as the requested tab model.
private inline fun <reified T> parseTabData(tabData: Any): T {
    // Built on every call with the enum adapter factory, so enum fields in tab models are read
    // through it.
    val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
    // Throws ClassCastException unless tabData is a LinkedTreeMap. The reified T lets the
    // TypeToken keep the full generic type.
    return gson.fromJson(
        gson.toJsonTree(tabData as LinkedTreeMap<*, *>).toString(),
        object : TypeToken<T>() {}.type
    )
}

internal fun LeagueDetailViewModel.loadLeagueTab(tab: Tab, tabData: Any?) {
    // Case-insensitive name lookup, falling back to unknown when nothing matches
    val type = tab.type?.name?.let { name ->
        TabType.values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: TabType.unknown
    }
    // A null tab type matches no branch and falls to else, the same as unknown.
    when (type) {
        TabType.leagueSeasonStanding -> {
            if (tabData != null) {
                val parsed: LeagueStandingTabData = parseTabData(tabData)
                // Items are set before the state turns Success, so observers of the state find
                // them already in place.
                _standingTabData.value = parsed.items
                _standingTabDataState.value = DataState.Success
            } else {
                _standingTabDataState.value = DataState.Empty
            }
        }
        TabType.leagueFixture -> {
            if (tabData != null) {
                _fixtureUiState.value = LeagueFixtureUiState.Loading
                // Only this tab catches parse failures. Standing and stats let them reach the
                // caller.
                try {
                    val parsed: LeagueFixtureTabData = parseTabData(tabData)
                    _fixtureUiState.value = parsed.items.mapToFixtureUiState()
                } catch (e: Exception) {
                    _fixtureUiState.value = LeagueFixtureUiState.Error
                }
            } else {
                // Missing fixture data counts as Error, whereas the other tabs report Empty.
                _fixtureUiState.value = LeagueFixtureUiState.Error
            }
        }
        TabType.leagueSeasonStatsV2 -> {
            if (tabData != null) {
                val parsed: LeagueStatsTabData = parseTabData(tabData)
                _statsTabData.value = parsed.items
                _statsTabDataState.value = DataState.Success
            } else {
                _statsTabDataState.value = DataState.Empty
            }
        }
        else -> { /* other tab types are not handled */ }
    }
}
