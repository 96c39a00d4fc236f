/*
 * Turns each incoming push broadcast into a system notification, saving the optional "iKey" to the
 * "JWT" preferences under "NOTIF" and giving the notification a tap intent that opens MainActivity
 * with the same "iKey" and "tabType".
 */
package io.vole.sportz

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import me.pushy.sdk.Pushy

class PushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val iKey = intent.getStringExtra("iKey")
        val tabType = intent.getStringExtra("tabType")

        // Only a present key is written, so a push without "iKey" leaves any earlier stored value
        // in place.
        iKey?.let {
            val prefs = context.getSharedPreferences("JWT", Context.MODE_PRIVATE)
            prefs.edit().putString("NOTIF", it).apply()
        }

        // Without a "title" extra the app's label is shown, and a missing "message" becomes empty
        // text.
        val title = intent.getStringExtra("title")?.let { intent.getStringExtra("title") }
            ?: context.packageManager.getApplicationLabel(context.applicationInfo).toString()

        val message = intent.getStringExtra("message")?.let { intent.getStringExtra("message") } ?: ""

        val notification = NotificationCompat.Builder(context)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.notification_icon)
            .setColor(-0x10000)
            .setContentTitle(title)
            .setContentText(message)
            .setLights(-0x10000, 1000, 1000)
            .setVibrate(longArrayOf(0, 400, 250, 400))
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    (Math.random() * 100000).toInt(),
                    Intent(context, MainActivity::class.java)
                        .putExtra("iKey", iKey)
                        .putExtra("tabType", tabType),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )

        // Applied to the builder before build() so the posted notification carries the channel.
        Pushy.setNotificationChannel(notification, context)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A random id in the same range lets most pushes appear as new notifications instead of
        // replacing the previous one.
        notificationManager.notify((Math.random() * 100000).toInt(), notification.build())
    }
}
