/*
 * Drives a screen where the user picks favorite teams and leagues. On creation it loads both
 * catalogs in separate coroutines, keeps the full lists privately and publishes filtered copies
 * through StateFlows. Search and selection toggles change the full lists and then rebuild the
 * published copy for the affected kind, using the one stored search phrase. complete writes every
 * selected team and league to FavoritesManager and FavoriteUseCase, logs a registration analytics
 * event and then raises isCompleted.
 */
package io.vole.sportz.presentation.initialfavoriteselection

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.lifecycle.HiltViewModel
import io.vole.sportz.data.usecase.FavoriteUseCase
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.manager.FavoritesManager
import io.vole.sportz.domain.model.BaseLeague
import io.vole.sportz.domain.model.BaseTeam
import io.vole.sportz.domain.model.FavoriteTarget
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LeagueAndTeamSelectViewModel @Inject constructor(
    private val favoriteUseCase: FavoriteUseCase,
    private val favoritesManager: FavoritesManager
) : ViewModel() {
    /**
     * Set to Success by either loader that finds data, to Empty only when no teams come back, and
     * back to Loading by complete.
     */
    val dataState: MutableState<DataState> = mutableStateOf(DataState.Loading)
    /**
     * Master lists that hold the isSelected flags; the published lists are copies rebuilt from
     * these.
     */
    private var allTeams = arrayListOf<BaseTeam>()
    private var allLeagues = arrayListOf<BaseLeague>()
    private val _modeState = MutableStateFlow(Mode.Team)
    val modeState: StateFlow<Mode> = _modeState.asStateFlow()

    private val _tempTeamListState = MutableStateFlow<ArrayList<BaseTeam>>(arrayListOf())
    val tempTeamListState: StateFlow<ArrayList<BaseTeam>> = _tempTeamListState.asStateFlow()

    private val _tempLeagueListState = MutableStateFlow<ArrayList<BaseLeague>>(arrayListOf())
    val tempLeagueListState: StateFlow<ArrayList<BaseLeague>> = _tempLeagueListState.asStateFlow()

    val isCompleted: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Shared by both filters, but search rebuilds only the current mode's list. The other list
     * picks up a new phrase only when it is next regenerated, for example by a toggle.
     */
    private var _searchPhrase = ""

    init {
        prepareData()
    }

    fun changeMode(mode: Mode) {
        _modeState.value = mode
    }

    /**
     * Each load runs in its own coroutine and filters its own list as soon as its data arrives, so
     * neither waits on the other.
     */
    private fun prepareData() {
        viewModelScope.launch {
            getAllTeams()
            generateWithSearchPhraseTeamList()
        }
        viewModelScope.launch {
            getAllLeagues()
            generateWithSearchPhraseLeagueList()
        }
    }

    private suspend fun getAllTeams() {
        val teams = favoriteUseCase.getAllTeams()
        // A blank entry is appended to any non-empty result before it becomes the master list.
        if (!teams.isNullOrEmpty()) {
            teams.add(
                BaseTeam("", "", "", "", "", "", false)
            )
            allTeams = teams
            _tempTeamListState.value = teams
            dataState.value = DataState.Success
        } else {
            // Runs in its own coroutine, so getAllTeams returns, and the team filter runs, before
            // this save finishes.
            viewModelScope.launch {// no teams available: save the default team favorites
                val userFavorites = ArrayList<String>()
                userFavorites.add("2ez9cvam9lp9jyhng3eh3znb4")
                userFavorites.add("2yab38jdfl0gk2tei1mq40o06")
                userFavorites.add("8lroq0cbhdxj8124qtxwrhvmm")
                userFavorites.add("esa748l653sss1wurz5ps3228")
                favoriteUseCase.updateFavorites(

                    ArrayList(userFavorites),
                    null,
                    FavoriteType.team
                )
                dataState.value = DataState.Empty
            }
        }
    }

    /**
     * Unlike getAllTeams, a null or empty result leaves the league list empty and dataState
     * unchanged.
     */
    private suspend fun getAllLeagues() {
        val leagues = favoriteUseCase.getAllLeagues()
        if (!leagues.isNullOrEmpty()) {
            leagues.add(
                BaseLeague("", "", "", false)
            )
            allLeagues = leagues
            _tempLeagueListState.value = leagues
            dataState.value = DataState.Success
        }
    }

    fun search(phrase: String) {
        _searchPhrase = phrase
        if (_modeState.value == Mode.Team) {
            generateWithSearchPhraseTeamList()
        } else {
            generateWithSearchPhraseLeagueList()
        }
    }

    /**
     * Flips isSelected on the master entry matched by optaId, and an unknown id does nothing. The
     * team list is rebuilt even in league mode, reapplying the current phrase.
     */
    fun changeTeamSelectStatus(itemId: String) {
        val existItem = allTeams.find { x -> x.optaId == itemId }
        existItem ?: return
        val status = existItem.isSelected
        existItem.isSelected = !status
        generateWithSearchPhraseTeamList()
    }

    fun changeLeagueSelectStatus(itemId: String) {
        val existItem = allLeagues.find { x -> x.leagueId == itemId }
        existItem ?: return
        val status = existItem.isSelected
        existItem.isSelected = !status
        generateWithSearchPhraseLeagueList()
    }

    /**
     * With nothing selected, both updateFavorites calls still run with empty ID lists. dataState
     * stays Loading afterwards, so the end of this flow is signalled only by isCompleted.
     */
    fun complete(context: Context) {
        dataState.value = DataState.Loading
        viewModelScope.launch {
            // Each selected team is added to FavoritesManager one at a time, and then all their
            // optaIds go to updateFavorites in one call.
            allTeams.filter { x -> x.isSelected }.forEach { t ->
                favoritesManager.addFavorite(
                    FavoriteTarget(
                        t.optaId,
                        FavoriteType.team,
                        t.name,
                        t.logo
                    )
                )
            }
            favoriteUseCase.updateFavorites(
                ArrayList(allTeams.filter { x -> x.isSelected }.map { x -> x.optaId }),
                null,
                FavoriteType.team
            )

            allLeagues.filter { x -> x.isSelected }.forEach { t ->
                favoritesManager.addFavorite(
                    FavoriteTarget(
                        t.leagueId,
                        FavoriteType.league,
                        t.leagueName,
                        t.leagueLogo
                    )
                )
            }

            favoriteUseCase.updateFavorites(
                ArrayList(allLeagues.filter { x -> x.isSelected }.map { x -> x.leagueId }),
                null,
                FavoriteType.league
            )

            // The event carries the device's Settings.Secure.ANDROID_ID under the key
            // unique_device_id.
            val bundle = Bundle()
            bundle.putString(
                "unique_device_id",
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            )
            Firebase.analytics.logEvent("android_register", bundle)
            isCompleted.value = true
        }
    }

    /**
     * Keeps teams whose non-null name contains the phrase, ignoring case. For example, the phrase
     * "ar" keeps "Carter FC" and "ARK" but drops "Lions".
     */
    private fun generateWithSearchPhraseTeamList() {
        val list = arrayListOf<BaseTeam>()
        // Publishing an empty list first makes the next assignment differ from the held value,
        // since StateFlow skips a value equal to the one it holds.
        _tempTeamListState.value = list
        allTeams.filter { x -> x.name!=null && x.name!!.contains(_searchPhrase, ignoreCase = true) }.forEach {
            // copy() gives the UI its own objects, so later toggles on the master entries do not
            // change items already emitted.
            list.add(it.copy())
        }
        _tempTeamListState.value = list
    }

    private fun generateWithSearchPhraseLeagueList() {
        val list = arrayListOf<BaseLeague>()
        _tempLeagueListState.value = list//reset data
        allLeagues.filter { x -> x.leagueName!=null && x.leagueName!!.contains(_searchPhrase, ignoreCase = true) }.forEach {
            list.add(it.copy())
        }
        _tempLeagueListState.value = list
    }

    /**
     * Chooses which list search filters, starting as Team.
     */
    enum class Mode {
        Team,
        League
    }
}
