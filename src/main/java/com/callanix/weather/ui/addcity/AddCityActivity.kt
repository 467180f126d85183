/*
 * Adds a weather city in one of three ways: a typed keyword, a tapped preset popular city, or the
 * device location. Each way looks the city up through InspectionRepository.getGeoCityLookup,
 * stores it through appDb.cityDao and finishes with RESULT_OK and a "cityId" extra. Typed text
 * goes to searchCities, which fills the result list, and a tap on a result stores that entry; a
 * tap on a preset city goes to searchCityByName, which keeps the first match. Locating runs in
 * this order: permission check, provider check, LocationHelper, lookCityByLoc, then
 * saveLocatedCity, with a progress dialog shown before the location request. Manual picks are
 * refused once ten cities are stored, and the located city lives in the row flagged isLocal.
 */
package com.callanix.weather.ui.addcity

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View

import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.callanix.weather.R
import com.callanix.weather.base.VMBaseActivity
import com.callanix.weather.data.appDb
import com.callanix.weather.data.entities.CityEntity
import com.callanix.weather.data.entities.weather.CityLocation
import com.callanix.weather.databinding.ActivityCityAddBinding
import com.callanix.weather.repository.model.ExactLocationBeam
import com.callanix.weather.repository.model.GeoBean
import com.callanix.weather.ui.theme.ATH
import com.callanix.weather.ui.widget.recycler.VerticalDivider

import repository.InspectionRepository

import app.util.AppLogger
import app.util.ContextUtils
import app.util.GsonHolder
import app.util.ViewExtensionsKt

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import app.weather.location.LocationHelper

import settings.AppSettings.INSTANCE as AppSettings

import dialogs.AlertDialogs

import app.util.ThemeColors

/**
 * Receives query text changes from the search view and permission results forwarded from
 * EasyPermissions, so both kinds of callback land on this activity.
 */
class AddCityActivity :
    VMBaseActivity<ActivityCityAddBinding, AddCityViewModel>(),
    SearchView.OnQueryTextListener,
    EasyPermissions.PermissionCallbacks{
    private val TAG = "AddCityActivity"
    override val viewModel: AddCityViewModel by viewModels()
    /**
     * Created on first use, which happens only when locating actually starts.
     */
    private val locationHelper by lazy { LocationHelper() }
    private lateinit var searchView: SearchView
    /**
     * Assigned in setupCityRecycle and topCityAdapter in setupTopCityRecycle, both reached from
     * setViews, so no code may touch them before setViews has run.
     */
    private lateinit var searchCityAdapter: AddCityAdapter
    private lateinit var topCityAdapter: TopCityAdapter
    /**
     * Each call to showProgressDialog replaces this reference, so dismissProgressDialog cancels
     * only the most recently shown dialog.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Both the coarse and the fine location permission are requested together and spread into
     * every EasyPermissions call, so locating starts only when both are held.
     */
    private val requiredPermissions by lazy {
        arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    /**
     * Passed as the request code to EasyPermissions; the grant and deny callbacks do not branch on
     * it.
     */
    private val RC_FINE_LOCATION = 100

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the raw result to EasyPermissions with this activity as the callback, which is how
        // onPermissionsGranted and onPermissionsDenied get invoked.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun inflateBinding(): ActivityCityAddBinding {
        return ActivityCityAddBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before setListeners, because setViews assigns searchView and both adapters that
        // setListeners registers handlers on; the reverse order throws an uninitialized lateinit
        // error.
        setViews()
        setupEmptyState()
        setListeners()

        // useLocation 为ture, 需要申请定位权限
        if (intent.getBooleanExtra("useLocation", false)) {
            // Shows an explanation first; its OK button clicks the locate button, so permission
            // handling follows the same path as a manual tap.
            showPermissionRequestDialog()
        }
    }

    private fun dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.cancel()
        }
    }

    private fun showProgressDialog() {
        progressDialog = ProgressDialog(this)
        // The message is a Chinese "loading" text.
        progressDialog!!.setMessage("加载中...")
        progressDialog!!.show()
    }



    private fun setupEmptyState() {
    }

    private fun setupCityRecycle() {
        binding.cityResultList.apply {
            // The background colour is applied before ATH.applyTheme, so the themed values are
            // applied afterwards.
            setBackgroundColor(ThemeColors.getBackgroundColor(this@AddCityActivity))
            ATH.applyTheme(this)
            layoutManager = LinearLayoutManager(this@AddCityActivity)
            searchCityAdapter = AddCityAdapter(this@AddCityActivity)
            adapter = searchCityAdapter
            addItemDecoration(VerticalDivider(this@AddCityActivity))
        }
    }

    private fun setupSearchView() {
        ATH.tintSearchView(searchView, ThemeColors.getTintColor(this))
        searchView.run {
            // Expanding the view in code and then clearing focus shows the search field open
            // without raising the keyboard on entry.
            onActionViewExpanded()
            clearFocus()
            setOnQueryTextListener(this@AddCityActivity)
            setSearchViewHint()
        }
    }

    private fun setListeners() {
        // Tapping the locate button hides the keyboard and then either starts locating or asks for
        // permission.
        binding.tvSearch.setOnClickListener {
            ViewExtensionsKt.hideKeyboard(it)
            ensureLocationPermission()
        }

        // Storing a tapped result follows the same rules as searchCityByName: if the pick is the
        // located city, nothing is inserted and no limit is checked. Otherwise the ten-city limit
        // is applied and the row is inserted only when its cityId is new, and every accepted pick
        // returns its id.
        searchCityAdapter.setOnItemClickListener { _, data ->
            ViewExtensionsKt.hideKeyboard(searchView)
            // 缓存城市并跳转
            val cityEntity = CityEntity(cityId = data.id, city = data.name, province = data.adm1, country = data.country, isLocal = false, cityName = data.adm2)

            // Example: ten rows are stored and the located row has id X. Tapping X returns X
            // without a toast; tapping any other id shows the limit toast and the screen stays
            // open.
            val localCity = appDb.cityDao.findLocalCity()
            if (localCity == null) {
                if (!checkCityLimit()) {
                    return@setOnItemClickListener
                }
                // Avoids a duplicate row when the city was already added, but the existing city's
                // id is still returned below.
                if (!hasCity(cityEntity.cityId)) {
                    appDb.cityDao.insert(cityEntity)
                }
            } else {
                if (localCity.cityId != data.id) {
                    if (!checkCityLimit()) {
                        return@setOnItemClickListener
                    }
                    if (!hasCity(cityEntity.cityId)) {
                        appDb.cityDao.insert(cityEntity)
                    }
                }
            }

            // The caller reads the "cityId" extra to switch to the chosen city.
            val resultIntent = Intent().putExtra("cityId", data.id)
            setResult(RESULT_OK, resultIntent)
            finish()
        }


        // 常用热门城市点击
        topCityAdapter.setOnItemClickListener { _, data ->
            searchCityByName(data)
        }
    }

    private fun checkCityLimit(): Boolean {
        val cityCount = appDb.cityDao.getCount()
        // The limit counts every stored row, the located city included; 9 rows pass and 10 fail.
        if (cityCount >= 10) {
            ContextUtils.showToast(this, "最多只能添加10个城市")
            return false
        }
        return true
    }

    private fun hasCity(cityId: String): Boolean {
        // A city counts as present when the DAO finds any row with that cityId.
        return appDb.cityDao.findByCityId(cityId) != null
    }

    private fun ensureLocationPermission() {
        if (hasLocationPermissions()) {
            startLocating()
        } else {
            requestPermissions()
        }
    }

    private fun hasLocationPermissions(): Boolean {
        // Returns true only when every entry in requiredPermissions is already granted.
        return EasyPermissions.hasPermissions(this, *requiredPermissions)
    }

    /**
     * The rationale string is shown by EasyPermissions before the system prompt, whenever it
     * decides a rationale is due.
     */
    private fun requestPermissions() {
        EasyPermissions.requestPermissions(
            this, getString(R.string.not_agree_location_permission),
            RC_FINE_LOCATION, *requiredPermissions
        )
    }

    private fun startLocating() {
        // Neither a GPS nor a network provider is on, so the user is sent to system settings
        // instead; on return nothing resumes automatically, and the button must be tapped again.
        if (!isLocationEnabled()) {
            showGoSettingDialog()
        } else {
            // 开始定位
            showProgressDialog()
            // On success the coordinates go on to reverse lookup, and the dialog stays up until
            // that chain ends; on error the dialog is cancelled here.
            locationHelper.requestLocation(this, object : LocationHelper.LocationCallback {
                override fun onSuccess(location: CityLocation) {
                    AppLogger.debug(TAG, "获取定位成功, ${location.lon},${location.lat}")
                    lookCityByLoc(location)
                }

                override fun onError(errorMessage: String) {
                    AppLogger.debug(TAG, "获取定位不成功, msg=$errorMessage")
                    ContextUtils.showToast(this@AddCityActivity, "定位失败")
                    dismissProgressDialog()
                }
            })
        }
    }

    private fun isLocationEnabled(): Boolean {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Either provider is enough to attempt a location request.
        return gpsEnabled || networkEnabled
    }

    private fun showGoSettingDialog() {
        AlertDialogs.alert(this, "打开定位服务", "您的手机暂未打开定位服务，请先打开定位服务") {
            positiveButton("去打开") {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // The settings screen is started with the new-task flag, and no result from it is
                // awaited.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            negativeButton { }
        }.show()
    }


    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        AppLogger.debug(TAG, "onPermissionsGranted")

        // Re-enters ensureLocationPermission only when the granted list matches the required count
        // of two. That call checks the permissions again and then starts locating.
        if (perms.size == requiredPermissions.size) {
            AppLogger.debug(TAG, "All needed permissions are granted")
            ensureLocationPermission()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        AppLogger.debug(TAG, "onPermissionsDenied")
        // Only a permanent denial opens the app settings dialog; an ordinary denial leaves the
        // screen as is.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // 如果权限被拒绝并且设置不再询问，引导用户到设置界面
             AppSettingsDialog.Builder(this).build().show()
        }
    }


    /**
     * Submitting only hides the keyboard, because results are already loaded on each text change;
     * returning false leaves the default submit handling to the SearchView.
     */
    override fun onQueryTextSubmit(newText: String?): Boolean {
        searchView.clearFocus()
        return false
    }

    /**
     * Null or empty text hides the result list; any other text starts a new lookup. Returning
     * false lets the SearchView continue its own handling.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        if (newText == null) {
            binding.cityResultList.visibility = View.GONE
        } else if (newText.isNotEmpty()) {
            searchCities(newText)
        } else {
            binding.cityResultList.visibility = View.GONE
        }
        return false
    }

    /**
     * Each keystroke starts its own lookup, so several answers may arrive out of order.
     */
    private fun searchCities(city: String) {
        InspectionRepository.getGeoCityLookup("YOUR_API_KEY", city).observe(this) { result ->
            // An answer for text that has since changed is dropped.
            if (city != searchView.query.toString()) return@observe
            if (result.isSuccess) {
                // A successful result is cast to GeoBean, and its location list replaces the
                // adapter contents.
                val geoBean = result as GeoBean
                searchCityAdapter.setItems(geoBean.location)
                binding.cityResultList.visibility = View.VISIBLE
            } else {
                AppLogger.debug(TAG, "error=${result.code}, msg=${result.message}")
                // code=404 时 msg=Not Found 不显示
                if (result.code != "404") {
                    // Falls back to the code text when the message is null.
                    ContextUtils.showToast(this, result.message ?: result.code)
                }
            }
        }
    }




    private fun lookCityByLoc(location: CityLocation) {
        // The query is built as "lon,lat"; for example, lon 120.5 and lat 30.25 give
        // "120.5,30.25".
        val lonLat = "${location.lon},${location.lat}"
        // 调用查城市API获取城市信息
        InspectionRepository.getGeoCityLookup("YOUR_API_KEY", lonLat).observe(this) { result ->
            if (result.isSuccess) {
                val geoBean = result as GeoBean
                // An empty match list only cancels the dialog, and the screen stays open with
                // nothing stored.
                if (geoBean.location.isNotEmpty()) {
                    // Only the first match is used as the located city.
                    val locationBean = geoBean.location[0]

                    val cityEntity = CityEntity(
                        cityId = locationBean.id,
                        city = locationBean.name,
                        province = locationBean.adm1,
                        country = locationBean.country,
                        isLocal = true,
                        cityName = locationBean.adm2
                    )
                    // 判断是否定位城市已经添加？
                    // 添加当前定位到城市数据库中
                    val localCity = appDb.cityDao.findLocalCity()
                    // The first location inserts a new row; later ones overwrite the existing
                    // local row. They keep its primary key, image and lastImageUrl, so relocating
                    // does not create a second located row.
                    if (localCity == null) {
                        appDb.cityDao.insert(cityEntity)
                    } else {
                        val newCityEntity = cityEntity.copy(id = localCity.id, image = localCity.image,
                                lastImageUrl = localCity.lastImageUrl)
                        appDb.cityDao.update(newCityEntity)
                    }

                    AppLogger.debug(TAG, "geoBean=${locationBean.name}, id=${locationBean.id}")
                    // Stores the street and address details and then finishes the screen; the
                    // progress dialog is cancelled there.
                    saveLocatedCity(locationBean.id, location)
                } else {
                    dismissProgressDialog()
                }
            } else {
                AppLogger.debug(TAG, "error=${result.code}, msg=${result.message}")
                ContextUtils.showToast(this, result.message ?: result.code)
                // A failed lookup, whatever its code, shows a toast and cancels the dialog.
                dismissProgressDialog()
            }
        }
    }

    /**
     * Used for preset city names; the first match is stored with the same located-city, limit and
     * duplicate rules as the list click handler.
     */
    private fun searchCityByName(city: String) {
        AppLogger.debug(TAG, "getCityInfoByName city=$city")
        // 调用查城市API获取城市信息
        InspectionRepository.getGeoCityLookup("YOUR_API_KEY", city).observe(this) { result ->
            if (result.isSuccess) {
                val geoBean = result as GeoBean
                if (geoBean.location.isNotEmpty()) {
                    val locationBean = geoBean.location[0]

                    val cityEntity = CityEntity(
                        cityId = locationBean.id,
                        city = locationBean.name,
                        province = locationBean.adm1,
                        country = locationBean.country,
                        isLocal = false,
                        cityName = locationBean.adm2
                    )

                    val localCity = appDb.cityDao.findLocalCity()
                    if (localCity == null) {
                        if (!checkCityLimit()) {
                            // Returns from the observer without finishing, so the screen stays
                            // open after the limit toast.
                            return@observe
                        }
                        if (!hasCity(cityEntity.cityId)) {
                            appDb.cityDao.insert(cityEntity)
                        }
                    } else {
                        // Picking the city that is already the located one skips both the limit
                        // check and the insert, and only returns its id.
                        if (localCity.cityId != locationBean.id) {
                            if (!checkCityLimit()) {
                                return@observe
                            }
                            if (!hasCity(cityEntity.cityId)) {
                                appDb.cityDao.insert(cityEntity)
                            }
                        }
                    }

                    // 返回城市id给主Activity更新
                    val resultIntent = Intent().putExtra("cityId", locationBean.id)
                    setResult(RESULT_OK, resultIntent)
                    // finish does not stop the code that follows, so the log line after it still
                    // runs.
                    finish()
                    AppLogger.debug(TAG, "geoBean=${locationBean.name}, id=${locationBean.id}")
                }
            } else {
                AppLogger.debug(TAG, "error=${result.code}, msg=${result.message}")
                ContextUtils.showToast(this, result.message ?: result.code)
            }
        }
    }


    /**
     * 保存定位城市
     */
    private fun saveLocatedCity(cityId: String, cityLocation: CityLocation) {
        // Reads back the local row that lookCityByLoc has just written, so the copy below keeps
        // all its fields.
        val localCity = appDb.cityDao.findLocalCity() ?: return
        val location = GsonHolder.getGsonHolder().toJson(cityLocation).replace("\n", "")
        val compactLocation = location.replace(" ", "")
        InspectionRepository.getExactLocation(compactLocation).observe(this) { result ->
            if (result.isSuccess) {
                val exactLocation = result as ExactLocationBeam
                AppLogger.debug(TAG, exactLocation.result.addressComponent.toString())

                // The road and address from the reverse lookup are copied onto the local row;
                // setViews later shows the address when the detail-address setting is on.
                val street = exactLocation.result.addressComponent.road
                val address = exactLocation.result.addressComponent.address

                val newCity: CityEntity =
                    localCity.copy(road = street, address = address)
                appDb.cityDao.insert(newCity)
            }

            // 切换城市并销毁当前页面
            val resultIntent = Intent().putExtra("cityId", cityId)
            setResult(RESULT_OK, resultIntent)
            dismissProgressDialog()
            ContextUtils.showToast(this, "定位成功")
            finish()
        }
    }

    private fun showPermissionRequestDialog() {
        AlertDialogs.alert(this, "权限申请", "${getString(R.string.app_name)}将申请位置权限，用于提供您所在的城市和区域的准确天气信息") {
            okButton {
                // 点击发起请求权限
                binding.tvSearch.performClick()
            }
            negativeButton { }
        }.show()
    }

    private fun setSearchViewHint() {
        // 设置数据为空时的提示
        searchView.setQueryHint("输入关键字搜索城市/地区")
    }

    override fun onCompatCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.title_configure_done, menu)
        return super.onCompatCreateOptionsMenu(menu)
    }

    override fun onCompatOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The done action goes through onBackPressed, so it has the same rule: the screen
            // cannot be left with no cities stored.
            R.id.action_done -> onBackPressed()
        }
        return super.onCompatOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // With zero stored cities back navigation is blocked and a toast asks the user to add one;
        // otherwise the normal back behaviour runs.
        if (appDb.cityDao.getCount() == 0) {
            ContextUtils.showToast(this, "请先添加一个天气城市")
        } else {
            super.onBackPressed()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // 处点触摸事件，隐藏软键盘
        if (event?.action == MotionEvent.ACTION_DOWN) {
            // On every touch-down, unless the focused view is itself a SearchView, the search
            // field loses focus. The event is still passed on below.
            if (currentFocus !is SearchView) {
                // 隐藏软键盘
                searchView.clearFocus()
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private fun setViews() {
        // The search view lives inside the title bar layout and is looked up there; the non-null
        // assertion fails fast if the id is missing.
        searchView = binding.titleBar.findViewById(R.id.search_view)!!

        // 初始化文本
        val localCity: CityEntity? = appDb.cityDao.findLocalCity()
        // Without a located city the button offers first-time locating; with one, the button
        // offers to relocate and tvEmpty shows where the city is.
        if (localCity == null) {
            binding.tvSearch.text = "立即定位"
        } else {
            binding.tvEmpty.text = if (AppSettings.showDetailAddress) {
                // The detail address is shown only when the setting is on and the stored address
                // is not empty; otherwise the city name is shown.
                if (localCity.address.isEmpty()) localCity.city else localCity.address
            } else {
                localCity.city
            }
            binding.tvSearch.text = "重新定位"
        }

        // Both recycler setups must run here, before initView calls setListeners.
        setupSearchView()
        setupTopCityRecycle()
        setupCityRecycle()
    }

    private fun setupTopCityRecycle() {
        binding.cityList.apply {
            setBackgroundColor(ThemeColors.getBackgroundColor(this@AddCityActivity))
            ATH.applyTheme(this)
            // Preset cities are shown in a three-column grid.
            layoutManager = GridLayoutManager(this@AddCityActivity, 3)
            topCityAdapter = TopCityAdapter(this@AddCityActivity)
            adapter = topCityAdapter
        }

        // The preset names come from a string array resource. Each name is passed unchanged to
        // searchCityByName when tapped.
        val topCities = resources.getStringArray(R.array.top_city)
        topCityAdapter.setItems(topCities.toList())
    }
}
