/*
 * Loads news tabs for a Compose screen and exposes them as observable state plus a refresh flag;
 * getNews publishes Loading, fetches off the main thread, then publishes the result and clears the
 * flag.
 */
package io.vole.sportz.presentation.news

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.vole.sportz.data.usecase.NewsUseCase
import io.vole.sportz.domain.model.NewsTab
import io.vole.sportz.presentation.util.Response
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class NewsViewModel @Inject constructor(
    private val newsUseCase: NewsUseCase
): ViewModel() {

    /**
     * Stays null until getNews first runs, so observers must treat null as not yet requested.
     */
    private val _newsState = mutableStateOf<Response<ArrayList<NewsTab>>?>(null)
    val newsState: MutableState<Response<ArrayList<NewsTab>>?> = _newsState

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing = _isRefreshing.asStateFlow()

    fun getNews() {
        _newsState.value = Response.Loading
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                newsUseCase.getNews()
            }
            // Written back on the scope's main dispatcher, after the IO block returns.
            _newsState.value = response
            _isRefreshing.emit(false)
        }
    }
}
