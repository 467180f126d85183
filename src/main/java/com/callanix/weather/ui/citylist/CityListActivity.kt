/*
 * Shows the saved cities in a list whose rows can be dragged to reorder, and sends the user's
 * choice back to the screen that opened it through the activity result. The list follows a live
 * database query, so database changes made by the adapter callbacks reach the screen when the
 * query emits again. Tapping a row returns its cityId. A successful add on the add-city screen
 * passes that screen's result data straight back. Each successful database change sets RESULT_OK
 * so the caller knows the cities changed.
 */
package com.callanix.weather.ui.citylist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.callanix.weather.R
import com.callanix.weather.base.VMBaseActivity
import com.callanix.weather.data.appDb
import com.callanix.weather.data.entities.CityEntity
import com.callanix.weather.databinding.ActivityCityListBinding
import com.callanix.weather.ui.addcity.AddCityActivity
import com.callanix.weather.ui.theme.ATH
import com.callanix.weather.ui.widget.recycler.DragSelectTouchHelper
import com.callanix.weather.ui.widget.recycler.ItemTouchCallback
import app.util.ContextUtils
import androidx.lifecycle.lifecycleScope
import coroutine.Coroutine

class CityListActivity : VMBaseActivity<ActivityCityListBinding, CityListViewModel>(),
    CityListAdapter.Callback {

    override val viewModel by viewModels<CityListViewModel>()

    /**
     * Kept so that a repeat call to observeCities can detach the earlier observer before it
     * attaches a new one.
     */
    private var cities: LiveData<List<CityEntity>>? = null
    private lateinit var adapter: CityListAdapter

    /**
     * Registered when the activity is built, because result launchers must be registered before
     * the activity is started.
     */
    private val addCityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleAddCityResult(result)
    }

    override fun inflateBinding(): ActivityCityListBinding = ActivityCityListBinding.inflate(layoutInflater)

    /**
     * setupRecyclerView must run first, because refreshAdapter uses the lateinit adapter that it
     * creates.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setupRecyclerView()
        observeCities()
        initData()
    }

    fun initData() {
    }

    override fun onCompatCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.city_list, menu)
        return super.onCompatCreateOptionsMenu(menu)
    }

    override fun onCompatOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add_item -> {
                addCityLauncher.launch(Intent(this, AddCityActivity::class.java))
            }
        }
        return true
    }

    private fun handleAddCityResult(result: ActivityResult) {
        // If the add is cancelled, this list stays open; otherwise the add screen's data is passed
        // on unchanged and this screen closes as well.
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, result.data)
            finish()
        }
    }

    private fun setupRecyclerView() {
        ATH.applyRecyclerColor(binding.recyclerView)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = CityListAdapter(this, this)
        binding.recyclerView.adapter = adapter

        val itemTouchCallback = ItemTouchCallback(adapter).apply {
            isDragEnabled = true
            // Zero swipe flags turn swiping off, so rows can only be dragged.
            setSwipeFlags(0)
        }
        DragSelectTouchHelper(adapter.dragSelectReceiver).apply {
            attachTo(binding.recyclerView)
            enable()
        }
        ItemTouchHelper(itemTouchCallback).attachToRecyclerView(binding.recyclerView)

        adapter.setOnItemClickListener { _, item ->
            val intent = Intent().apply {
                putExtra("cityId", item.cityId)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun observeCities() {
        cities?.removeObservers(this)
        cities = appDb.cityDao.liveDataAll().apply {
            observe(this@CityListActivity) {
                refreshAdapter(it)
            }
        }
    }

    private fun refreshAdapter(list: List<CityEntity>) {
        adapter.setItems(list, adapter.diffItemCallBack)
    }

    override fun delete(entity: CityEntity) {
        Coroutine.async(lifecycleScope) {
            // Local entries are never removed from the database; the user only sees a toast.
            if (entity.isLocal) ContextUtils.showToast(this@CityListActivity, "不可删除")
            else {
                appDb.cityDao.delete(entity)
            }
        }.onSuccess {
            setResult(Activity.RESULT_OK)
        }
    }

    override fun update(vararg city: CityEntity) {
        Coroutine.async(lifecycleScope) {
            appDb.cityDao.update(*city)
        }.onSuccess {
            setResult(Activity.RESULT_OK)
        }
    }

    override fun onOrderCommitted() {
    }

    override fun onSortConflict() {
        Coroutine.async(lifecycleScope) {
            val cities = appDb.cityDao.all
            cities.withIndex().forEach {
                // Gives each city a new sortOrder from its position in the fetched list. With
                // three cities, the values are -3, -2 and -1, so the order is kept and no two
                // values are equal.
                it.value.sortOrder = - cities.size + it.index
            }
            appDb.cityDao.update(*cities.toTypedArray())
        }.onSuccess {
            setResult(Activity.RESULT_OK)
        }
    }

}
