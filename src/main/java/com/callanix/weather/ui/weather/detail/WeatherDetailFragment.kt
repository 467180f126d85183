/*
 * Shows detailed weather for one city: a fragment that fills the current conditions, hourly,
 * three-day and fifteen-day forecasts, air quality, warnings, living indices and sun and moon
 * times from the view model's LiveData streams. onViewCreated reads the city id into mCityId,
 * wires the three lists and the listeners, registers the observers, then shows cached data and
 * starts a network load. Daily and yesterday data arrive as separate emissions and are kept in
 * fields, so the fifteen-day strip is rebuilt when either one changes. A long press on the header
 * lets the user pick, clear or fade a background image, stored per city in the city record.
 */
package com.callanix.weather.ui.weather.detail

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.readaloud.ReadAloudQueue
import app.util.ActivityResultUtils
import app.util.AppLogger
import app.util.ColorUtils
import app.util.FileUtils
import app.util.LevelIconProvider
import app.util.SelectImageContract
import app.util.ThemeColors
import app.util.copyUri
import app.util.dir
import app.util.runOnUI
import app.weather.location.LocationHelper
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.callanix.weather.App
import com.callanix.weather.R
import com.callanix.weather.data.appDb
import com.callanix.weather.data.entities.ContentBeam
import com.callanix.weather.data.entities.ContentType
import com.callanix.weather.databinding.FragmentWeatherDetailBinding
import com.callanix.weather.databinding.LayoutAirQualityBinding
import com.callanix.weather.databinding.LayoutForecast15dayBinding
import com.callanix.weather.databinding.LayoutForecast3dayBinding
import com.callanix.weather.databinding.LayoutForecastHourlyBinding
import com.callanix.weather.databinding.LayoutLivingIndexBinding
import com.callanix.weather.databinding.LayoutSunBinding
import com.callanix.weather.repository.model.IndicesDaily
import com.callanix.weather.repository.model.IndicesType
import com.callanix.weather.repository.model.Warning
import com.callanix.weather.repository.model.WeatherDaily
import com.callanix.weather.repository.model.WeatherHourlyYesterday
import com.callanix.weather.repository.model.WeatherYesterdayBean
import com.callanix.weather.ui.weather.detail.adapter.Forecast15DayAdapter
import com.callanix.weather.ui.weather.detail.adapter.Forecast3DayAdapter
import com.callanix.weather.ui.weather.detail.adapter.ForecastHourlyAdapter
import dialogs.AlertDialogBuilder
import dialogs.alert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import java.text.SimpleDateFormat
import java.util.Date

class WeatherDetailFragment : Fragment(R.layout.fragment_weather_detail) {

    companion object {
        /**
         * Packs the three values into the fragment arguments; within this class only "cityId" is
         * read back, in onViewCreated.
         */
        fun newInstance(cityId: String, isLocal: Boolean, cityName: String) = WeatherDetailFragment().apply {
            arguments = bundleOf("cityId" to cityId, "isLocal" to isLocal, "cityName" to cityName)
        }
    }

    private val binding by viewBinding(FragmentWeatherDetailBinding::bind)
    private val viewModel by viewModels<WeatherDetailViewModel>()
    /**
     * The adapters are lazy because requireContext() only works once the fragment is attached,
     * which is not yet true when the fragment object is built.
     */
    private val hourlyAdapter by lazy { ForecastHourlyAdapter(requireContext()) }
    private val threeDayAdapter by lazy { Forecast3DayAdapter(requireContext()) }
    private val fifteenDayAdapter by lazy { Forecast15DayAdapter(requireContext()) }
    /**
     * Latest daily forecast, kept so that showFifteenDays can rebuild the strip when yesterday's
     * data arrives later.
     */
    private var daily: List<WeatherDaily> = emptyList()
    private var yesterday: WeatherYesterdayBean? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mCityId must be assigned before anything below runs, since the listeners, observers and
        // background loading all read it and a lateinit property throws if it is read while unset.
        mCityId = requireArguments().getString("cityId", "")
        // Each section binding is bound against the fragment root view, so its views are found by
        // id inside that root.
        LayoutForecastHourlyBinding.bind(view).recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = hourlyAdapter
        }
        LayoutForecast3dayBinding.bind(view).recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = threeDayAdapter
        }
        LayoutForecast15dayBinding.bind(view).recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = fifteenDayAdapter
        }
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadWeather(mCityId, viewLifecycleOwner)
        }
        binding.fab.setOnClickListener {
            viewModel.speakTodayWeather(mCityId, speakTodayWeather)
        }
        // Returning true consumes the long press so no other long-click handling runs; menu
        // indexes 0, 1 and 2 are handled in showBackgroundMenu.
        binding.headerLayout.setOnLongClickListener {
            showBackgroundMenu(listOf("选择背景图片", "恢复默认背景", "背景透明度"))
            true
        }
        observeWeather()
        loadCachedBackground()
        viewModel.loadCache(mCityId)
        // The spinner is turned on here and turned off only by the nowLiveData or errorLiveData
        // observers, so a load that emits neither leaves it spinning.
        binding.refreshLayout.isRefreshing = true
        viewModel.loadWeather(mCityId, viewLifecycleOwner)
    }

    private fun observeWeather() {
        viewModel.nowLiveData.observe(viewLifecycleOwner) { now ->
            binding.refreshLayout.isRefreshing = false
            binding.temperatureText.text = "${now.temp}° ${now.text}"
            binding.humidityText.text = "湿度 ${now.humidity}%"
            binding.windText.text = "${now.windDir} ${now.windScale}级"
            binding.pressureText.text = "气压 ${now.pressure}hPa"
            binding.visibilityText.text = "能见度 ${now.vis}km"
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = false
        }
        viewModel.hourlyLiveData.observe(viewLifecycleOwner) {
            hourlyAdapter.setItems(it)
        }
        viewModel.dailyLiveData.observe(viewLifecycleOwner) {
            // The first daily entry is treated as today when drawing the sun and moon arcs.
            daily = it
            threeDayAdapter.setItems(it.take(3))
            showFifteenDays()
            it.firstOrNull()?.let { today -> showSunAndMoon(today) }
        }
        viewModel.yesterdayLiveData.observe(viewLifecycleOwner) {
            yesterday = it
            // Yesterday may arrive before the daily list, in which case showFifteenDays returns
            // early and the strip is built on the later daily emission.
            showFifteenDays()
        }
        viewModel.airLiveData.observe(viewLifecycleOwner) { air ->
            LayoutAirQualityBinding.bind(requireView()).run {
                // Each Triple holds a label view, a value view and the pollutant name with its
                // reading, and the loop fills the six label/value pairs in this order.
                airCondition.setAirCondition(air.aqi, air.category)
                listOf(
                    Triple(text1, text2, "PM2.5" to air.pm2p5),
                    Triple(text3, text4, "PM10" to air.pm10),
                    Triple(text5, text6, "NO₂" to air.no2),
                    Triple(text7, text8, "SO₂" to air.so2),
                    Triple(text9, text10, "CO" to air.co),
                    Triple(text11, text12, "O₃" to air.o3),
                ).forEach { (name, value, reading) ->
                    name.text = reading.first
                    value.text = reading.second
                }
            }
        }
        viewModel.warningLiveData.observe(viewLifecycleOwner) {
            // A null warning list becomes empty, which clears and hides the flipper.
            showWarnings(it.orEmpty())
        }
        viewModel.indicesLiveData.observe(viewLifecycleOwner) {
            initLivingIndex(LayoutLivingIndexBinding.bind(requireView()), it)
        }
    }

    /**
     * 15天预报，前面加上昨天
     */
    private fun showFifteenDays() {
        // With yesterday present and 15 daily entries the strip shows 16 items, yesterday first.
        if (daily.isEmpty()) return
        val list = yesterday?.let { listOf(yesterdayOf(it)) + daily } ?: daily
        // Temperatures that do not parse as integers are skipped; for tempMax "30" and tempMin
        // "21" across all days the range is 30 to 21, and if nothing parses both ends are 0.
        val temps = list.flatMap { listOfNotNull(it.tempMax.toIntOrNull(), it.tempMin.toIntOrNull()) }
        fifteenDayAdapter.setTempRange(temps.maxOrNull() ?: 0, temps.minOrNull() ?: 0)
        fifteenDayAdapter.setItems(list)
    }

    private fun yesterdayOf(bean: WeatherYesterdayBean): WeatherDaily {
        // Hour 12 of yesterday's hourly list is used as the day sample and hour 22 as the night
        // sample; with only 20 hourly entries the night falls back to the day entry, and with
        // fewer than 13 both use a default WeatherHourlyYesterday.
        val day = bean.weatherHourly.getOrNull(12) ?: WeatherHourlyYesterday()
        val night = bean.weatherHourly.getOrNull(22) ?: day
        // The arguments are positional, so their order must follow the WeatherDaily constructor;
        // the last four fields are passed as empty strings.
        return WeatherDaily(
            bean.weatherDaily.date, day.text, night.text, day.icon, night.icon,
            bean.weatherDaily.tempMin, bean.weatherDaily.tempMax, day.windDir, day.windScale, "", "", "", ""
        )
    }

    private fun showSunAndMoon(today: WeatherDaily) {
        // The current time is formatted as hours without padding, for example "7:05", using the
        // device's default time zone, and is passed to both arcs along with the rise and set
        // times.
        val now = SimpleDateFormat("H:mm").format(Date())
        LayoutSunBinding.bind(requireView()).run {
            sunView1.setTimes(today.sunrise, today.sunset, now)
            sunView2.setTimes(today.moonrise, today.moonset, now)
        }
    }

    /**
     * 预警信息，多条时轮播
     */
    private fun showWarnings(warnings: List<Warning>) {
        // Stopping and clearing first keeps repeated emissions from stacking old warning items in
        // the flipper.
        binding.flipper.stopFlipping()
        binding.flipper.removeAllViews()
        warnings.forEach { warning ->
            val item = layoutInflater.inflate(R.layout.item_warning, binding.flipper, false)
            // The level provider returns a background drawable and a text colour as a pair, which
            // are destructured here.
            val (background, textColor) = LevelIconProvider.instance.getLevelIcon(requireContext(), warning.level)
            item.findViewById<TextView>(R.id.warningLevel)!!.apply {
                text = warning.typeName + warning.level
                this.background = background
                setTextColor(textColor)
            }
            item.findViewById<TextView>(R.id.warningText)!!.text = warning.text
            binding.flipper.addView(item)
        }
        binding.flipper.visibility = if (warnings.isEmpty()) View.GONE else View.VISIBLE
        // Flipping starts only when there are at least two warnings; a single warning stays still.
        if (warnings.size > 1) binding.flipper.startFlipping()
    }

    /**
     * 加载生活指数
     */
    private fun initLivingIndex(
        vb: LayoutLivingIndexBinding,
        indicesDailyList: List<IndicesDaily>
    ) {
        vb.apply {
            lifecycleScope.launch {

                // associateBy keeps the last entry when two indices share a type.
                val indicesDailyMap = indicesDailyList.associateBy {
                    it.type
                }
                // The position in this list ties each index type to indexText9..16 and to
                // indexCard1..8, so reordering it swaps which card shows which index.
                val codes = listOf(
                    IndicesType.COMF.code,
                    IndicesType.CW.code,
                    IndicesType.DRSG.code,
                    IndicesType.FLU.code,
                    IndicesType.SPT.code,
                    IndicesType.TRAV.code,
                    IndicesType.UV.code,
                    IndicesType.AP.code,
                )

                indexText9.text = indicesDailyMap[codes[0]]?.category
                indexText10.text = indicesDailyMap[codes[1]]?.category
                indexText11.text = indicesDailyMap[codes[2]]?.category
                indexText12.text = indicesDailyMap[codes[3]]?.category
                indexText13.text = indicesDailyMap[codes[4]]?.category
                indexText14.text = indicesDailyMap[codes[5]]?.category
                indexText15.text = indicesDailyMap[codes[6]]?.category
                indexText16.text = indicesDailyMap[codes[7]]?.category

                // The theme background colour is drawn at half opacity on every card.
                val alpha = 0.5f
                val color = ColorUtils.setAlpha(
                    ThemeColors.getBackgroundColor(requireContext()),
                    alpha
                )
                listOf(
                    indexCard1,
                    indexCard2,
                    indexCard3,
                    indexCard4,
                    indexCard5,
                    indexCard6,
                    indexCard7,
                    indexCard8,
                ).forEachIndexed { index, cardView ->
                    cardView.setCardBackgroundColor(color)
                    // Tapping a card opens a dialog titled with the index name and category, shows
                    // the index text as the message, and adds a positive button with no action of
                    // its own.
                    cardView.setOnClickListener {
                        requireActivity().alert(
                            "${indicesDailyMap[codes[index]]?.name} - ${indicesDailyMap[codes[index]]?.category}",
                            indicesDailyMap[codes[index]]?.text
                        ) {
                            positiveButton {
                            }
                        }.show()
                    }
                }
                indexCard1.setCardBackgroundColor(color)
                indexCard2.setCardBackgroundColor(color)
                indexCard3.setCardBackgroundColor(color)
                indexCard4.setCardBackgroundColor(color)
                indexCard5.setCardBackgroundColor(color)
                indexCard6.setCardBackgroundColor(color)
                indexCard7.setCardBackgroundColor(color)
                indexCard8.setCardBackgroundColor(color)
            }
        }
    }

    private val locationHelper: LocationHelper by lazy {
        LocationHelper()
    }

    /**
     * Set from the fragment arguments in onViewCreated and used as the key for every city record
     * lookup in this class.
     */
    lateinit var mCityId: String

    /**
     * 选择图片
     */
    private val selectImage = registerForActivityResult(SelectImageContract()) {
        it?.let { uri ->
            lifecycleScope.launch {
                // Copying the file and updating the database run on the IO dispatcher, off the
                // main thread.
                withContext(Dispatchers.IO) {
                    copyUri(uri) { fileDoc, ins ->
                        val dir = requireContext().dir
                        // The copy goes to a "backgroundImage" folder under the app directory and
                        // keeps the picked document's name, so picking a file with the same name
                        // replaces the earlier copy.
                        val imageFile = FileUtils.getFile(dir, "backgroundImage", fileDoc.name)
                        imageFile.parentFile?.mkdirs()
                        FileOutputStream(imageFile).use {
                            ins.copyTo(it)
                        }
                        // 更新圖片
                        val cityDao = appDb.cityDao
                        val city = cityDao.findByCityId(mCityId)
                        if (city != null) {
                            // A copy of the city record carrying the new image path is written
                            // back through insert; if no record matches mCityId, the file is still
                            // copied but nothing is saved.
                            appDb.cityDao.insert(city.copy(lastImageUrl = imageFile.path))
                        }
                        // Back on the UI thread, because loadCachedBackground changes the
                        // fragment's view.
                        runOnUI {
                            loadCachedBackground()
                        }
                    }
                }
            }
        }
    }


    /**
     * A dialog setup block that adds a positive button with no action, so pressing it only closes
     * the dialog.
     */
    private object DismissAlert : (AlertDialogBuilder<DialogInterface>) -> Unit {
        override fun invoke(it: AlertDialogBuilder<DialogInterface>) {
            it.positiveButton {
            }
        }
    }

    /**
     * 加载天气背景
     */
    private fun loadCachedBackground() {
        // An empty path counts as no image, which is the value restoreDefaultBackground stores, so
        // the method returns without loading.
        val image = appDb.cityDao.findByCityId(mCityId)?.lastImageUrl?.ifEmpty { null } ?: return
        Glide.with(this).load(image).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view?.background = resource
                // The opacity is applied after the drawable is set, because refreshBackground
                // changes the alpha of whichever background is current.
                refreshBackground()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    /**
     * 设置背景图片并保存到城市
     */
    private fun setBackgroundImage(imageUrl: String) {
        Glide.with(this).load(imageUrl).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view?.background = resource
                // The path is saved only after Glide has delivered the image, so a URL that fails
                // to load is never written to the city record.
                lifecycleScope.async(Dispatchers.IO) {
                    appDb.cityDao.findByCityId(mCityId)?.let {
                        appDb.cityDao.insert(it.copy(lastImageUrl = imageUrl))
                    }
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    private fun restoreDefaultBackground() {
        // Clearing the view and storing an empty path keeps the next loadCachedBackground from
        // restoring the old image.
        view?.background = null
        appDb.cityDao.findByCityId(mCityId)?.let {
            appDb.cityDao.insert(it.copy(lastImageUrl = ""))
        }
    }

    /**
     * 按城市保存的透明度显示背景
     */
    fun refreshBackground() {
        // The opacity is read from the city's image field as text; "0.6" gives an alpha of 153
        // (0.6 × 255), while a missing city or an unparsable value leaves the alpha as it is.
        val alpha = appDb.cityDao.findByCityId(mCityId)?.image?.toFloatOrNull() ?: return
        view?.background?.alpha = (alpha * 255).toInt()
    }

    /**
     * 背景菜单：0 选择图片，1 恢复默认
     */
    private fun showBackgroundMenu(items: List<String>) {
        requireContext().alert {
            items(items) { _, i ->
                when (i) {
                    0 -> ActivityResultUtils.launchDefault(selectImage)
                    1 -> restoreDefaultBackground()
                    // Index 2 opens the opacity choices; through the × 255 scaling in
                    // refreshBackground they give alphas from 51 for "0.2" up to 255 for "1.0".
                    2 -> showSingleChoice(listOf("0.2", "0.4", "0.6", "0.8", "1.0"))
                }
            }
        }.show()
    }

    private fun showSingleChoice(items: List<String>) {
        // The IntRef is shared by the radio-button listener, which writes the selection, and the
        // confirm listener, which reads it; it starts at 0, so "0.2" is preselected.
        val checkedItem = Ref.IntRef()
        requireContext().alert {
            singleChoiceItems(items.toTypedArray(), checkedItem.element) { _, which ->
                checkedItem.element = which
            }
            positiveButton(onClicked = ConfirmCitySelectionListener(this@WeatherDetailFragment, items, checkedItem))
            negativeButton(onClicked = CancelDialogListener)
        }.show()
    }

    /**
     * 朗读今日天气
     */
    private val speakTodayWeather: (String) -> Unit = {
        AppLogger.debug("WeatherDetailFragment", "getTodayWeatherTTS =$it")
        // The view model calls back from its worker thread; the speech engine lives on the main one.
        runOnUI {
            // Stopping first cuts off anything still being read, so the new text starts at once.
            ReadAloudQueue.stop()
            ReadAloudQueue.playText(ContentBeam(it, ContentType.APP, sResId = App.playSoundResId.appResId))
        }
    }
}
