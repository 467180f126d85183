/*
 * Edits a single CurTime record: its spoken text, its remark, how many times it is read and its
 * repeat schedule, and shows a spoken preview of the result. initView sets up the keyboard tool
 * popup and the layout listener, asks the view model to load the record, and then binds it through
 * bindCurTime. Checkbox taps either switch to free custom text or build a placeholder template in
 * curTime.tts, and every text change goes through scheduleTtsPreview, which waits for a pause
 * before rendering. The view model's curTime is the shared state that every handler writes into,
 * and the Done menu item saves it.
 */
package com.callanix.weather.ui.time.ctime

import ads.AdManagerHolder.INSTANCE as AdManagerHolder
import app.analytics.AnalyticsProxy.INSTANCE as AnalyticsProxy
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.callanix.weather.R
import com.callanix.weather.base.VMBaseActivity
import com.callanix.weather.data.entities.CurTime
import com.callanix.weather.databinding.ActivityCtimeEditBinding
import com.callanix.weather.ui.widget.KeyboardToolPop
import dialogs.alert
import java.util.Calendar
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import picker.NumberPickerDialog
import sound.SoundData
import app.util.AppLogger
import app.util.DateUtils
import app.util.SystemBarUtils
import app.util.ViewExtensionsKt
import app.util.runOnUI
import app.weather.location.WeatherUtils

class CTimeEditActivity :
    VMBaseActivity<ActivityCtimeEditBinding, CTimeEditViewModel>(false),
    ViewTreeObserver.OnGlobalLayoutListener, KeyboardToolPop.KeyboardToolListener {
    companion object {
        /**
         * The id may be null. initView later passes this intent unchanged to viewModel.initData.
         */
        fun newIntent(context: Context, id: Long?): Intent {
            val intent = Intent(context, CTimeEditActivity::class.java)
            intent.putExtra("id", id)
            return intent
        }
    }

    override val viewModel by viewModels<CTimeEditViewModel>()
    private var keyboardPopup: PopupWindow? = null
    /**
     * Holds the keyboard state from the previous layout pass, so the popup is dismissed only when
     * the keyboard goes from shown to hidden.
     */
    private var keyboardShowing = false
    /**
     * The pending preview job, kept so that the next call to scheduleTtsPreview can cancel it.
     */
    private var ttsJob: Job? = null
    /**
     * Filled asynchronously by the weather callback in initView and left empty until that callback
     * runs.
     */
    var weatherToday = ""
    var weatherTomorrow = ""
    var weatherWarning = ""

    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        onTtsOptionChecked(buttonView, isChecked)
    }

    /**
     * Keeps the checkboxes mutually consistent and then rewrites curTime.tts from whatever is
     * checked.
     */
    private fun onTtsOptionChecked(buttonView: CompoundButton, isChecked: Boolean) {
        // Reacts only to user taps. The programmatic isChecked = false writes below, and the ones
        // in restoreTtsState, also fire this listener, but they return here, so they cause neither
        // recursion nor a rebuild.
        if (!buttonView.isPressed) return
        when (buttonView.id) {
            // Custom mode clears every template option and shows editText1 for free text in place
            // of the remark field.
            R.id.checkBox1 -> { // 自定义
                if (isChecked) {
                    currentFocus?.let { ViewExtensionsKt.hideKeyboard(it) }
                    binding.editText1.visibility = View.VISIBLE
                    binding.editText2.visibility = View.GONE
                    binding.checkBox4.isChecked = false
                    binding.checkBox5.isChecked = false
                    binding.checkBox3.isChecked = false
                    binding.checkBox8.isChecked = false
                    binding.checkBox9.isChecked = false
                    binding.checkBox2.isChecked = false
                    binding.checkBox6.isChecked = false
                    binding.checkBox7.isChecked = false
                }
            }

            // The 24H and 12H time options exclude each other, and choosing either one leaves
            // custom mode.
            R.id.checkBox4 -> { // 时间(24H)
                if (isChecked) {
                    binding.checkBox5.isChecked = false
                    currentFocus?.let { ViewExtensionsKt.hideKeyboard(it) }
                    binding.editText1.visibility = View.GONE
                    binding.editText2.visibility = View.VISIBLE
                    binding.checkBox1.isChecked = false
                }
            }

            R.id.checkBox5 -> { // 时间(12H)
                if (isChecked) {
                    binding.checkBox4.isChecked = false
                    currentFocus?.let { ViewExtensionsKt.hideKeyboard(it) }
                    binding.editText1.visibility = View.GONE
                    binding.editText2.visibility = View.VISIBLE
                    binding.checkBox1.isChecked = false
                }
            }

            // The remaining options can be combined freely. Any of them leaves custom mode.
            R.id.checkBox2, R.id.checkBox3, R.id.checkBox6, R.id.checkBox7, R.id.checkBox8, R.id.checkBox9 -> {
                if (isChecked) {
                    currentFocus?.let { ViewExtensionsKt.hideKeyboard(it) }
                    binding.editText1.visibility = View.GONE
                    binding.editText2.visibility = View.VISIBLE
                    binding.checkBox1.isChecked = false
                }
            }
        }
        // Once the checkboxes are settled, curTime.tts is either the custom text or a rebuilt
        // template.
        if (binding.checkBox1.isChecked) {
            viewModel.curTime?.isTtsCustome = true
            viewModel.curTime?.tts = binding.editText1.text.toString()
        } else {
            viewModel.curTime?.isTtsCustome = false

            // Builds the template from tts_default followed by one placeholder per checked option,
            // in a fixed order. For example, with 24H and 农历 checked it gives tts_default +
            // "{{时间(24H)}}，{{农历}}".
            val sb = StringBuilder(getString(R.string.tts_default))

            if (binding.checkBox4.isChecked) {
                sb.append("{{时间(24H)}}")
            }
            if (binding.checkBox5.isChecked) {
                sb.append("{{时间(12H)}}")
            }
            if (binding.checkBox3.isChecked) {
                sb.append("，").append("{{农历}}")
            }
            if (binding.checkBox8.isChecked) {
                sb.append("，").append("{{星期}}")
            }
            if (binding.checkBox9.isChecked) {
                sb.append("，").append("{{阳历}}")
            }
            if (binding.checkBox2.isChecked) {
                sb.append("，").append("{{节气}}")
            }
            if (binding.checkBox6.isChecked) {
                sb.append("，").append("{{今天天气}}")
            }
            if (binding.checkBox7.isChecked) {
                sb.append("，").append("{{明天天气}}")
            }

            // Also writes the template into the hidden editText1, whose watcher schedules a
            // preview. The explicit call below then restarts that same debounce.
            binding.editText1.setText(sb.toString())

            viewModel.curTime?.tts = sb.toString()
        }
        scheduleTtsPreview()
    }

    /**
     * Clears whichever EditText holds focus. Nothing happens when the focus is on any other view.
     */
    private fun clearFocusedText() {
        val focused = window?.decorView?.findFocus()
        if (focused is EditText) {
            focused.setText("")
        }
    }

    private fun dismissKeyboardPopup() {
        keyboardPopup?.dismiss()
    }

    override fun inflateBinding(): ActivityCtimeEditBinding {
        return ActivityCtimeEditBinding.inflate(layoutInflater)
    }

    /**
     * Writes the text fields into curTime when it exists and returns that same object.
     * Otherwise it returns a new CurTime that is not stored anywhere.
     */
    private fun buildCurTime(): CurTime {
        val current = viewModel.curTime ?: CurTime()
        current.tts = binding.editText1.text.toString()
        current.remark = binding.editText2.text.toString()
        return current
    }

    /**
     * Inserts tool text at the cursor of the focused EditText. Blank values and non-EditText focus
     * are ignored.
     */
    private fun insertTextAtCursor(value: String) {
        if (value.isBlank()) return
        val focused = window?.decorView?.findFocus()
        if (focused !is EditText) return
        val start = focused.selectionStart
        val end = focused.selectionEnd
        val editable = focused.editableText
        // A selection inside the text is replaced. When the cursor sits at the end (start equals
        // length), or there is no selection, the value is appended instead.
        if (start >= 0 && start < editable.length) {
            editable.replace(start, end, value)
        } else {
            editable.append(value)
        }
    }

    private fun setupListeners() {
        binding.linearLayout3.setOnClickListener {
            showRepeatTypeDialog()
        }
        // Every option checkbox, including the custom one, shares the same listener.
        listOf(
            binding.checkBox4,
            binding.checkBox5,
            binding.checkBox3,
            binding.checkBox8,
            binding.checkBox9,
            binding.checkBox2,
            binding.checkBox6,
            binding.checkBox7,
            binding.checkBox1
        ).forEach { checkBox ->
            checkBox.setOnCheckedChangeListener(checkedChangeListener)
        }
        // Opens the read-count picker, which is limited to the range 1 to 10.
        val linearRepeat = binding.linearLayout1
        linearRepeat.setOnClickListener {
            val now = System.currentTimeMillis()
            // Ignores clicks that come within 800 ms of the previous accepted click. The time of
            // that click is stored as a long tag on the view.
            if (now - ViewExtensionsKt.getLongTag(linearRepeat) > 800 || linearRepeat is Checkable) {
                ViewExtensionsKt.setLongTag(linearRepeat, now)
                // The starting value is parsed from textView4, so that label must hold an integer.
                // bindCurTime sets it from ttsRepeat.
                NumberPickerDialog(this)
                    .setTitle(getString(R.string.alarm_reading_times))
                    .setMax(10)
                    .setMin(1)
                    .setValue(binding.textView4.text.toString().toInt())
                    .setCallback { value ->
                        binding.textView4.text = value.toString()
                        viewModel.curTime?.ttsRepeat = value
                    }
            }
        }
        // Edits to either text field restart the debounced preview.
        binding.editText2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                scheduleTtsPreview()
            }
        })
        binding.editText1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                scheduleTtsPreview()
            }
        })
    }

    /**
     * Shows the tool popup at the bottom of the screen only while the remark field editText2 has
     * focus, and only when the popup exists, is not already showing and the activity is not
     * finishing.
     */
    private fun showKeyboardPopup() {
        val focus = currentFocus ?: return
        if (focus.id != R.id.editText2) return
        val popup = keyboardPopup ?: return
        if (popup.isShowing) return
        if (isFinishing) return
        popup.showAtLocation(binding.linearLayout2, Gravity.BOTTOM, 0, 0)
    }

    /**
     * The starting selection comes from buildCurTime(), which also copies both text fields into
     * curTime.
     */
    private fun showRepeatTypeDialog() {
        alert(R.string.repeat_date) {
            val repeatTypes = this@CTimeEditActivity.resources.getStringArray(R.array.alarm_repeat)
            var selected = buildCurTime().repeatType
            singleChoiceItems(repeatTypes, selected) { _, which ->
                selected = which
            }
            positiveButton {
                // The last repeat type opens the weekday picker in place of storing the choice
                // directly.
                if (selected == repeatTypes.size - 1) {
                    showRepeatWeeksDialog()
                } else {
                    binding.textView1.text = repeatTypes[selected]
                    viewModel.curTime?.repeatType = selected
                }
            }
        }.show()
    }

    /**
     * Lets the user pick weekdays and stores them as repeatType 5 with the selected value strings
     * joined together.
     */
    private fun showRepeatWeeksDialog() {
        alert(R.string.repeat_date) {
            val repeatWeeks = this@CTimeEditActivity.resources.getStringArray(R.array.alarm_repeat_weeks)
            val repeatWeeksValue = this@CTimeEditActivity.resources.getStringArray(R.array.alarm_repeat_weeks_value)
            val booleans = BooleanArray(repeatWeeks.size)
            // Pre-checks item i when the stored repeat string contains i + 1. For example, "135"
            // checks items 0, 2 and 4.
            booleans.indices.forEach { index ->
                val repeat = buildCurTime().repeat
                booleans[index] = repeat.contains((index + 1).toString())
            }
            multiChoiceItems(repeatWeeks, booleans) { _, which, isChecked ->
                booleans[which] = isChecked
            }
            positiveButton {
                var index = 0
                val builder = StringBuilder()
                // Joins the values of the checked items in list order, with no separator.
                booleans.forEach {
                    if (it) {
                        builder.append(repeatWeeksValue[index])
                    }
                    index++
                }
                viewModel.curTime?.repeatType = 5
                viewModel.curTime?.repeat = builder.toString()
                binding.textView1.text = DateUtils.getRepeatStr(this@CTimeEditActivity, 5, builder.toString())
            }
        }.show()
    }

    /**
     * Restores the checkbox and field state from curTime without rebuilding the template, because
     * the programmatic checks are filtered out by the isPressed guard.
     */
    private fun restoreTtsState() {
        val tts = viewModel.curTime?.tts ?: ""
        binding.editText2.setText(viewModel.curTime?.remark)
        if (viewModel.curTime?.isTtsCustome == true) {
            binding.checkBox1.isChecked = true
            binding.editText1.visibility = View.VISIBLE
            binding.editText2.visibility = View.GONE
        } else {
            binding.editText1.visibility = View.GONE
            binding.editText2.visibility = View.VISIBLE
            // When both time placeholders are present, the 12H one is restored and the 24H one is
            // ignored.
            if (tts.contains("{{时间(12H)}}")) {
                binding.checkBox5.isChecked = true
            } else if (tts.contains("{{时间(24H)}}")) {
                binding.checkBox4.isChecked = true
            }
            if (tts.contains("{{农历}}")) {
                binding.checkBox3.isChecked = true
            }
            if (tts.contains("{{星期}}")) {
                binding.checkBox8.isChecked = true
            }
            if (tts.contains("{{阳历}}")) {
                binding.checkBox9.isChecked = true
            }
            if (tts.contains("{{节气}}")) {
                binding.checkBox2.isChecked = true
            }
            if (tts.contains("{{今天天气}}")) {
                binding.checkBox6.isChecked = true
            }
            if (tts.contains("{{明天天气}}")) {
                binding.checkBox7.isChecked = true
            }
        }
    }

    private fun updateRepeatText() {
        val currentTime = viewModel.curTime ?: return
        binding.textView1.text = DateUtils.getRepeatStr(
            this,
            currentTime.repeatType,
            currentTime.repeat
        )
    }

    /**
     * Debounces the preview. Each call cancels a still-running job, so only the last of a rapid
     * series of edits renders after a 400 ms pause.
     */
    private fun scheduleTtsPreview() {
        ttsJob?.let {
            if (it.isActive) {
                it.cancel()
                ttsJob = null
            }
        }
        // Because the job is cancelled during the delay, work done before the Main switch is never
        // repeated by a burst of edits.
        val job = lifecycleScope.launch(Dispatchers.IO) {
            // 连续输入时只在停顿后刷新一次预览
            delay(400)
            withContext(Dispatchers.Main) {
                // Called for its side effect of copying both text fields into curTime before
                // they are read. From this point the code assumes curTime is non-null.
                buildCurTime()
                // Custom mode speaks the tts text alone. Template mode speaks the template, then
                // "，", then the remark.
                val message = if (viewModel.curTime!!.isTtsCustome) viewModel.curTime!!.tts else viewModel.curTime!!.tts + "，" + viewModel.curTime!!.remark
                // The preview time is today's date with the hour and minute taken from
                // curTime.time. For example, "07:30" gives 7 and 30, and all other fields keep
                // their current values.
                val calendar = Calendar.getInstance()
                val hour = viewModel.curTime?.time?.split(":")?.get(0)
                val minute = viewModel.curTime?.time?.split(":")?.get(1)
                if (hour != null) calendar[Calendar.HOUR_OF_DAY] = hour.toInt()
                if (minute != null) calendar[Calendar.MINUTE] = minute.toInt()
                // The rendered text arrives through the callback and is posted to the UI thread
                // into textView2.
                DateUtils.getZtimeTtsString(
                    this@CTimeEditActivity,
                    message,
                    object : DateUtils.TtsCallback {
                        override fun onTtsReady(ttsStr: String) {
                            runOnUI {
                                binding.textView2.text = ttsStr
                            }
                        }
                    },
                    true,
                    calendar.timeInMillis
                )
            }
        }
        job.start()
        ttsJob = job
    }

    /**
     * Fills the views from a loaded record, then restores the option state and starts a first
     * preview.
     */
    private fun bindCurTime(curTime: CurTime) {
        binding.textView3.text = curTime.time
        binding.editText1.setText(curTime.tts)
        binding.textView4.text = curTime.ttsRepeat.toString()
        refreshViews()

        restoreTtsState()
        scheduleTtsPreview()
    }

    /**
     * Recomputes the repeat summary label from curTime.
     */
    private fun refreshViews() {
        updateRepeatText()
    }

    /**
     * Handles the keyboard tool buttons: one clears the focused field, "❓" opens the placeholder
     * help dialog, and any other text is inserted at the cursor.
     */
    override fun onToolClick(text: String) {
        if (getString(R.string.clear_text) == text) {
            clearFocusedText()
        } else if ("❓" == text) {
            alert(getString(R.string.qa), "{{时间(24H)}}、{{农历}}、{{星期}}、{{阳历}}、{{节气}} 为变量值\n\n{{时间(24H)}} 代表时间，如：15:30\n{{农历}} 代表农历日期，如：十二月十二\n{{星期}} 代表星期，如：星期六\n{{阳历}} 代表阳历日期，如：12月12日\n{{节气}} 代表节气，如：上一节气秋风，还有12天寒露") {
                negativeButton(R.string.confirms) {}
            }.show()
        } else {
            insertTextAtCursor(text)
        }
    }

    override fun loadAd() {
        AdManagerHolder.loadNativeAd(
            this,
            binding.relativeLayout,
            "YOUR_NATIVE_AD_ID"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsProxy.trackEvent("Page_Enter2", mapOf("ACT_CTimeEdit" to "Entered"))
    }

    override fun onDestroy() {
        // Dismissed before the activity is torn down, so the popup window is not left attached to
        // a destroyed activity.
        dismissKeyboardPopup()
        super.onDestroy()
    }

    /**
     * Detects the soft keyboard from the height the window loses. A loss of more than a fifth of
     * the screen counts as open. For example, a screen of 2000 pixels with a visible bottom of
     * 1200 gives 800, which is more than 400, so the keyboard is treated as shown.
     */
    override fun onGlobalLayout() {
        val decorView = window.decorView
        val r = Rect()
        decorView.getWindowVisibleDisplayFrame(r)
        val screenHeight = SystemBarUtils.getScreenMetrics(this).heightPixels
        val keypadHeight = screenHeight - r.bottom
        val wasShowing = keyboardShowing
        if (abs(keypadHeight) > screenHeight / 5) {
            keyboardShowing = true
            // While the keyboard is open, the title bar gets 100 pixels of bottom padding.
            binding.titleBar.setPadding(0, 0, 0, 100)
            showKeyboardPopup()
        } else {
            keyboardShowing = false
            binding.titleBar.setPadding(0, 0, 0, 0)
            if (wasShowing) {
                dismissKeyboardPopup()
            }
        }
    }

    /**
     * Returns false when no tempCurTime snapshot exists. Otherwise it compares the snapshot with
     * the edited record.
     */
    override fun isUnchanged(): Boolean {
        val time = viewModel.tempCurTime
        // buildCurTime copies the current text fields into curTime before the comparison.
        return time != null && time == buildCurTime()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The popup is created before the layout listener is registered, because showKeyboardPopup
        // does nothing while the popup is null.
        keyboardPopup = KeyboardToolPop(this, SoundData.getKeyboardTools(), this)
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(this)
        // The record loads through the view model, and only its callback binds the views.
        viewModel.initData(intent) { curTime ->
            bindCurTime(curTime)
        }
        setupListeners()

        // Asks for weather text to be spoken and keeps the results in the activity fields when the
        // callback arrives.
        WeatherUtils.getWeatherTTS(applicationContext, object : WeatherUtils.WeatherTtsCallback {
            override fun onResult(weatherDetail: WeatherUtils.WeatherDetail) {
                AppLogger.debug("RCMRCM", "weather detail=${weatherDetail}")
                // 直接获取详细天气数据
                weatherToday = weatherDetail.weatherToday
                weatherTomorrow = weatherDetail.weatherTom
                weatherWarning = weatherDetail.warnWeather
            }
        }, true)
    }

    override fun onCompatCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_cus_time, menu)
        return super.onCompatCreateOptionsMenu(menu)
    }

    /**
     * Returns true for every item, so all menu selections are consumed here.
     */
    override fun onCompatOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_done) {
            // Copies both text fields into the record before saving. The result is set and the
            // activity finished only in the save callback.
            viewModel.save(buildCurTime()) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        return true
    }

}
