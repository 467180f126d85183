/*
 * Robolectric tests for the city list screen. They cover the row order, saving a dragged order,
 * deleting through each row's popup menu and returning a tapped city. Cities are inserted directly
 * through WeatherTestSupport.addCity before open(). open() waits until the adapter holds as many
 * rows as the database and at least one row view is attached. names() reads the attached rows'
 * titles in screen order. Each change is expected to set RESULT_OK so the caller knows to reload.
 */
package com.callanix.weather.weather

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.callanix.weather.R
import com.callanix.weather.data.appDb
import com.callanix.weather.ui.citylist.CityListActivity
import com.callanix.weather.ui.citylist.CityListAdapter
import com.callanix.weather.weather.WeatherTestSupport.addCity
import com.callanix.weather.weather.WeatherTestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** The city list (order, drag, delete, open). */
@RunWith(RobolectricTestRunner::class)
class CityListTest {

    @Before
    fun setUp() = WeatherTestSupport.setUp()

    private lateinit var activity: CityListActivity
    private lateinit var list: RecyclerView

    private fun open() {
        activity = Robolectric.buildActivity(CityListActivity::class.java).setup().get()
        list = activity.requireViewById(R.id.recycler_view)
        // Rows load asynchronously; childCount > 0 also ensures views are laid out, so names() and
        // findViewHolderForAdapterPosition have something to read.
        waitFor("rows") { list.adapter!!.itemCount == appDb.cityDao.getCount() && list.childCount > 0 }
    }

    /**
     * Only attached child views are read, which covers every row while the list is short enough to
     * fit on screen.
     */
    private fun names() = (0 until list.childCount).map {
        list.getChildAt(it).requireViewById<TextView>(R.id.text_0343).text.toString()
    }

    private fun deleteRow(position: Int) {
        // The row's icon opens a popup menu, and the delete item is fired on the latest popup
        // without drawing it.
        list.findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<android.view.View>(R.id.imageView_014a).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.menu_delete, 0)
    }

    @Test
    fun locatedCityFirstThenBySortOrderAndDragSavesTheOrder() {
        addCity("101020100", "上海", sortOrder = 2)
        // 北京 has sortOrder 9 but is the located city, so it comes first; the others follow by
        // ascending sortOrder 1 then 2, giving 北京, 广州, 上海.
        addCity("101010100", "北京", isLocal = true, sortOrder = 9)
        addCity("101280101", "广州", sortOrder = 1)
        open()
        assertEquals(listOf("北京", "广州", "上海"), names())

        val adapter = list.adapter as CityListAdapter
        // swap only reorders the adapter; onClearView, the end of a drag, is what saves the order,
        // so after swapping rows 1 and 2 the table is expected to read 北京, 上海, 广州.
        adapter.swap(1, 2)
        adapter.onClearView(list, list.findViewHolderForAdapterPosition(2)!!)
        waitFor("order saved") { appDb.cityDao.getAll().map { it.city } == listOf("北京", "上海", "广州") }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun deletingKeepsTheLocatedCity() {
        addCity("101010100", "北京", isLocal = true)
        addCity("101020100", "上海", sortOrder = 1)
        open()

        // Row 0 is the located city; deleting it is refused with the toast "不可删除" and its row
        // stays in the table.
        deleteRow(0)
        waitFor("toast") { ShadowToast.getTextOfLatestToast() == "不可删除" }
        assertNotNull(appDb.cityDao.findByCityId("101010100"))

        deleteRow(1)
        waitFor("deleted") { appDb.cityDao.findByCityId("101020100") == null }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun tappingACityReturnsIt() {
        addCity("101010100", "北京", isLocal = true)
        addCity("101020100", "上海", sortOrder = 1)
        open()

        // Row 1 is 上海, since the located 北京 is first, so its id is the one returned.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("101020100", shadowOf(activity).resultIntent.getStringExtra("cityId"))
    }
}
