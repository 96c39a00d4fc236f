package io.vole.sportz.presentation.livescore

class LiveScoreViewModelSearchCollector(
    private val viewModel: LiveScoreViewModel
) : suspend (String) -> Unit {

    override suspend fun invoke(query: String) {
        // Queries shorter than three characters clear the results instead of searching.
        if (query.length < 3) {
            viewModel._searchResults.value = null
        } else {
            viewModel.fetchSearchResults(query)
            viewModel.isSearchOverlayVisible().value = true
        }
    }
}
