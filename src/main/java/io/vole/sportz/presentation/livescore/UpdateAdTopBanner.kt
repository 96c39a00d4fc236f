/*
 * Turns an untyped list of Gson maps into BannerItem objects, one per entry, and publishes them as
 * the view model's ad top banner.
 */
package io.vole.sportz.presentation.livescore

import com.google.gson.GsonBuilder
import com.google.gson.internal.LinkedTreeMap

import io.vole.sportz.data.mapper.EnumTypeAdapterFactory
import io.vole.sportz.domain.model.adserver.BannerItem

fun updateAdTopBanner(viewModel: LiveScoreViewModel, it: Any) {
    // Enum fields of BannerItem are read through the registered EnumTypeAdapterFactory.
    val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
    val updatedProductDetailResponse: MutableList<BannerItem> = mutableListOf()
    (it as ArrayList<*>).forEach { banner ->
        updatedProductDetailResponse.add(
            gson.fromJson(
                gson.toJsonTree(banner as LinkedTreeMap<*, *>).toString(),
                BannerItem::class.java
            )
        )
    }
    viewModel.adTopBanner.value = updatedProductDetailResponse
}
