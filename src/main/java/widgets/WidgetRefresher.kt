/*
 * Looks up the ids of all WeatherNowWidget instances and broadcasts one ACTION_APPWIDGET_UPDATE
 * intent carrying them.
 */
package widgets

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.callanix.weather.widget.weather.WeatherNowWidget

/**
 * Asks every placed weather widget to update itself.
 */
object WidgetRefresher {

    fun refresh(context: Context) {
        val ids = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, WeatherNowWidget::class.java))
        // The explicit intent reaches only WeatherNowWidget; with no widget placed, the ids array
        // is empty but the broadcast is still sent.
        context.sendBroadcast(
            Intent(context, WeatherNowWidget::class.java)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        )
    }
}
