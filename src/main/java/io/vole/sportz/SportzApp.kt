/*
 * Prepares process-wide state at startup: Firebase and Crashlytics, the APP_VERSION string, screen
 * dimensions held in the companion object, a stored screen size, and the shared image loader. The
 * AppStartMetrics calls bracket all of onCreate, so startup timing covers every setup step.
 */
package io.vole.sportz

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.widget.FrameLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.utils.StorageUtils
import dagger.hilt.android.HiltAndroidApp
import io.sentry.android.core.performance.AppStartMetrics
import io.vole.sportz.common.ScreenSizeManager
import io.vole.sportz.domain.APP_VERSION
import io.vole.sportz.domain.manager.SharedPrefManager

@HiltAndroidApp
class SportzApp : Hilt_SportzApp() {
    companion object {
        /**
         * Display size in pixels, set in onCreate and 0 before it runs.
         */
        var screenWidth = 0
        var screenHeight = 0

        var calculatedLayoutParams: FrameLayout.LayoutParams? = null
        var shortzLayoutParentAspectRatio = 0f
        /**
         * Width to height of 16:9, about 1.78.
         */
        var shortzLayoutTargetAspectRatio = (16f / 9f)
    }

    override fun onCreate() {
        // Placed before super.onCreate() so the measurement starts ahead of the superclass setup.
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()

        FirebaseApp.initializeApp(this)

        // A versionName of "2.1.0" gives "android_2.1.0"; if the lookup fails it gives
        // "android_unknown".
        APP_VERSION = "android_" + getAppVersion(this)

        Firebase.crashlytics.setCrashlyticsCollectionEnabled(true)

        setScreenDimens()

        val sharedPrefManager = SharedPrefManager(applicationContext)
        // The size in inches is measured only while nothing is stored, so later starts reuse the
        // saved string.
        if (sharedPrefManager.getScreenSize() == null) {
            val screenSizeManager = ScreenSizeManager(applicationContext)
            sharedPrefManager.setScreenSize(screenSizeManager.getScreenSizeInInches().toString())
        }

        val options = DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .resetViewBeforeLoading(true)
            .cacheOnDisk(true)
            .build()

        val cacheDir = StorageUtils.getCacheDirectory(this)
        val displayImageConfig = ImageLoaderConfiguration.Builder(applicationContext)
            .defaultDisplayImageOptions(options)
            .diskCache(LimitedAgeDiskCache(cacheDir, (60 * 60 * 72).toLong()))
            .memoryCache(LRULimitedMemoryCache((1024 * 1024 * 1))) //1 Mo
            .build()

        // This must run before any image is displayed through ImageLoader.
        ImageLoader.getInstance().init(displayImageConfig)

        AppStartMetrics.onApplicationPostCreate(this)
    }

    private fun setScreenDimens() {
        resources.displayMetrics.apply {
            screenWidth = widthPixels
            screenHeight = heightPixels
        }
    }

    private fun getAppVersion(context: Context): String {
        var result = "unknown"
        try {
            result =
                context.packageManager.getPackageInfo(context.packageName, 0).versionName.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            // do nothing
        }
        return result
    }
}
