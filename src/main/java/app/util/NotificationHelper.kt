/*
 * Builds and shows notifications through the system NotificationManager, which it looks up once
 * and keeps in manager. On API 26 and later, each build first registers a high-importance channel
 * with vibration and sound off, then uses a channel-bound builder. Earlier versions use a legacy
 * builder that silences vibration, sound and lights itself. The plain and ongoing builds differ
 * only in their flags, while the remote variant uses a second channel and a custom layout and
 * posts itself.
 */
package app.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import com.callanix.weather.R

class NotificationHelper(base: Context?) : ContextWrapper(base) {
    companion object {
        private const val CHANNEL_ID = "weather_clock_channel"
        private const val CHANNEL_NAME = "weather_clock_channel_name"
        private const val CHANNEL_NAME_2 = "channel_name_2"
        private const val CHANNEL_ID_2 = "channel_2"
    }

    @JvmField
    var manager: NotificationManager? = null

    //创建通知渠道
    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(chanelId: String, chanelName: String) {
        // The platform accepts creating a channel whose id already exists, so every build can call
        // this. Re-creating a channel does not change settings such as sound or importance on an
        // existing one.
        val channel: NotificationChannel = NotificationChannel(
                chanelId,
                chanelName, NotificationManager.IMPORTANCE_HIGH
        )
        channel.enableVibration(false)
        // A zero-length pattern together with disabled vibration and a null sound keeps the
        // channel silent.
        channel.vibrationPattern = longArrayOf(0)
        channel.setSound(null, null)
        getNotificationManager()!!.createNotificationChannel(channel)
    }

    //创建builder
    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannelBuilder(
            contentTitle: String?,
            contentText: String?,
            chanelId: String
    ): Notification.Builder {
        // Auto-cancel removes the notification when the user taps it.
        return Notification.Builder(getApplicationContext(), chanelId)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSmallIcon(R.drawable.clock_samll)
                .setAutoCancel(true)
    }

    fun getNotificationManager(): NotificationManager? {
        if (manager == null) {
            manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        }
        return manager
    }

    //创建Builder
    fun createLegacyBuilder(contentTitle: String?, contentText: String?): Notification.Builder {
        // The zero pattern replaces the null vibrate set just before it, and all-zero lights show
        // no light.
        return Notification.Builder(getApplicationContext())
                .setVibrate(null)
                .setVibrate(longArrayOf(0))
                .setSound(null)
                .setLights(0, 0, 0)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSmallIcon(R.drawable.clock_samll)
                .setAutoCancel(true)
    }

    //建立通知
    fun buildNotification(title: String, content: String): Notification {
        var builder: Notification.Builder
        if (Build.VERSION.SDK_INT >= 26) {
            createChannel(CHANNEL_ID, CHANNEL_NAME)
            builder = createChannelBuilder(title, content, CHANNEL_ID)
        } else {
            builder = createLegacyBuilder(title, content)
        }
        val notification = builder.build()
        // Assigning flags replaces every flag the builder set, auto-cancel included, with none.
        notification.flags = 0
        return notification
    }

    fun buildOngoingNotification(title: String, content: String): Notification {
        val builder: Notification.Builder
        if (Build.VERSION.SDK_INT >= 26) {
            createChannel(CHANNEL_ID, CHANNEL_NAME)
            builder = createChannelBuilder(title, content, CHANNEL_ID)
        } else {
            builder = createLegacyBuilder(title, content)
        }
        val notification = builder.build()
        // Replaces all builder flags with FLAG_NO_CLEAR alone, so a clear-all action leaves this
        // notification in place.
        notification.flags = Notification.FLAG_NO_CLEAR
        return notification
    }

    fun showNotification(id: Int, notification: Notification) {
        // Posting again with the same id updates the shown notification in place.
        getNotificationManager()?.notify(id, notification)
    }

    fun cancelNotification(id: Int) {
        var manager = getNotificationManager()
        manager?.cancel(id)
    }

    fun showRemoteNotification(title: String?, content: String?) {
        val builder: Notification.Builder
        if (Build.VERSION.SDK_INT >= 26) {
            createChannel(CHANNEL_ID_2, CHANNEL_NAME_2)
            builder = createChannelBuilder(title, content, CHANNEL_ID_2)
        } else {
            builder = createLegacyBuilder(title, content)
        }


        // 构建自定义Notification
        val remoteViews = RemoteViews(this.packageName, R.layout.notification_remoteview)
        // The custom layout shows title and content in its own text views, while the builder's
        // title and text still fill the standard fields.
        remoteViews.setTextViewText(R.id.ntf_title, title)
        remoteViews.setTextViewText(R.id.ntf_detail, content)
        builder.setContent(remoteViews)
        val notification = builder.build()
        notification.flags = 0
        // Always posts under id 123, so each call replaces the previous remote notification, and
        // cancelNotification(123) removes it.
        getNotificationManager()!!.notify(123, notification)
    }
}
