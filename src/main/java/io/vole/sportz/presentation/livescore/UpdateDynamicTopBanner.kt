/*
 * Converts a Gson map into a TopBannerDynamic and stores it as the view model's dynamic top
 * banner.
 */
package io.vole.sportz.presentation.livescore

import com.google.gson.GsonBuilder
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken

import io.vole.sportz.data.mapper.EnumTypeAdapterFactory
import io.vole.sportz.domain.model.ad.TopBannerDynamic

fun updateDynamicTopBanner(viewModel: LiveScoreViewModel, it: Any) {
    val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
    // The map is written to JSON text and parsed back so Gson binds it to the typed class; a
    // non-map argument throws ClassCastException.
    viewModel.dynamicTopBanner.value = gson.fromJson(gson.toJsonTree(it as LinkedTreeMap<*, *>).toString(), object : TypeToken<TopBannerDynamic>() {}.type)
}
