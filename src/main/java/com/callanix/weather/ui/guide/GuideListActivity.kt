/*
 * Shows a list of usage guides. initView builds the RecyclerView and its adapter, fills the list
 * from a bundled JSON asset, and then, unless the app is in offline mode, fetches a remote list
 * that replaces those items. Each item click is routed by the entry's url field to a local screen,
 * a dialog or a web page. Page entry and every click are sent to analytics.
 */
package com.callanix.weather.ui.guide

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsProxy.INSTANCE as AnalyticsProxy
import app.util.ClassTypeToken
import app.util.ContextUtils
import app.util.GsonHolder
import com.callanix.weather.App
import com.callanix.weather.base.BaseActivity
import com.callanix.weather.base.adapter.ItemViewHolder
import com.callanix.weather.data.entities.GuideList
import com.callanix.weather.databinding.ActivityGuideListBinding
import com.callanix.weather.repository.InspectionRemoteDataSource
import com.callanix.weather.ui.activity.ConfigActivity
import com.callanix.weather.ui.activity.FeedbackActivity
import com.callanix.weather.ui.activity.WebActivity
import com.callanix.weather.ui.theme.ATH
import com.callanix.weather.ui.widget.recycler.VerticalDivider
import coroutine.Coroutine
import dialogs.alert
import http.HttpRequests
import java.io.File

class GuideListActivity : BaseActivity<ActivityGuideListBinding>(),
    GuideListAdapter.GuideListCallback {

    private lateinit var adapter: GuideListAdapter

    override fun inflateBinding() = ActivityGuideListBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsProxy.trackEvent("Page_Enter2", mapOf("ACT_GUIDE" to "Entered"))
    }

    /**
     * Order matters: loadGuideList and setUpGuideItemClick both use the lateinit adapter, which
     * only setUpRecyclerView assigns.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setUpRecyclerView()
        loadGuideList()
        setUpGuideItemClick()
    }

    private fun setUpRecyclerView() = binding.run {
        ATH.setStatusNavigationColor(recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this@GuideListActivity)
        adapter = GuideListAdapter(this@GuideListActivity, this@GuideListActivity)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(VerticalDivider(this@GuideListActivity))
    }

    private fun loadGuideList() {
        // Load local defaults
        val fileName = "defaultData${File.separator}GuideList.json"
        // Reads the whole asset into memory and decodes it as UTF-8 before parsing.
        val content = assets.open(fileName).use { it.readBytes() }.toString(Charsets.UTF_8)
        // runCatching turns any parse exception into null, and the as? cast also yields null when
        // the parsed result is not a List.
        val guideList: List<GuideList>? = kotlin.runCatching {
            GsonHolder.getGsonHolder().fromJson(content, ClassTypeToken(GuideList::class.java)) as? List<GuideList>
        }.getOrNull()
        adapter.setItems(guideList!!)

        // Fetch remote updates if allowed
        if (!App.isOfflineMode()) {
            // The coroutine body writes this and onSuccess reads it, so the remote text is used
            // only after the request has completed.
            var guideListStr = ""
            Coroutine.async(lifecycleScope) {
                guideListStr = HttpRequests.get(InspectionRemoteDataSource.baseUrl + "/static/guideList.txt").asText().await()
            }.onSuccess {
                val remoteList: List<GuideList>? = kotlin.runCatching {
                    GsonHolder.getGsonHolder().fromJson(guideListStr, ClassTypeToken(GuideList::class.java)) as? List<GuideList>
                }.getOrNull()
                // The remote list replaces the bundled items as a whole rather than being merged
                // with them.
                adapter.setItems(remoteList!!)
            }
        }
    }

    private fun setUpGuideItemClick() {
        // The url field doubles as a command: "permission", "feed" and "more" open local screens
        // or a dialog, and any other value is passed to WebActivity as an address.
        adapter.setOnItemClickListener { _: ItemViewHolder, item: GuideList ->
            when (item.url) {
                "permission" -> openConfigActivity()
                "feed" -> startActivity(Intent(this, FeedbackActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                "more" -> showMoreGuide()
                else -> startActivity(WebActivity.createIntent(this, item.url))
            }
            // Runs after whichever branch was taken, so every click is logged with the item's id.
            AnalyticsProxy.trackEvent("Page_Enter2", mapOf("GUIDE_CLICK" to item.id))
        }
    }

    private fun openConfigActivity() {
        val intent = Intent(this, ConfigActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Passes the fixed value 11 under the "configType" extra key.
        intent.putExtra("configType", 11)
        startActivity(intent)
    }

    private fun showMoreGuide() {
        alert("更多使用指南", "欢迎关注公众号【晴天小站】获取更多使用指南。") {
            // The positive and negative buttons have empty handlers; only the neutral button does
            // any work.
            positiveButton(android.R.string.ok) { }
            negativeButton(android.R.string.cancel) { }
            neutralButton("复制公众号") {
                ContextUtils.copyToClipboard(this@GuideListActivity, "晴天小站", "已复制")
            }
        }.show()
    }
}
