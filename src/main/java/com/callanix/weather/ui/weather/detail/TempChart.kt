package com.callanix.weather.ui.weather.detail

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.util.DimenUtil
import com.callanix.weather.repository.model.WeatherDaily

/**
 * One column of the 15-day temperature chart: the highs and lows of this day, joined half-way to
 * the days before and after, on the scale of the whole list (highest and lowest temperature).
 */
class TempChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var highest = 0
    private var lowest = 0
    private var prev: WeatherDaily? = null
    private var cur: WeatherDaily? = null
    private var next: WeatherDaily? = null

    private val maxPaint = linePaint(Color.parseColor("#FFB74D"))
    private val minPaint = linePaint(Color.parseColor("#4FC3F7"))
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = DimenUtil.dp(12).toFloat()
        textAlign = Paint.Align.CENTER
    }

    private fun linePaint(lineColor: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = lineColor
        strokeWidth = DimenUtil.dp(2).toFloat()
    }

    fun setData(highest: Int, lowest: Int, prev: WeatherDaily?, cur: WeatherDaily, next: WeatherDaily?) {
        this.highest = highest
        this.lowest = lowest
        this.prev = prev
        this.cur = cur
        this.next = next
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val day = cur ?: return
        drawLine(canvas, prev?.tempMax, day.tempMax, next?.tempMax, maxPaint, true)
        drawLine(canvas, prev?.tempMin, day.tempMin, next?.tempMin, minPaint, false)
    }

    private fun drawLine(canvas: Canvas, before: String?, temp: String, after: String?, paint: Paint, above: Boolean) {
        val t = temp.toIntOrNull() ?: return
        val x = width / 2f
        val y = yOf(t)
        before?.toIntOrNull()?.let { canvas.drawLine(0f, (yOf(it) + y) / 2, x, y, paint) }
        after?.toIntOrNull()?.let { canvas.drawLine(x, y, width.toFloat(), (yOf(it) + y) / 2, paint) }
        canvas.drawCircle(x, y, DimenUtil.dp(3).toFloat(), paint)
        val textY = if (above) y - DimenUtil.dp(6) else y + DimenUtil.dp(6) + textPaint.textSize
        canvas.drawText("$t°", x, textY, textPaint)
    }

    /** Highest temperature at the top, lowest at the bottom, leaving room for the labels. */
    private fun yOf(temp: Int): Float {
        val margin = DimenUtil.dp(24).toFloat()
        val span = (highest - lowest).takeIf { it > 0 } ?: 1
        return margin + (highest - temp) * (height - 2 * margin) / span
    }
}
