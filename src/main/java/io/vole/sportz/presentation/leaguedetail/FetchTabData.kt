package io.vole.sportz.presentation.leaguedetail

import io.vole.sportz.domain.model.Tab

/**
 * tabLink is appended to the host unchanged.
 */
internal suspend fun LeagueDetailViewModel.fetchTabData(tab: Tab): Any? =
    feedUseCase.getTabDetail("https://feed-service.example${tab.tabLink}")
