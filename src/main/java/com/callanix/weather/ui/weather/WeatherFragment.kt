/*
 * Shows one weather detail page per saved city in a ViewPager, with a toolbar, a row of dot
 * indicators and a title label for the selected city. refreshViewpage reads every city from the
 * database on an IO thread and hands new pages to the adapter only when the list changed. It can
 * then jump to a given city id, and it rebuilds the dots, which in turn refresh the label. The
 * list and the selected index are shared by the pager listener, the dots and the label. Results
 * from the city screens and bus events all lead back into refreshViewpage.
 */
package com.callanix.weather.ui.weather

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.callanix.weather.R
import com.callanix.weather.base.VMBaseFragment
import com.callanix.weather.data.entities.CityEntity
import com.callanix.weather.data.appDb
import com.callanix.weather.databinding.FragmentWeatherBinding
import com.callanix.weather.ui.addcity.AddCityActivity
import com.callanix.weather.ui.citylist.CityListActivity
import com.callanix.weather.ui.weather.detail.WeatherDetailFragment
import com.callanix.weather.utils.observeEvent
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import settings.AppSettings.INSTANCE as AppSettings
import app.util.AppLogger
import app.util.DimenUtil
import util.LocationSettings
import app.util.MenuUtils
import util.getStatusBarHeight
import dialogs.AlertDialogs
import theme.ThemeMode
import kotlinx.coroutines.withContext

class WeatherFragment : VMBaseFragment<WeatherViewModel>(R.layout.fragment_weather) {


    private val tag = "WeatherFragment"
    private val binding by viewBinding(FragmentWeatherBinding::bind)
    override val viewModel by activityViewModels<WeatherViewModel>()

    /**
     * cities shown in the ViewPager
     */
    private var cities: List<CityEntity> = emptyList()
    /**
     * Index of the selected page; the page listener, the dot row and the title label all read it,
     * so it must be updated before either is refreshed.
     */
    private var currentPosition = 0
    private val fragmentMap by lazy { hashMapOf<String, Fragment>() }

    private val addCityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The result may carry no city id; then the pages are reloaded without moving to a
            // particular page.
            val cityId = result.data?.getStringExtra("cityId")
            refreshViewpage(cityId)
        }
    }

    private fun refreshIndicators() {
        binding.run {
            // An empty list leaves the previous dots and label untouched rather than clearing
            // them.
            if (cities.isNotEmpty()) {
                linearLayout.removeAllViews()
                val size = DimenUtil.dpToPx(4)
                val params = LinearLayout.LayoutParams(size, size)
                params.rightMargin = DimenUtil.dpToPx(3)
                for (i in cities.indices) {
                    val indicator = View(requireContext())
                    indicator.setBackgroundResource(R.drawable.indicator_dot)
                    indicator.isEnabled = false
                    linearLayout.addView(indicator, params)
                }
                // getChildAt returns null when currentPosition lies past the end of the new list,
                // so the safe call then leaves every dot disabled.
                linearLayout.getChildAt(currentPosition)?.isEnabled = true
                // With a single city, say cities.size == 1, the dot row is hidden; from two cities
                // on it is shown.
                linearLayout.visibility = if (cities.size <= 1) View.GONE else View.VISIBLE
                refreshCityInfo()
            }
        }
    }

    //set up the toolbar, its menu and the ViewPager
    private fun initToolbar() {
        binding.run {
            //navigation icon click event to enter city list screen
            toolbar.setNavigationOnClickListener {
                // The city list is opened through the same launcher as the add-city screen, so an
                // OK result from either one reloads the pages.
                addCityLauncher.launch(Intent(requireContext(), CityListActivity::class.java))
            }
            toolbar.setPadding(0, requireContext().getStatusBarHeight(), 0, 0)
            toolbar.inflateMenu(R.menu.menu_main)
            MenuUtils.applyMenuTheme(toolbar.menu, requireContext(), ThemeMode.Auto)
            toolbar.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.action_config_city -> {
                        addCityLauncher.launch(Intent(requireContext(), AddCityActivity::class.java))
                    }
                }
                // Returning true marks every menu click as handled, including items with no branch
                // above.
                true
            }

            val viewPagerAdapter = ViewPagerAdapter(childFragmentManager)
            // The adapter must be stored before refreshViewpage runs below, because
            // refreshViewpage calls setItems through this nullable field and skips it while the
            // field is null.
            pagerAdapter = viewPagerAdapter
            viewPager.adapter = viewPagerAdapter
            // Keeps up to five pages on each side of the current one alive, so swiping between
            // nearby cities does not recreate their detail fragments.
            viewPager.offscreenPageLimit = 5
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // This method will be invoked when a new page becomes selected.
                override fun onPageSelected(position: Int) {
                    //update indicator state
                    binding.linearLayout.getChildAt(currentPosition)?.isEnabled = false
                    currentPosition = position
                    binding.linearLayout.getChildAt(position)?.isEnabled = true
                    //update the displayed city
                    refreshCityInfo()
                }

                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            refreshViewpage()
        }

    }

    private fun refreshCityInfo() {
        AppLogger.debug(tag, "refreshIsLocal")
        binding.run {
            // Guards against a stale index, for example currentPosition 3 after the list shrank to
            // three cities.
            if (cities.size > currentPosition) {
                val cityEntity = cities[currentPosition]
                AppLogger.debug(tag, "cityEntity=${cityEntity.city}")
                if (AppSettings.showDetailAddress) {
                    val address = cityEntity.address
                    // Falls back to the city name when the detail address is empty.
                    textView.text = if (address.isEmpty()) cityEntity.city else address
                } else {
                    textView.text = cityEntity.city
                }
                val drawableStart = ContextCompat.getDrawable(
                    requireContext(), R.drawable.ic_menu_navigation_black_24dp
                )
                // setCompoundDrawables draws with the bounds already set on the drawable, so they
                // are fixed here to an 18dp square.
                drawableStart?.setBounds(0, 0, DimenUtil.dpToPx(18), DimenUtil.dpToPx(18))
                drawableStart?.setTintList(textView.textColors)
                // The third slot is the right-hand side, so the navigation icon appears after the
                // name, and only for a city marked local.
                textView.setCompoundDrawables(null, null, if (cityEntity.isLocal) drawableStart else null, null)
            }
        }
    }

    /**
     * update ViewPager
     */
    private fun refreshViewpage(cityId: String? = null) {
        AppLogger.debug(tag, "refreshViewpage cityId=$cityId")
        if (cityId != null) {
            // A city id comes back only from a completed city screen; at that point the code
            // checks that device location is switched on and prompts if it is not.
            checkLocationPermission()
        }
        lifecycleScope.launch {
            // The query runs on the IO dispatcher, and the rest of the coroutine resumes on the
            // main thread via lifecycleScope, where views may be touched.
            val appCities = withContext(Dispatchers.IO) { appDb.cityDao.getAll() }
            // Pages are rebuilt only when the list read from the database differs from the current
            // one; an equal list keeps the existing pages and adapter items, while the labels
            // always follow the rows just read.
            val changed = appCities != cities
            cities = appCities
            if (changed) {
                val list = cities.map { city ->
                    val id = city.cityId
                    val cached = fragmentMap[id]
                    if (cached != null) {
                        cached
                    } else {
                        WeatherDetailFragment.newInstance(id, city.isLocal, city.city)
                    }
                }
                pagerAdapter?.setItems(list)
            }
            // Posting defers the jump until the pager has processed the new adapter items, so
            // setCurrentItem sees the pages for the fresh list.
            binding.viewPager.post {
                if (cityId != null) {
                    val index = cities.indexOfFirst { it.cityId == cityId }
                    binding.viewPager.setCurrentItem(index, false)
                }
            }
            // Dots and label are rebuilt on every refresh, even when the list was unchanged, so
            // edited names or addresses still reach the label.
            refreshIndicators()
        }

    }

    private var pagerAdapter: ViewPagerAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun observeEvents() {
        // Any "refreshViewpager" bus event reloads the cities without selecting a specific page.
        observeEvent<Boolean>("refreshViewpager") {
            refreshViewpage()
        }
        AppLogger.debug(tag, "observeLiveBus...")
        //location
        observeEvent<String>("addCity") {
            AppLogger.debug(
                tag, "event add city ,"
            )
            // The add-city screen is opened with useLocation set to true, and its result goes
            // through the same handler as a manual add.
            addCityLauncher.launch(
                Intent(requireContext(), AddCityActivity::class.java).putExtra("useLocation", true)
            )
        }
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // initToolbar must run first, because it creates the adapter and starts the first load
        // that the other views rely on.
        initToolbar()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.run {
            textView.setOnClickListener {
                // Tapping the title jumps back to the first city, but only once the pager has
                // child views.
                if (viewPager.childCount > 0) viewPager.currentItem = 0
            }
        }
    }

    private fun checkLocationPermission() {
        val isLocationEnabled = LocationSettings.isLocationEnabled(requireContext())
        if (!isLocationEnabled) {
            // 跳转位置设置界面
            showLocationSettingsDialog()
        }
    }

    private fun showLocationSettingsDialog() {
        AlertDialogs.alert(
            requireActivity(),
            title = R.string.dialog_location_confirm,
            message = R.string.dialog_location_warn
        ) {
            positiveButton(getString(R.string.go_setting)) {
                LocationSettings.openLocationSettings(requireContext())
            }
            // The dialog cannot be dismissed by back or an outside tap, so only its buttons close
            // it.
            isCancelable = false
        }.show()
    }


}
