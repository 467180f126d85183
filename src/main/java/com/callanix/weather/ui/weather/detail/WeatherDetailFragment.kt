package com.callanix.weather.ui.weather.detail

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.alert.AlertDialogBuilder
import app.alert.alert
import app.readaloud.ReadAloudQueue
import app.util.ThemeColors
import app.util.AppLogger
import app.util.ColorUtils
import app.util.FileUtils
import app.util.SelectImageContract
import app.util.copyUri
import app.util.dir
import app.util.launch
import app.util.runOnUI
import app.weather.location.LocationHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.callanix.weather.data.appDb
import com.callanix.weather.data.entities.ContentBeam
import com.callanix.weather.data.entities.ContentType
import com.callanix.weather.databinding.LayoutLivingIndexBinding
import com.callanix.weather.repository.model.IndicesDaily
import com.callanix.weather.repository.model.IndicesType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.FileOutputStream

class WeatherDetailFragment : Fragment() {
    /**
     * 加载生活指数
     */
    private fun initLivingIndex(
        vb: LayoutLivingIndexBinding,
        indicesDailyList: List<IndicesDaily>
    ) {
        vb.apply {
            lifecycleScope.launch {

                // If two entries share a type, the later one wins.
                val indicesDailyMap = indicesDailyList.associateBy {
                    it.type
                }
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

                // Label N shows codes[N - 9]. A type missing from the response leaves that label
                // empty.
                indexText9.text = indicesDailyMap[codes[0]]?.category
                indexText10.text = indicesDailyMap[codes[1]]?.category
                indexText11.text = indicesDailyMap[codes[2]]?.category
                indexText12.text = indicesDailyMap[codes[3]]?.category
                indexText13.text = indicesDailyMap[codes[4]]?.category
                indexText14.text = indicesDailyMap[codes[5]]?.category
                indexText15.text = indicesDailyMap[codes[6]]?.category
                indexText16.text = indicesDailyMap[codes[7]]?.category

                // The cards get the theme background at half opacity, so the background image
                // shows through.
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
                    // The card's position in the list picks the code, so the card order must match
                    // the order of codes. If that type is missing, the title reads "null - null".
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

    private val cacheModel: LocationHelper by lazy {
        LocationHelper()
    }

    private lateinit var mCityId: String

    /**
     * 选择图片
     */
    private val selectImage = registerForActivityResult(SelectImageContract()) {
        // A null result, such as a cancelled pick, does nothing.
        it?.let { uri ->
            lifecycleScope.launch {
                // Copying the file and querying the database both block, so they run on IO.
                withContext(Dispatchers.IO) {
                    copyUri(uri) { fileDoc, ins ->
                        val dir = requireContext().dir
                        // The file is named after the picked document, so picking the same name
                        // again overwrites the earlier copy.
                        val imageFile = FileUtils.getFile(dir, "backgroundImage", fileDoc.name)
                        FileOutputStream(imageFile).use {
                            ins.copyTo(it)
                        }
                        // 更新圖片
                        val cityDao = appDb.cityDao
                        // mCityId is lateinit, so it must be set before the picker returns, or
                        // this throws.
                        val city = cityDao.findByCityId(mCityId)
                        // With no saved city, the file is still copied but no path is stored, so
                        // the reload below finds no image.
                        if (city != null) {
                            appDb.cityDao.insert(city.copy(backgroundImage = imageFile.path))
                        }
                        // Setting the background touches the view, so it has to go back to the
                        // main thread.
                        runOnUI {
                            loadCachedBackgroundOf()
                        }
                    }
                }
            }
        }
    }


    private object DismissAlert : (AlertDialogBuilder<DialogInterface>) -> Unit {
        override fun invoke(it: AlertDialogBuilder<DialogInterface>) {
            it.positiveButton {
            }
        }
    }

    /**
     * 加载天气背景
     */
    private fun loadCachedBackgroundOf() {
        // Leaves the current background as it is when there is no city or no saved image.
        val image = appDb.cityDao.findByCityId(mCityId)?.backgroundImage ?: return
        Glide.with(this).load(image).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // The view is null once it has been destroyed, and the loaded image is then
                // dropped.
                view?.background = resource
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
                // The path is saved only after the image has loaded, so a failed load keeps the
                // earlier setting.
                lifecycleScope.async(Dispatchers.IO) {
                    appDb.cityDao.findByCityId(mCityId)?.let {
                        appDb.cityDao.insert(it.copy(backgroundImage = imageUrl))
                    }
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    private fun restoreDefaultBackground() {
        // Only the view is reset. The city's stored backgroundImage is kept, so
        // loadCachedBackgroundOf shows it again.
        view?.background = null
    }

    /**
     * 背景菜单：0 选择图片，1 恢复默认
     */
    private fun showBackgroundMenu(items: List<String>) {
        // Item order must match: index 0 picks an image, 1 restores the default, and any other
        // index is ignored.
        requireContext().alert {
            items(items) { _, i ->
                when (i) {
                    0 -> selectImage.launch()
                    1 -> restoreDefaultBackground()
                }
            }
        }.show()
    }

    private fun showSingleChoice(items: List<String>) {
        var checkedItem = 0
        requireContext().alert {
            singleChoiceItems(items, checkedItem) { _, which ->
                checkedItem = which
            }
        }.show()
    }

    /**
     * 朗读今日天气
     */
    private val speakTodayWeather: (String) -> Unit = {
        AppLogger.d("WeatherDetailFragment", "getTodayWeatherTTS =$it")
        ReadAloudQueue.clear()
        ReadAloudQueue.add(ContentBeam(it, ContentType.APP, priority = 0))
    }
}
