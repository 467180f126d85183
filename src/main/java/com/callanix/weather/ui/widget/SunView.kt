/*
 * Draws the upper half of a circle as a rise-to-set track, with a horizon line, rise and set
 * labels with their times underneath, and a sun or moon icon that turns along the arc to show how
 * much of the period has passed. setTimes parses the "H:mm" strings and gets total and elapsed
 * minutes from getDurationMinutes. It rounds their ratio to two decimals and animates the icon's
 * angle from 0 to 180 times that ratio. onMeasure must run before onDraw, because it sets centerX,
 * the arc bounds and the icon's starting corner, which drawing reads.
 */
package com.callanix.weather.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.callanix.weather.R
import app.util.BitmapScaler
import app.util.DimenUtil
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class SunView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var arcColor = 0
    private var arcPaint: Paint? = null
    private val arcRect: RectF = RectF()
    private var centerX = 0
    /**
     * Hour the arc ends at. For a night arc that runs past midnight, setTimes stores it plus 24
     * (06:10 after an 18:30 start gives 30), and both getDurationMinutes and isTimeRangeValid
     * compare against it.
     */
    private var endHour = 0f
    private var sunBitmap: Bitmap? = null
    private var horizonPaint: Paint? = null
    private var fillPaint: Paint? = null
    private var bitmapPaint: Paint? = null
    /**
     * How far the horizon line extends past each end of the arc.
     */
    private var lineOverhang = 0
    private var context: Context? = null
    private var endTime: String = ""
    private var startTime: String = ""
    private var currentTime: String = ""
    /**
     * Read once from XML in init. It picks the icon and labels, and whether a lower end hour wraps
     * to the next day.
     */
    private var isDaytime = true
    private var iconSize = 0f
    /**
     * Top-left corner of the icon before rotation, set in onMeasure so the icon sits centred on
     * the arc's left end.
     */
    private var bitmapX = 0f
    private var bitmapY = 0f
    private var textSize = 0f
    /**
     * Space above the top of the arc; every vertical coordinate in measuring and drawing is offset
     * by it.
     */
    private var paddingTop = 0
    private var accentColor = 0
    private var radius = 0
    private var textPaint: Paint? = null
    private var accentPaint: Paint? = null

    init {
        init(context, attrs)
    }


    /**
     * Returns the minutes from startTime to endTime, both "H:mm", or 0 when the end is not after
     * the start or isTimeRangeValid rejects the pair. It relies on the startTime and endTime
     * fields and endHour already set by setTimes.
     */
    fun getDurationMinutes(startTime: String, endTime: String, isCurrentTime: Boolean): Float {
        val startParts = startTime.split(":")
        val endParts = endTime.split(":")

        val startHour = startParts[0].toFloat()
        val startMinute = startParts[1].toFloat()
        val endHour = endParts[0].toFloat()
        val endMinute = endParts[1].toFloat()

        var adjustedEndHour = endHour

        // At night an end hour below the start hour means the next day. The current time is
        // shifted too while it lies between midnight and the end of the night arc.
        if (!isDaytime && adjustedEndHour < startHour && (!isCurrentTime || adjustedEndHour + 24 <= this.endHour)) {
            // Night example: for an 18:30–06:10 arc, endHour is 30. A current time of 02:00
            // becomes hour 26, while 07:00 stays 7 because 31 exceeds 30, and the check below then
            // returns 0 because 18 > 7.
            adjustedEndHour += 24f
        }

        if (isDaytime) {
            if (startHour > adjustedEndHour) return 0f
            if (startHour == adjustedEndHour && startMinute >= endMinute) return 0f
        } else {
            if (isCurrentTime) {
                if (startHour > adjustedEndHour) return 0f
                if (startHour == adjustedEndHour && startMinute >= endMinute) return 0f
            } else {
                // For the full night span, only a start a whole day past the shifted end is
                // rejected.
                if (startHour >= adjustedEndHour + 24) return 0f
            }
        }

        // The unshifted strings are passed here, so the range check sees the raw end hour.
        val isValid = isTimeRangeValid(startTime, endTime)

        var totalMinutes = 0f
        if (isValid) {
            // Adds the rest of the start hour, the whole hours in between and the minutes into the
            // end hour: 06:30 to 18:10 gives 30 + 11*60 + 10 = 700.
            totalMinutes = (60 - startMinute)
            totalMinutes += (adjustedEndHour - startHour - 1) * 60
            totalMinutes += endMinute
        }

        return totalMinutes
    }

     /**
      * Checks a pair against the arc stored by setTimes: the start may not be earlier than the
      * startTime field, and the end hour may not exceed endHour. Both hours must lie in 0..23 and
      * both minutes in 0..60. Empty strings or ones without a colon are rejected before parsing.
      */
     fun isTimeRangeValid(start: String, end: String): Boolean {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) return false
        if (!(start.contains(":") && end.contains(":"))) return false

        val startParts = start.split(":")
        val endParts = end.split(":")

        val startHour = startParts[0].toFloat()
        val startMinute = startParts[1].toFloat()
        val endHour = endParts[0].toFloat()
        val endMinute = endParts[1].toFloat()

        // startTime here is the field, since the parameters are named start and end.
        val initialStartParts = startTime.split(":")
        if (startHour < initialStartParts[0].toFloat() || endHour > this.endHour) {
            return false
        }

        if (startHour == initialStartParts[0].toFloat() && startMinute < initialStartParts[1].toFloat()) {
            return false
        }

        // When the start hour equals the arc's end hour, the end minute is capped by the arc's end
        // minute.
        if (startHour == this.endHour) {
            val initialEndParts = endTime.split(":")
            if (endMinute > initialEndParts[1].toFloat()) {
                return false
            }
        }

        if (startHour < 0 || endHour < 0 || startHour > 23 || endHour > 23 ||
            startMinute < 0 || endMinute < 0 ||
            startMinute > 60 || endMinute > 60
        ) {
            return false
        }

        return true
    }

    private var progress = 0f
    private var animatedAngle = 0f

    /**
     * The paints centre text, so each column is centred dp(8) inside an end of the arc. Label rows
     * sit dp(21) and dp(37) below the horizon, inside the dp(40) that onMeasure adds.
     */
    fun drawLabels(canvas: Canvas) {
        val startLabel = if (isDaytime) "日出" else "月出"
        val endLabel = if (isDaytime) "日落" else "月落"

        val padding = DimenUtil.dp(8)

        var y = (radius + DimenUtil.dp(21) + paddingTop).toFloat()
        canvas.drawText(startLabel, (centerX - radius + padding).toFloat(), y, accentPaint!!)

        y = (radius + DimenUtil.dp(21 + 16) + paddingTop).toFloat()
        canvas.drawText(
            startTime, (centerX - radius + padding).toFloat(),
            y, textPaint!!
        )

        // 将日沉用accentColor
        y = (radius + DimenUtil.dp(21) + paddingTop).toFloat()
        canvas.drawText(endLabel, (centerX + radius - padding).toFloat(), y, accentPaint!!)

        y = (radius + DimenUtil.dp(21 + 16) + paddingTop).toFloat()
        canvas.drawText(
            endTime, (centerX + radius - padding).toFloat(),
            y, textPaint!!
        )
    }


    /**
     * Rounds the quotient to two decimals as text: 450 over 700 gives "0.64". A zero denominator
     * returns "0.00" without dividing. Locale.ROOT keeps the '.' separator, so setTimes can parse
     * the result back with toFloat.
     */
    fun formatRatio(denominator: Float, numerator: Float): String {
        if (denominator == 0f) return "0.00"

        val ratio = numerator / denominator
        val formatter = DecimalFormat("0.00", DecimalFormatSymbols(Locale.ROOT))
        return formatter.format(ratio.toDouble())
    }


    /**
     * Called from the init block, so paints, sizes and the icon exist before the first measure or
     * draw.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        this.context = context
        paddingTop = DimenUtil.dp(12)

        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.SunView
        )
        // Styleable indices used: 0 arc colour, 1 radius, 2 accent colour, 3 text size, 4 day
        // mode.
        arcColor = array.getColor(
            0,
            getContext().resources.getColor(R.color.color_font)
        )
        accentColor = array.getColor(
            2,
            getContext().resources.getColor(R.color.colorAccent)
        )
        // getDimension returns pixels, so the defaults 75 and 13 apply as raw pixels when the
        // attributes are absent.
        radius = array.getDimension(1, 75f).toInt()
        textSize = array.getDimension(3, 13f)
        isDaytime = array.getBoolean(4, true)
        array.recycle()


        accentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = accentColor
            this.textSize = this@SunView.textSize
            textAlign = Paint.Align.CENTER
        }

        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = getResources().getColor(R.color.color_font)
            this.textSize = this@SunView.textSize
            textAlign = Paint.Align.CENTER
        }


        horizonPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            isDither = true
            strokeWidth = 2f
            color = context.resources.getColor(R.color.color_divider)
        }

        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.resources.getColor(R.color.color_EAF0F9)
            style = Paint.Style.FILL
        }

        bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.resources.getColor(R.color.color_EAF0F9)
            style = Paint.Style.STROKE
            strokeWidth = 3f
        }

        arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = arcColor
        }

        iconSize = DimenUtil.dp(18).toFloat()

        if (isDaytime) {
            // The icon is requested iconSize square; the dp(9) offset in onMeasure is half of this
            // dp(18).
            sunBitmap = BitmapScaler.createScaledBitmap(
                getContext(),
                R.drawable.icon_head_sun,
                iconSize,
                iconSize
            )
        } else {
            sunBitmap = BitmapScaler.createScaledBitmap(
                getContext(),
                R.drawable.icon_head_moon,
                iconSize,
                iconSize
            )
        }
        lineOverhang = DimenUtil.dp(10)

    }

    /**
     * Each frame stores the animated value and invalidates, and onDraw then rotates the icon by
     * it.
     */
    fun startAnimation(from: Float, to: Float, duration: Int) {
        val anim = ValueAnimator.ofFloat(from, to)
        anim.setDuration(duration.toLong())

        anim.addUpdateListener({ animation ->
            animatedAngle = animation.animatedValue as Float
            invalidate()
        })

        anim.start()
    }

    var totalMinutes: Float = 0f
    var elapsedMinutes: Float = 0f

    /**
     * Stores the three "H:mm" strings, derives endHour, computes the minutes and starts a 3-second
     * animation toward 180 degrees times the elapsed fraction.
     */
    fun setTimes(startTime: String, endTime: String, currentTime: String) {
        this.startTime = startTime
        this.endTime = endTime
        this.currentTime = currentTime

        val ctParts = currentTime.split(":")
        val stParts = startTime.split(":")
        val etParts = endTime.split(":")

        val ctHour = ctParts[0].toFloat()
        val ctMinute = ctParts[1].toFloat()
        val stHour = stParts[0].toFloat()
        var adjustedEndHour = etParts[0].toFloat()

        endHour = adjustedEndHour

        // A night arc whose end hour is below its start hour runs into the next day, so 24 is
        // added.
        if (!isDaytime) {
            if (adjustedEndHour < stHour) {
                adjustedEndHour += 24f
                endHour = adjustedEndHour
            }
        }

        val etMinute = etParts[1].toFloat()

        // By day, a current time at or after the end is clamped to the end, so the icon stops at
        // 180 degrees. A time before the start yields 0 elapsed minutes.
        if (isDaytime) {
            if (ctHour > adjustedEndHour) {
                this.currentTime = endTime
            } else if (ctHour == adjustedEndHour) {
                if (ctMinute >= etMinute) {
                    this.currentTime = endTime
                }
            }
        }

        totalMinutes = getDurationMinutes(startTime, endTime, false)
        elapsedMinutes = getDurationMinutes(startTime, this.currentTime, true)

        // Example: 450 of 700 minutes gives 0.64, which is an angle of 115.2 degrees.
        progress = formatRatio(totalMinutes, elapsedMinutes).toFloat()
        startAnimation(0f, 180 * progress, 3000)
    }


    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Canvas angles run clockwise from 3 o'clock, so starting at 180 and sweeping 180 draws
        // the upper half of the circle bounded by arcRect.
        canvas.drawArc(arcRect, 180f, 180f, false, arcPaint!!)


        canvas.drawLine(
            (centerX - radius - lineOverhang).toFloat(),
            (paddingTop + radius).toFloat(),
            (centerX + radius + lineOverhang).toFloat(),
            (paddingTop + radius).toFloat(),
            horizonPaint!!
        )


        drawLabels(canvas)

        canvas.save()
        // Positive angles turn clockwise about the circle's centre, carrying the icon from the
        // left end over the top to the right end at 180 degrees.
        canvas.rotate(animatedAngle, centerX.toFloat(), (paddingTop + radius).toFloat())
        canvas.drawBitmap(sunBitmap!!, bitmapX, bitmapY, bitmapPaint)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Centres the arc horizontally in the measured width.
        centerX = measuredWidth shr 1


        bitmapX = (centerX - radius - DimenUtil.dp(9)).toFloat()
        // Centres the icon vertically on the horizon line.
        bitmapY = (radius + paddingTop - (sunBitmap!!.height shr 1)).toFloat()

        arcRect.set(
            (centerX - radius).toFloat(),
            paddingTop.toFloat(),
            (centerX + radius).toFloat(),
            (radius * 2 + paddingTop).toFloat()
        )

        // The height covers the padding, the radius and dp(40) for the two label rows.
        setMeasuredDimension(measuredWidth, radius + paddingTop + DimenUtil.dp(40))
    }
}
