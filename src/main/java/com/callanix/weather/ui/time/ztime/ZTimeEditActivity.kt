/*
 * Runs the screen for editing one timed reminder (ZTime): the hour and minute pickers, repeat
 * type, repeat count and interval, and the spoken (TTS) text. The view model's zTime is the shared
 * record. Listeners write single fields into it, and collectTime copies the text fields and
 * excluded times into it just before previewing, comparing or saving. Two previews are debounced
 * so that bursts of changes cause one refresh: the grid of upcoming times waits 300 ms on a
 * main-thread Handler, and the spoken-text preview waits 400 ms in a coroutine. A global layout
 * listener detects the soft keyboard and shows a tool popup whose keys clear the focused field,
 * show help or insert text at the cursor.
 */
package com.callanix.weather.ui.time.ztime

import ads.AdManagerHolder.INSTANCE as AdManagerHolder
import app.analytics.AnalyticsProxy.INSTANCE as AnalyticsProxy
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.callanix.weather.R
import com.callanix.weather.base.VMBaseActivity
import com.callanix.weather.data.entities.ZTime
import com.callanix.weather.databinding.ActivityZtimeEditBinding
import com.callanix.weather.databinding.DialogZtimeRepeatDelayBinding
import com.callanix.weather.ui.theme.ATH
import com.callanix.weather.ui.widget.KeyboardToolPop
import com.callanix.weather.ui.widget.recycler.VerticalDivider
import sound.SoundData
import dialogs.AlertDialogs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import picker.NumberPickerDialog
import app.util.ClassTypeToken
import app.util.DateUtils
import app.util.GsonHolder
import app.util.SystemBarUtils
import app.util.ViewExtensionsKt
import app.util.runOnUI
import app.weather.location.WeatherUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

/**
 * Implements the layout listener to detect the keyboard, the tool listener for popup key presses,
 * and the picker formatter for two-digit hour and minute labels.
 */
class ZTimeEditActivity : VMBaseActivity<ActivityZtimeEditBinding,ZTimeEditViewModel>(false), ViewTreeObserver.OnGlobalLayoutListener,
    KeyboardToolPop.KeyboardToolListener, NumberPicker.Formatter{
    /**
     * Holds zTime, the record being edited, and tempZTime, which isUnchanged compares against.
     */
    override val viewModel by viewModels<ZTimeEditViewModel>()
    private lateinit var adapter:ZTimePreviewAdapter
    private var keyboardPopup: PopupWindow?=null
    /**
     * Remembers the previous keyboard state so the popup is dismissed only on a visible-to-hidden
     * transition.
     */
    private var keyboardVisible = false
    /**
     * The pending spoken-text preview, cancelled whenever a newer preview is requested.
     */
    private var ttsPreviewJob: Job?=null

    /**
     * Filled by the weather callback started in initView.
     */
    private var weatherToday: String = ""
    private var weatherTomorrow: String = ""
    private var weatherWarning: String = ""

    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance, so removeCallbacks in scheduleUpdateDelayed can cancel a refresh
     * that is already queued.
     */
    private val updatePreviewTask = Runnable { updatePreview() }


    override fun inflateBinding(): ActivityZtimeEditBinding = ActivityZtimeEditBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsProxy.trackEvent(
            "Page_Enter2",
            mapOf("ACT_ZTimeEdit" to "Entered")
        )
    }

    override fun onDestroy() {
        // Dismisses the popup before the activity's window goes away, so the popup does not
        // outlive it.
        dismissKeyboardPopup()
        super.onDestroy()
    }

    /**
     * 清空输入框文字
     */
    private fun clearFocusedText() {
        // Acts on whichever view holds focus. Nothing happens unless that view is an EditText.
        val view = window?.decorView?.findFocus()
        if (view is EditText) {
            view.setText("")
        }
    }

    /**
     *作用：
     * 关闭弹出键盘
     */
    private fun dismissKeyboardPopup() {
        keyboardPopup?.dismiss()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Created once here. onGlobalLayout shows and hides it.
        keyboardPopup = KeyboardToolPop(this, SoundData.getKeyboardTools(), this)
        val decorView = window.decorView
        // Each layout pass re-runs onGlobalLayout, which is how keyboard visibility is tracked.
        decorView.viewTreeObserver.addOnGlobalLayoutListener(this)
        // When the record is loaded, the views are bound and the excluded times are restored from
        // it.
        viewModel.initData(intent){time->
            bindTime(time)
            loadExcludeTimes()
        }
        // Creates the lateinit adapter, which updatePreview, collectTime and loadExcludeTimes all
        // need.
        setupRecycler()
        setupNumberPickers()
        bindListeners()
        loadExcludeTimes()

        WeatherUtils.getWeatherTTS(
            applicationContext,
            object : WeatherUtils.WeatherTtsCallback {
                override fun onResult(weatherDetail: WeatherUtils.WeatherDetail) {
                    setWeatherToday(weatherDetail.weatherToday)
                    setWeatherTomorrow(weatherDetail.weatherTom)
                    setWeatherWarning(weatherDetail.warnWeather)
                }
            }, true
        )
    }

    /**
     *作用：
     * TTS复选框状态改变监听器
     */
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { compoundButton, isChecked ->
        onTtsCheckChanged(compoundButton, isChecked)
    }

    /**
     *作用：
     * 处理 TTS 复选框状态变化
     */
    private fun onTtsCheckChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        // Only user taps pass this check. The setChecked calls below and in restoreTtsState also
        // fire this listener, but they return here, so one box never cascades into another.
        if (!compoundButton.isPressed) return

        when (compoundButton.id) {
            // Custom text mode: shows the free-text field and clears every template box.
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
            // Any template box switches to template mode: it shows the remark field and leaves
            // custom mode.
            R.id.checkBox2, R.id.checkBox3, R.id.checkBox6, R.id.checkBox7,
            R.id.checkBox8, R.id.checkBox9 -> {
                if (isChecked) {
                    currentFocus?.let { ViewExtensionsKt.hideKeyboard(it) }
                    binding.editText1.visibility = View.GONE
                    binding.editText2.visibility = View.VISIBLE
                    binding.checkBox1.isChecked = false
                }
            }
            // Checking the 24-hour box clears the 12-hour box, and checkBox5 does the reverse, so
            // at most one time token is added.
            R.id.checkBox4 -> { // 24小时制与12小时制互斥
                if (isChecked) {
                    binding.checkBox5.isChecked = false
                    currentFocus?.let { ViewExtensionsKt.hideKeyboard(it) }
                    binding.editText1.visibility = View.GONE
                    binding.editText2.visibility = View.VISIBLE
                    binding.checkBox1.isChecked = false
                }
            }
            R.id.checkBox5 -> {
                if (isChecked) {
                    binding.checkBox4.isChecked = false
                    currentFocus?.let { ViewExtensionsKt.hideKeyboard(it) }
                    binding.editText1.visibility = View.GONE
                    binding.editText2.visibility = View.VISIBLE
                    binding.checkBox1.isChecked = false
                }
            }
        }

        // Rebuilds the stored text from the new state. In custom mode the typed text is kept as it
        // is.
        if (binding.checkBox1.isChecked) {
            viewModel.zTime?.isTtsCustome = true
            viewModel.zTime?.tts = binding.editText1.text.toString()
        } else {
            viewModel.zTime?.isTtsCustome = false
            val baseText = getString(R.string.tts_format_base)

            // Tokens are added in a fixed order, whatever order the boxes were tapped in. The time
            // token is appended with no separator, and every later token is prefixed by "，". For
            // example, with 24H and weekday checked, the result is the base text, then
            // {{时间(24H)}}, then "，{{星期}}".
            val stringBuilder = StringBuilder(baseText)
            if (binding.checkBox4.isChecked) stringBuilder.append("{{时间(24H)}}")
            if (binding.checkBox5.isChecked) stringBuilder.append("{{时间(12H)}}")
            if (binding.checkBox3.isChecked) stringBuilder.append("，").append("{{农历}}")
            if (binding.checkBox8.isChecked) stringBuilder.append("，").append("{{星期}}")
            if (binding.checkBox9.isChecked) stringBuilder.append("，").append("{{阳历}}")
            if (binding.checkBox2.isChecked) stringBuilder.append("，").append("{{节气}}")
            if (binding.checkBox6.isChecked) stringBuilder.append("，").append("{{今天天气}}")
            if (binding.checkBox7.isChecked) stringBuilder.append("，").append("{{明天天气}}")
            // Writing to editText1 matters because collectTime later copies editText1 into tts. It
            // also fires the text watcher.
            binding.editText1.setText(stringBuilder.toString())
            viewModel.zTime?.tts  = stringBuilder.toString()
        }
        upTtsPreview()
    }


    /**
     *作用：
     * 更新提醒预览
     */
    private fun updatePreview() {
        // Builds the base time plus one entry per repeat. For example, 08:00 with repeat 3 and a
        // 300000 ms delay gives 08:00, 08:05, 08:10 and 08:15.
        val list = ArrayList<String>()
        val format = SimpleDateFormat("HH:mm")
        // collectTime does not read the pickers. The hour and minute come from zTime, set by
        // onHourChanged and onMinuteChanged.
        val zTime = collectTime()
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, zTime.hour)
            set(Calendar.MINUTE, zTime.min)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        val repeat = zTime.timeRepeat
        // If repeat is 0 or the delay is 0, only the base time is listed. The computed value is
        // used only as a non-null flag.
        val delay = if (repeat == 0) null else if (zTime.timeRepeatDelay == 0L) {
            null
        } else {
            calendar.timeInMillis + repeat * zTime.timeRepeatDelay
        }
        list.add(format.format(Date(calendar.timeInMillis)))
        delay?.let {
            for (i in 0 until repeat) {
                // Only hours and minutes are formatted, so entries roll past midnight: 23:50 plus
                // 15 minutes shows 00:05.
                list.add(format.format(Date(calendar.timeInMillis + (i + 1) * zTime.timeRepeatDelay)))
            }
        }
        adapter.setItems(list)
    }

    /**
    *作用：
    *获取提醒项
    */
    private fun collectTime(): ZTime {
        // Changes the view model's record in place when it exists, and creates a new one only when
        // it is null. Every call therefore also updates viewModel.zTime.
        val zTime = viewModel.zTime ?: ZTime()
        zTime.tts = binding.editText1.text.toString()
        zTime.remark = binding.editText2.text.toString()
        // The record is always marked enabled when collected.
        zTime.isEnabled = true
        // Stores the adapter's selected preview times as a JSON string.
        zTime.excludeTimes = GsonHolder.getGsonHolder().toJson(adapter.getSelectedItems())
        return zTime
    }

    /**
     *作用：
     * 初始化数字选择器
     */
    private fun setupNumberPickers() {
        binding.picker1.setFormatter(this)
        binding.picker2.setFormatter(this)
        // Hours run from 0 to 23 and minutes from 0 to 59. The formatter pads both to two digits.
        binding.picker1.minValue = 0
        binding.picker1.maxValue = 23
        binding.picker2.minValue = 0
        binding.picker2.maxValue = 59
    }

    /**
     *作用：
     * 初始化 RecyclerView
     */
    private fun setupRecycler() {
        ATH.applyTheme(binding.recyclerView)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        adapter = ZTimePreviewAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(VerticalDivider(this))
        // Queues the first preview refresh, which runs 300 ms later on the main thread.
        scheduleUpdateDelayed()
    }

    /**
     *作用：
     * 焦点输入框插入文本
     *
     * @param str：要插入的文本
     */
    private fun insertText(str: String) {
        // Blank keys are ignored.
        if (str.isBlank()) return
        val view = window?.decorView?.findFocus()
        if (view is EditText) {
            val start = view.selectionStart
            val end = view.selectionEnd
            val text = view.editableText
            // With no cursor (-1) or the cursor at the end, the text is appended. Otherwise the
            // selection from start to end is replaced. For "abc" with the cursor at 1, "X" gives
            // "aXbc".
            if (start < 0 || start >= text.length) {
                text.append(str)
            } else {
                text.replace(start, end, str)
            }
        }
    }

    /**
     * 恢复选中状态
     */
    private fun loadExcludeTimes() {
        // If excludeTimes is null or malformed, the parse fails to null and the adapter is left
        // untouched.
        val types = runCatching {
            GsonHolder.getGsonHolder().fromJson<List<String>>(
                viewModel.zTime?.excludeTimes,
                ClassTypeToken(String::class.java)
            )
        }.getOrNull()
        adapter.setExcludes(types ?: return)
    }

    /**
     *作用：
     * 文本变化时刷新 TTS 预览
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        }
        override fun afterTextChanged(editable: Editable?) {
            upTtsPreview()
        }
    }
    private fun bindListeners(): TextWatcher {
        binding.layout3.setOnClickListener { showRepeatTypeDialog() }
        listOf(
            binding.checkBox4, binding.checkBox5, binding.checkBox3, binding.checkBox8,
            binding.checkBox9, binding.checkBox2, binding.checkBox6, binding.checkBox7, binding.checkBox1
        ).forEach {
            it.setOnCheckedChangeListener(checkedChangeListener)
        }
        
        binding.layout2.setOnClickListener { onHelpClicked() }
        // Both pickers route to handlers that update the label, reschedule the preview and store
        // the value.
        binding.picker1.setOnValueChangedListener(NumberPicker.OnValueChangeListener { picker, oldVal, newVal ->onHourChanged() })
        binding.picker2.setOnValueChangedListener(NumberPicker.OnValueChangeListener { picker, oldVal, newVal -> onMinuteChanged() })
        binding.layout6.setOnClickListener {
            // Reading count runs from 1 to 10. It is seeded from textView5, which must hold an
            // integer; bindTime ensures this.
            NumberPickerDialog(this)
                .setTitle(getString(R.string.alarm_reading_times))
                .setMax(10)
                .setMin(1)
                .setValue(binding.textView5.text.toString().toInt())
                .setCallback {
                    binding.textView5.text = "$it"
                    viewModel.zTime?.ttsRepeat = it
                }
        }
        binding.layout4.setOnClickListener {
            // Repeat count runs from 0 to 200. Changing it reschedules the time-list preview,
            // because the number of listed entries depends on it.
            NumberPickerDialog(this)
                .setTitle(getString(R.string.z_time_repeat_times))
                .setMax(200)
                .setMin(0)
                .setValue(binding.textView3.text.toString().toInt())
                .setCallback {
                    viewModel.zTime?.timeRepeat = it
                    binding.textView3.text = "$it"
                    scheduleUpdateDelayed()
                }
        }
        binding.layout5.setOnClickListener {
            showRepeatDelayDialogView()
        }
        // 设置 TextWatcher
        binding.editText2.addTextChangedListener(textWatcher)
        binding.editText1.addTextChangedListener(textWatcher)
        return textWatcher
    }


    /**
     * Keys are told apart by their label text: clear, the question-mark help key, and any other
     * key, which is inserted at the cursor.
     */
    override fun onToolClick(keyText: String) {
        when(keyText){
            getString(R.string.key_clear) -> {
                clearFocusedText()
            }
            "❓" -> {
                AlertDialogs.alert(
                    this,
                    getString(R.string.key_help),
                    "{{时间(24H)}}、{{农历}}、{{星期}}、{{阳历}}、{{节气}} 为变量值\n\n{{时间(24H)}} 代表时间，如：15:30\n{{农历}} 代表农历日期，如：十二月十二\n{{星期}} 代表星期，如：星期六\n{{阳历}} 代表阳历日期，如：12月12日\n{{节气}} 代表节气，如：上一节气秋风，还有12天寒露"
                ) {
                    negativeButton(R.string.key_cancel) { _ -> }
                }.show()
            }
            else -> {
                insertText(keyText)
            }
        }
    }


    /**
     * Zero-pads single digits, so 5 becomes "05" and 12 stays "12".
     */
    override fun format(value: Int): String {
        return if (value < 10) "0$value" else "$value"
    }

    override fun onGlobalLayout() {
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        val screenHeight = SystemBarUtils.getScreenMetrics(this).heightPixels
        // The gap between the screen bottom and the visible frame bottom.
        val keyboardHeight = screenHeight - rect.bottom // 键盘高度
        val wasVisible = keyboardVisible
        // The keyboard counts as shown when the gap is more than a fifth of the screen. On a 2000
        // px screen with visible bottom 1200, the gap is 800, which exceeds 400. A
        // navigation-bar-sized gap stays below the limit.
        val isVisible = abs(keyboardHeight) > screenHeight / 5
        if (isVisible) {
            keyboardVisible = true
            binding.contentLayout.setPadding(0,0,0,100)
            // Called on every visible pass. showKeyboardPopup returns early if the popup is
            // already showing.
            showKeyboardPopup()
        } else {
            keyboardVisible = false
            binding.contentLayout.setPadding(0,0,0,0)
            if (wasVisible) {
                dismissKeyboardPopup()
            }
        }
    }

    /**
     *作用：
     * 绑定 UI
     * @param zTime：提醒
     */
    private fun bindTime(zTime:ZTime){
        // Fills every view from the loaded record.
        binding.textView2.text = DateUtils.formatTime(zTime.hour, zTime.min)
        binding.picker1.value = zTime.hour
        binding.picker2.value = zTime.min
        binding.editText1.setText(zTime.tts)
        refreshRepeatText()
        binding.textView5.text = zTime.ttsRepeat.toString()
        binding.textView3.text = zTime.timeRepeat.toString()
        // Shows the delay in milliseconds as minutes:seconds without padding. For example, 330000
        // gives "5:30" and 65000 gives "1:5". The delay dialog parses this text back by splitting
        // on ":".
        binding.textView4.text = (zTime.timeRepeatDelay/1000/60).toString()+ ":" +(zTime.timeRepeatDelay/1000%60).toString()
        // These programmatic checks are ignored by the checkbox listener, because the boxes are
        // not pressed.
        restoreTtsState()
        upTtsPreview()
    }

    /**
     *作用：
     * 检查数据变化
     */
    override fun isUnchanged():Boolean{
       // Uses ZTime's == against a freshly collected record. If tempZTime is null, the result is
       // false, so the screen counts as changed.
       return viewModel.tempZTime?.let {
            it == collectTime()
        }?:false
    }

    /**
     *作用：
     * 更新重复类型文本
     */
    private fun refreshRepeatText() {
        updateRepeatText()
    }

    /**
     *作用：
     * 恢复 TTS 状态
     */
    private fun restoreTtsState() {
        // Rebuilds the checkbox state from the saved text. It only checks boxes and never unchecks
        // them.
        val tts = viewModel.zTime?.tts ?: ""
        binding.editText2.setText(viewModel.zTime?.remark)
        if (viewModel.zTime?.isTtsCustome == true) {
            binding.checkBox1.isChecked = true
            binding.editText1.visibility = View.VISIBLE
            binding.editText2.visibility = View.GONE
        } else {
            binding.editText1.visibility = View.GONE
            binding.editText2.visibility = View.VISIBLE
            // The 12H token is tested first, so at most one of the exclusive pair is checked.
            if (tts.contains("{{时间(12H)}}")) {
                binding.checkBox5.isChecked = true
            } else if (tts.contains("{{时间(24H)}}")) {
                binding.checkBox4.isChecked = true
            }
            if (tts.contains("{{农历}}")) binding.checkBox3.isChecked = true
            if (tts.contains("{{星期}}")) binding.checkBox8.isChecked = true
            if (tts.contains("{{阳历}}")) binding.checkBox9.isChecked = true
            if (tts.contains("{{节气}}")) binding.checkBox2.isChecked = true
            if (tts.contains("{{今天天气}}")) binding.checkBox6.isChecked = true
            if (tts.contains("{{明天天气}}")) binding.checkBox7.isChecked = true
        }
    }

    /**
     *作用：
     * 小时改变时调用
     */
    private fun onHourChanged() {
        // The preview is only queued here and runs 300 ms later. By then the hour below has been
        // stored, so the preview uses the new value.
        updateTimeText()
        scheduleUpdateDelayed()
        viewModel.zTime?.hour = binding.picker1.value
    }

    /**
     *作用：
     * 分钟改变时调用
     */
    private fun onMinuteChanged() {
        updateTimeText()
        scheduleUpdateDelayed()
        viewModel.zTime?.min = binding.picker2.value
    }

    /**
     *作用：
     * 显示语言帮助
     */
    private fun onHelpClicked() {
        AlertDialogs.alert(this, R.string.key_help, R.string.tts_style_tips) {
            negativeButton(R.string.key_cancel) { _ -> }
        }.show()
    }

    /**
     *作用：
     * 显示键盘
     */
    private fun showKeyboardPopup() {
        keyboardPopup?.apply {
            // Skips if the popup is already showing or the activity is finishing. The popup is
            // anchored to the bottom of layout1.
            if (isShowing) return
            if (!isFinishing) {
                showAtLocation(binding.layout1, Gravity.BOTTOM, 0, 0)
            }
        }
    }

    /**
     *作用：
     * 显示重复类型对话框
     */
    private fun showRepeatTypeDialog() {
        val types =  resources.getStringArray(R.array.alarm_repeat)
        // Starts from the record's current repeat type.
        var selectedType: Int = collectTime().repeatType
        AlertDialogs.alert(this,R.string.key_ztime_repeat){
            singleChoiceItems(types, selectedType) { _, which ->
                selectedType = which
            }
            positiveButton { _ ->
                if (selectedType==types.size-1){
                    showWeekRepeatDialogView()
                }else{
                    binding.textView6.text = types[selectedType]
                    viewModel.zTime?.repeatType = selectedType
                }
            }
        }.show()
    }

    /**
     *作用：
     * 显示延迟对话框
     */
    private fun showRepeatDelayDialogView(){
        val view  = DialogZtimeRepeatDelayBinding.inflate(layoutInflater)
        AlertDialogs.alert(this, R.string.key_ztime_add_item_delay){
            // Minutes run from 0 to 60 and seconds from 0 to 59. Both pickers are seeded by
            // splitting textView4's "m:s" text.
            view.repeatPicker.maxValue = 60
            view.repeatPicker.minValue = 0
            view.delayPicker.maxValue = 59
            view.delayPicker.minValue = 0
            val delay = binding.textView4.text
            view.repeatPicker.value = delay.split(":")[0].toInt()
            view.delayPicker.value = delay.split(":")[1].toInt()
            customView {
                view.root
            }
            positiveButton { _ ->
                view.repeatPicker.clearFocus()
                ViewExtensionsKt.hideKeyboard(view.repeatPicker)
                view.delayPicker.clearFocus()
                ViewExtensionsKt.hideKeyboard(view.delayPicker)
                binding.textView4.text =  view.repeatPicker.value.toString()+":"+view.delayPicker.value.toString()
                // Converts to milliseconds. For example, 5 minutes and 30 seconds gives 5*60000 +
                // 30*1000 = 330000.
                viewModel.zTime?.timeRepeatDelay = (view.repeatPicker.value.toLong()*1000*60+view.delayPicker.value.toLong()*1000)
                scheduleUpdateDelayed()

            }
            negativeButton { _ ->
                view.repeatPicker.clearFocus()
                ViewExtensionsKt.hideKeyboard(view.repeatPicker)
                view.delayPicker.clearFocus()
                ViewExtensionsKt.hideKeyboard(view.delayPicker)
            }

        }.show()
    }

    /**
     *作用：
     * 加载广告
     */
    override fun loadAd() {
        AdManagerHolder.loadNativeAd(this,binding.contentLayout, "YOUR_AD_SLOT_ID")
    }

    /**
     *作用：
     * 显示周重复对话框
     */
    private fun showWeekRepeatDialogView(){
        AlertDialogs.alert(this,R.string.key_ztime_repeat){
            val types =  resources.getStringArray(R.array.alarm_repeat_weeks)
            val keys =  resources.getStringArray(R.array.alarm_repeat_weeks_value)
            // Day i starts selected if zTime.repeat contains the digit i+1.
            val selectedItem = BooleanArray(types.size)
            repeat(selectedItem.size){
                selectedItem[it]  = collectTime().repeat.contains(
                    (it+1).toString()
                )
            }
            multiChoiceItems(types, selectedItem){dialogInterface, which,isCheck->
                selectedItem[which] = isCheck
            }
            positiveButton { _ ->
                var  key = StringBuilder()
                // Concatenates the keys of the checked days in array order. The record is then
                // marked with repeat type 5.
                selectedItem.forEachIndexed { index, b ->
                    if (b){key.append(keys[index])}
                }
                viewModel.zTime?.repeatType = 5
                viewModel.zTime?.repeat = key.toString()
                binding.textView6.text = DateUtils.getRepeatStr(this@ZTimeEditActivity,
                    5, key.toString())
            }
        }.show()
    }

    /**
     *作用：
     * 延迟更新
     */
    private fun scheduleUpdateDelayed() {
        // Removing before posting collapses a burst of changes into one refresh. A picker spun
        // through five values within 300 ms refreshes once.
        handler.removeCallbacks(updatePreviewTask)
        handler.postDelayed(updatePreviewTask, 300)  // 0.3秒后刷新一次
    }

    private fun updateRepeatText() {
        val zTime = viewModel.zTime ?: return
        binding.textView6.text = DateUtils.getRepeatStr(
            this,
            zTime.repeatType,
            zTime.repeat
        )
    }

    private fun updateTimeText() {
        binding.textView2.text = DateUtils.formatTime(
            binding.picker1.value,
            binding.picker2.value
        )
    }

    /**
     *作用：
     * TTS 预览
     */
    private fun upTtsPreview() {
        // Cancels an unfinished preview, so only the last of several rapid edits produces text.
        if (ttsPreviewJob?.isActive == true) {
            ttsPreviewJob?.cancel()
            ttsPreviewJob = null
        }
        // Waits 400 ms off the main thread, then runs on Main because collectTime reads views. It
        // requires viewModel.zTime to be loaded.
        ttsPreviewJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(400)
            withContext(Dispatchers.Main) {
                val zTime = collectTime()
                // Custom mode speaks the typed text. Template mode appends "，" and the remark to
                // the template.
                val ttsContent = if (viewModel.zTime!!.isTtsCustome) {
                    viewModel.zTime!!.tts
                } else {
                    viewModel.zTime!!.tts + "，" + viewModel.zTime!!.remark
                }
                DateUtils.getZtimeTtsString(this@ZTimeEditActivity, ttsContent, object : DateUtils.TtsCallback {
                    override fun onTtsReady(ttsStr: String) {
                        runOnUI {
                            binding.textView1.text = ttsStr
                        }
                    }
                }, true, Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, zTime.hour); set(Calendar.MINUTE, zTime.min) }.timeInMillis)
            }
        }.apply { start() }
    }

    /**
     * These three setters are called from the weather callback in initView.
     */
    fun setWeatherWarning(weatherWarning: String) {
        this.weatherWarning = weatherWarning
    }

    fun setWeatherToday(weatherToday: String) {
        this.weatherToday = weatherToday
    }

    fun setWeatherTomorrow(weatherTomorrow: String) {
        this.weatherTomorrow = weatherTomorrow
    }

    override fun onCompatCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.ztime_edit, menu)
        return super.onCompatCreateOptionsMenu(menu)
    }

    override fun onCompatOptionsItemSelected(item: MenuItem): Boolean {
        // Only this item is acted on. It saves the collected record, then returns RESULT_OK and
        // finishes once the save callback runs. Every item is reported as handled.
        if (item.itemId == R.id.menu_del) {
            viewModel.save(this,collectTime()){
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        return true
    }

    companion object{
        /**
         * The id, which may be null, is stored under "id". The view model receives this intent in
         * initData.
         */
        fun newIntent(context: Context, id: Long?): Intent {
            val intent = Intent(context, ZTimeEditActivity::class.java)
            intent.putExtra("id", id)
            return intent
        }
    }

}
