/*
 * Hosts a two-page pager: page 0 is the clock page and page 1 is the world-time page, with a tab
 * strip in the title bar linked to the pager. The toolbar menu is rebuilt to match the current
 * page: once at setup, then 600 ms after the last page selection. Each menu click is routed to the
 * page fragment currently shown, and only to the methods that page type supports. After setup, a
 * one-time tip dialog may offer to open a settings screen.
 */
package com.callanix.weather.ui.clock

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.util.ContextUtils
import appcontext.AppContextHolder
import com.callanix.weather.R
import com.callanix.weather.base.VMBaseFragment
import com.callanix.weather.databinding.FragmentClockBinding
import com.callanix.weather.ui.activity.ConfigActivity
import com.callanix.weather.ui.time.ctime.CTimeFragment
import com.callanix.weather.ui.time.ztime.ZTimeFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dialogs.AlertDialogs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClockFragment : VMBaseFragment<ClockViewModel>(R.layout.fragment_clock) {

    val logTag: String = "WeatherFragment"
    private val binding by viewBinding(FragmentClockBinding::bind)
    override val viewModel: ClockViewModel by viewModels()

    private lateinit var tabLayout: TabLayout
    /**
     * The pending menu refresh started by the last page selection; null when none is pending.
     */
    private var pageJob: Job? = null

    /**
     * 菜单点击监听器
     */
    private val menuListener = Toolbar.OnMenuItemClickListener { item ->
        handleMenuItem(item)
        // Returning true marks every item as handled, including ids that match no branch in
        // handleMenuItem.
        true
    }

    /**
     * 设置标签页标题
     */
    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        // Any position other than 0 gets the world-time title; the adapter only ever has positions
        // 0 and 1.
        if (position == 0) {
            tab.setText(R.string.app_app_name_clock)
        } else {
            tab.setText(R.string.app_app_name_world_time)
        }
    }

    /**
     * 处理菜单项点击
     */
    private fun handleMenuItem(item: MenuItem) {
        val pager = binding.viewPager
        // FragmentStateAdapter adds each page under the tag "f" plus its item id, which by default
        // equals the position. If the page has not been created yet, the lookup returns null and
        // no branch acts.
        val fragment = childFragmentManager.findFragmentByTag("f${pager.currentItem}")

        when (item.itemId) {
            R.id.menu_add_city -> {
                if (pager.currentItem == 1 && fragment is ZTimeFragment) {
                    fragment.openEditor()
                }
            }
            R.id.menu_edit_city -> {
                if (pager.currentItem == 1 && fragment is ZTimeFragment) {
                    fragment.onAttachContext(requireContext())
                }
            }
            R.id.menu_clock_more -> {
                if (pager.currentItem == 0 && fragment is CTimeFragment) {
                    fragment.showTtsSettings()
                }
            }
            R.id.menu_reset_city -> {
                if (pager.currentItem == 1 && fragment is ZTimeFragment) {
                    fragment.confirmClearAll()
                }
            }

            // The same item means different things per page: on the clock page it calls enableAll,
            // on the world-time page it calls enableSelection.
            R.id.menu_clock_page_modern -> {
                if (pager.currentItem == 0) {
                    if (fragment is CTimeFragment) {
                        fragment.enableAll()
                    }
                } else {
                    if (fragment is ZTimeFragment) {
                        fragment.enableSelection()
                    }
                }
            }

            R.id.menu_clock_page_simple -> {
                if (pager.currentItem == 0) {
                    if (fragment is CTimeFragment) {
                        fragment.disableAll()
                    }
                } else {
                    if (fragment is ZTimeFragment) {
                        fragment.disableSelection()
                    }
                }
            }

            R.id.menu_clock_info -> {
                if (pager.currentItem == 0 && fragment is CTimeFragment) {
                    fragment.showInfo()
                }
            }
            R.id.menu_clock_bigger_18 -> {
                if (pager.currentItem == 0 && fragment is CTimeFragment) {
                    fragment.setTextSize18()
                }
            }

            R.id.menu_clock_bigger_15 -> {
                if (pager.currentItem == 0 && fragment is CTimeFragment) {
                    fragment.setTextSize15()
                }
            }
        }
    }

    /**
     * 根据当前页面更新菜单
     */
    private fun updateMenu() {
        val toolbar = binding.titleBar.toolbar
        val menu = toolbar.menu
        // Clearing first matters because inflateMenu adds items to the existing menu, so switching
        // pages would otherwise pile up both menus.
        menu.clear()

        val currentPage = binding.viewPager.currentItem
        if (currentPage == 0) {
            // 第一个页面，显示时钟相关菜单
            toolbar.inflateMenu(R.menu.fragment_clock)

        } else {
            // 第二个页面，显示时区相关菜单
            toolbar.inflateMenu(R.menu.fragment_time)
        }
        // The listener is set again after every rebuild, always with the same shared menuListener.
        toolbar.setOnMenuItemClickListener(menuListener)
    }

    /**
     * 设置标签页和菜单
     */
    private fun setupTabs() {
        // 初始显示第一个tab的菜单
        updateMenu()

        binding.titleBar.setTitle("")
        // Throws if the title bar layout has no tab_layout view.
        tabLayout = binding.titleBar.findViewById<TabLayout>(R.id.tab_layout)!!
        tabLayout.setTabIndicatorFullWidth(false)

        // The adapter must be set before the mediator below is attached; attaching to a pager
        // without an adapter throws.
        binding.viewPager.adapter = TabAdapter()

        // 设置TabLayoutMediator关联TabLayout和ViewPager2
        TabLayoutMediator(tabLayout, binding.viewPager) { tab, position ->
            // 设置标签文本（必须提供，否则标签为空）
            setTabTitle(tab, position)
        }.attach()

        // 监听页面切换
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // 使用协程延迟刷新菜单，合并多次触发
                if (pageJob != null && pageJob!!.isActive) {
                    pageJob!!.cancel()
                    pageJob = null
                }

                // Debounces the menu refresh: each selection cancels the pending job, so quick
                // swipes rebuild the menu only once, for the last page selected. The job ends with
                // the view, whose next setup builds the menu again.
                val job = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                    // Waits 600 ms off the main thread, then switches to Main because rebuilding
                    // the menu touches views.
                    delay(600)
                    withContext(Dispatchers.Main) {
                        updateMenu()
                    }
                }
                job.start()
                pageJob = job
            }
        })

        // 页面恢复后显示提示
        lifecycleScope.launchWhenResumed {
            showTimeTip()
        }
    }

    /**
     * 未关闭提示时显示提示弹窗
     */
    private fun showTimeTip() {
        // The preference defaults to true, so the tip shows until the user chooses the neutral
        // button.
        if (ContextUtils.getBoolean(
                AppContextHolder.getAppContext(),
                "showTimeTip", true
            )
        ) {
            // 提示
            AlertDialogs.alert(
                requireActivity(), R.string.tip,
                R.string.clock_add_time_zone_tips
            ) {
                positiveButton(R.string.setting_it) {
                    val intent = Intent(
                        requireContext(),
                        ConfigActivity::class.java
                    )
                    // ConfigActivity reads this extra to choose which settings screen to show.
                    intent.putExtra("configType", 11)
                    startActivity(intent)
                }

                negativeButton(R.string.cancel) {}

                neutralButton(R.string.not_display_again) {
                    ContextUtils.putBoolean(AppContextHolder.getAppContext(), "showTimeTip", false)
                }

                // The dialog cannot be dismissed by back or outside touch, so one of the three
                // buttons must be pressed.
                isCancelable = false

            }.show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Tabs, pager and the first menu are built here, and then onReady is called.
     */
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        setupTabs()
        onReady()
    }

    /**
     * Two pages in a fixed order: position 0 creates a CTimeFragment and any other position
     * creates a ZTimeFragment. handleMenuItem relies on this order when it checks currentItem.
     */
    private inner class TabAdapter : FragmentStateAdapter(this@ClockFragment) {
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> CTimeFragment()
                else -> ZTimeFragment()
            }
        }
    }

    private fun onReady() {

    }
}
