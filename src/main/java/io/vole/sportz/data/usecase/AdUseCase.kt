package io.vole.sportz.data.usecase

import io.vole.sportz.MainActivity
import io.vole.sportz.common.LocaleManager
import io.vole.sportz.data.api.SportzService
import io.vole.sportz.data.mapper.AdShortzMapperImpl
import io.vole.sportz.domain.APP_VERSION
import io.vole.sportz.domain.LIVE_VIDEO_AD_BANNER_ID
import io.vole.sportz.domain.SHORTZ_AD_PLACEMENT_ID
import io.vole.sportz.domain.SHORTZ_AD_SECTION_ID
import io.vole.sportz.domain.model.adserver.AdMatchDetailBannerResponse
import io.vole.sportz.domain.model.adserver.Item
import io.vole.sportz.domain.model.vod.VodMoment
import io.vole.sportz.presentation.util.Response

import javax.inject.Inject

/**
 * Fetches ads over SportzService and sends their trackers. Like the other use cases, an auth error
 * (401 or 403) triggers one token refresh and one retry; any failure gives null.
 */
class AdUseCase @Inject constructor(
    private val service: SportzService,
    private val splashUseCase: SplashUseCase,
    private val adShortzMapperImpl: AdShortzMapperImpl
) {

    /**
     * Video ads of the Shortz placement, turned into moments so they can sit among the others.
     */
    suspend fun getVideoAds(amount: Int): List<VodMoment>? =
        request {
            service.getVideoAds(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), SHORTZ_AD_PLACEMENT_ID, amount)
        }?.items?.let { adShortzMapperImpl.map(it) }

    /**
     * The section ad whose index matches adIndex, or null when the section has none there.
     */
    suspend fun getSectionAdIndexed(adIndex: String): Item? =
        request {
            service.getSectionAd(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), SHORTZ_AD_SECTION_ID, adIndex)
        }?.items?.firstOrNull { it.index?.toString() == adIndex }?.ad

    suspend fun getLiveVideoBannerAd(): AdMatchDetailBannerResponse? =
        request {
            service.getBannerAd(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), LIVE_VIDEO_AD_BANNER_ID)
        }

    /**
     * The raw Gson tree; the caller reads its "type" before parsing the rest.
     */
    suspend fun getTopBanner(page: String): Any? =
        request {
            service.getTopBanner(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), page)
        }

    /**
     * Each non-empty tracker URL is posted on its own; a null list sends nothing.
     */
    suspend fun sendImpressionOrClick(urls: List<String>?) {
        urls?.filter { it.isNotEmpty() }?.forEach { postAdImpressionAndClick(it) }
    }

    /**
     * Fire and forget: the reply and any failure are ignored.
     */
    suspend fun postAdImpressionAndClick(url: String) {
        try {
            service.postAdTracker(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), url)
        } catch (ignored: Exception) {
        }
    }

    private suspend fun <T> request(call: suspend () -> retrofit2.Response<T>): T? {
        val response = try {
            call()
        } catch (e: Exception) {
            return null
        }
        if (response.code() == 401 || response.code() == 403) {
            if (splashUseCase.getNewAccessToken() is Response.Success) {
                return try {
                    call().body()
                } catch (e: Exception) {
                    null
                }
            }
        }
        return response.body()
    }
}
