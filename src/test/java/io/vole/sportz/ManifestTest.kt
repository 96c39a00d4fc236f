package io.vole.sportz

import android.content.Context
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ManifestTest {

    /** Android loads each declared activity, receiver and service when its intent or job comes: each is a class of the build. */
    @Test
    fun everyDeclaredComponentIsInTheBuild() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val flags = PackageManager.GET_ACTIVITIES or PackageManager.GET_RECEIVERS or PackageManager.GET_SERVICES
        val info = context.packageManager.getPackageInfo(context.packageName, flags)
        val names = listOf(info.activities, info.receivers, info.services).flatMap { it.orEmpty().map { component -> component.name } }
        assertTrue(names.toString(), MainActivity::class.java.name in names && PushReceiver::class.java.name in names)
        names.forEach { Class.forName(it) }
    }
}
