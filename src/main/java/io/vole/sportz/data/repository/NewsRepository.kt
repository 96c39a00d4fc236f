/*
 * One suspending call for the news tabs, wrapped in Response around a nullable list.
 */
package io.vole.sportz.data.repository

import io.vole.sportz.domain.model.NewsTab
import io.vole.sportz.presentation.util.Response

import java.util.ArrayList

interface NewsRepository {
    suspend fun getNews(): Response<ArrayList<NewsTab>?>
}
