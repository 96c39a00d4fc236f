/*
 * One suspending call that fetches a news article by id, wrapped in Response.
 */
package io.vole.sportz.data.repository

import io.vole.sportz.domain.model.NewsDetail
import io.vole.sportz.presentation.util.Response

interface NewsDetailRepository  {
    suspend fun getNewsDetail(id: String): Response<NewsDetail>
}
