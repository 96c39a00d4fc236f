/*
 * Holds one tag's moments and a data state for the tag moments screen, which reads both as Compose
 * state. getMomentTag runs the request on the IO dispatcher and writes the list and state back in
 * the view model's scope.
 */
package io.vole.sportz.presentation.momenttag

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.vole.sportz.data.usecase.AdUseCase
import io.vole.sportz.data.usecase.InteractionUseCase
import io.vole.sportz.data.usecase.VodUseCase
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.model.vod.VodMoment
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The moments of one tag, for the tag moments screen.
 */
@HiltViewModel
class TagMomentsViewModel @Inject constructor(
    private val vodUseCase: VodUseCase,
    private val adUseCase: AdUseCase,
    private val interactionUseCase: InteractionUseCase
) : ViewModel() {
    /**
     * Starts as Loading, so the screen shows the loader even before the first fetch.
     */
    private val _momentDataState = mutableStateOf<DataState>(DataState.Loading)
    val momentDataState: MutableState<DataState> get() = _momentDataState

    val momentList = mutableStateListOf<VodMoment>()

    /**
     * A failed request gives Fail and a tag without moments gives Empty; either way the list is
     * left empty.
     */
    fun getMomentTag(slug: String) {
        _momentDataState.value = DataState.Loading
        viewModelScope.launch {
            // Only the request runs on IO; the coroutine then resumes on viewModelScope's main
            // dispatcher, where the snapshot list is changed.
            val response = withContext(Dispatchers.IO) { vodUseCase.getMomentTag(slug) }
            // The list is cleared after the response arrives, not before the request, so old items
            // stay in the list while the request runs.
            momentList.clear()
            if (response == null) {
                _momentDataState.value = DataState.Fail
                return@launch
            }
            momentList.addAll(response.items)
            // The state is set only after the list is filled, so Success never comes with an empty
            // grid.
            _momentDataState.value = if (momentList.isEmpty()) DataState.Empty else DataState.Success
        }
    }
}
