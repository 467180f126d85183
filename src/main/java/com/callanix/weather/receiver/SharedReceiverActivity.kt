/*
 * Reads shared or selected plain text aloud, or, when the text contains a token beginning with
 * "http", fetches that page, strips its markup and reads the page text sentence by sentence.
 * onCreate runs handleIntent and then finishes the activity, so it shows no screen of its own. For
 * a URL, parseWebsite fetches and cleans the page in a coroutine, stores the result in pageText,
 * and the onSuccess callback reads it back from that field to queue playback.
 */
package com.callanix.weather.receiver

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import appcontext.AppContextHolder
import com.callanix.weather.App
import com.callanix.weather.data.entities.ContentBeam
import com.callanix.weather.data.entities.ContentType
import coroutine.Coroutine
import http.HttpRequests
import app.readaloud.ReadAloudQueue
import app.util.AppLogger
import app.util.ContextUtils
import java.util.regex.Matcher
import java.util.regex.Pattern

class SharedReceiverActivity: AppCompatActivity() {

    private val logTag = "SharedReceiverActivity"
    private val mimeType = "text/plain"

    /**
     * 判断字符串是否符合url
     */
    fun extractUrl(string: String): String? {
        if (string.isBlank()) {
            return null
        }
        //根据空字符进行拆分
        var returnStr: String? = null
        val arr = string.split("\\s".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (s in arr) {
            AppLogger.debug(logTag, "openUrl url=$s")
            if("http.+".toRegex().matches(s)){
                returnStr = s
                break
            }
        }
        return returnStr
    }

    /**
     * 正文中字符串抓取
     */
    private var pageText: String? = ""
    fun stripHtml(inputString: String): String {
        var htmlStr: String
        try {
            // Script and style blocks are removed with their contents before the generic tag pass,
            // which would otherwise strip only their tags and leave the code behind as text.
            val scriptRegex = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>"
            val styleRegex = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>"
            val htmlRegex = "<[^>]+>" // 定义HTML标签的正则表达式

            val p_script: Pattern = Pattern.compile(scriptRegex, Pattern.CASE_INSENSITIVE)
            val m_script: Matcher = p_script.matcher(inputString)
            htmlStr = m_script.replaceAll("")// 过滤script标签

            val p_style: Pattern = Pattern.compile(styleRegex, Pattern.CASE_INSENSITIVE)
            val m_style: Matcher = p_style.matcher(htmlStr)
            htmlStr = m_style.replaceAll("")// 过滤style标签

            val p_html: Pattern = Pattern.compile(htmlRegex, Pattern.CASE_INSENSITIVE)
            val m_html: Matcher = p_html.matcher(htmlStr)
            htmlStr = m_html.replaceAll("")
        } catch (e: Exception) {
            // On failure the text becomes empty, but the whitespace and entity cleanup below still
            // runs on it.
            System.err.println("Html2Text: " + e.message)
            htmlStr = ""
        }
        htmlStr = Regex("[ ]+").replace(htmlStr, " ")
        // Multiline mode lets ^ and $ match at each line, so whitespace-only lines are deleted
        // along with their line break.
        htmlStr = Regex("(?m)^\\s*$(\\n|\\r\\n)").replace(htmlStr, "")
        htmlStr = Regex("\t").replace(htmlStr, "")
        htmlStr = Regex("&nbsp;").replace(htmlStr, "")
                .replace("&gt;", "")
                .replace("&mdash;","")
                .replace("&middot;","")
                .replace("&quot;","")
        // The pattern matches one literal backslash, so every backslash is removed.
        htmlStr = htmlStr.replace("\\\\".toRegex(),"")
        htmlStr = Regex("\r\n").replace(htmlStr, "")
        htmlStr = htmlStr.replace("\r", "")
        htmlStr = htmlStr.replace("currentVersion", "")
        htmlStr = htmlStr.replace("isIOS", "")
        htmlStr = htmlStr.replace("222170009FF-->","")
        return htmlStr
    }

    /**
     * 接收共享链接
     */
    fun handleIntent() {
        // Only text/plain shares are handled; any other action or type falls through to the
        // process-text branch or is ignored.
        if (intent.action == Intent.ACTION_SEND && intent.type == mimeType) {
            val text = intent.getStringExtra(Intent.EXTRA_TEXT)
            if (text != null) {
                // Stops current reading so the new text is not mixed into an earlier queue.
                ReadAloudQueue.stop()
                val urlAddress = extractUrl(text)
                //判断是不是URL
                if(urlAddress == null){
                    ReadAloudQueue.playText(ContentBeam(text, ContentType.APP, sResId = 0))
                }else{
                    // 处理接收到的文本数据
                    parseWebsite(urlAddress)
                }
            }
        }else if(Build.VERSION.SDK_INT >= 23 &&
            intent.action == Intent.ACTION_PROCESS_TEXT && intent.type == mimeType
        ){
            val text = intent.getStringExtra(Intent.EXTRA_PROCESS_TEXT)
            if(text != null){
                ReadAloudQueue.stop()
                ReadAloudQueue.playText(ContentBeam(text, ContentType.APP, sResId = 0))
            }
        }
    }

    /**
     * 提取网页内容
     */
    fun parseWebsite(url: String) {
        //请求网页内容
        ContextUtils.showToast(AppContextHolder.getAppContext(), "正在请求网页内容...")
        Coroutine.async {
            // Throwing here skips the request and shows the message through onError.
            if (App.isOfflineMode()) {
                throw Exception("当前是离线版，不支持读出网页")
            }
            val html = HttpRequests.get(url).asText().await()
            // Newlines become Chinese commas, so line breaks read as pauses and sentences are
            // split only on 。？！ later.
            pageText = stripHtml(html).replace("\n".toRegex(), "，")
        }.onError {
            ContextUtils.showToast(AppContextHolder.getAppContext(), "获取网页内容错误 ${it.localizedMessage}")
        }.onSuccess {
            ContextUtils.showToast(AppContextHolder.getAppContext(), "网页内容请求成功")
            //朗读
            val listStr = pageText?.split("[。？！]".toRegex())
            if(listStr != null && listStr.isNotEmpty()){
                ReadAloudQueue.stop()
                for (str in listStr){
                    //加入朗读队列
                    ReadAloudQueue.playText(ContentBeam(str, ContentType.APP, sResId = 0))
                }
            }
        }.onFinally {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //处理接收到的分享数据
        handleIntent()
        // Finishes straight after dispatch.
        finish()
    }

}
