/*
 * Fetches one news item's detail by id and exposes it as Compose state; getNewsDetails resets to
 * Loading, loads on the IO dispatcher, then publishes the use case's response.
 */
package io.vole.sportz.presentation.newsdetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.vole.sportz.data.usecase.NewsDetailUseCase
import io.vole.sportz.domain.model.NewsDetail
import io.vole.sportz.presentation.util.Response
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class NewsDetailViewModel @Inject constructor(
    private val newsDetailUseCase: NewsDetailUseCase
): ViewModel() {

    /**
     * Starts as Loading, so the screen shows progress before any request is made.
     */
    private val _dataState = mutableStateOf<Response<NewsDetail>>(Response.Loading)
    val dataState: MutableState<Response<NewsDetail>> = _dataState

    private var newsId: String = ""


    fun getNewsDetails(newsId: String) {
        _dataState.value = Response.Loading
        // Keeps the most recently requested id on the instance.
        this.newsId = newsId

        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                newsDetailUseCase.getNewsDetail(newsId)
            }
            // Each call launches its own coroutine, so with overlapping calls the one that
            // finishes last leaves its result here.
            _dataState.value = response
            val isLoadingAdsData = response is Response.Success
        }
    }
}
