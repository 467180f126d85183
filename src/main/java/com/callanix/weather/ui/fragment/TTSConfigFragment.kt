/*
 * Shows the text-to-speech settings screen from an XML preference resource and keeps it in step
 * with the stored settings. Changes to the enable flag, type, key or location re-run the
 * visibility rules and copy the settings into the App-wide fields that speech requests read. The
 * change listener is registered in onViewCreated and removed in onDestroy. A key dialog lets the
 * user save a key or send a test request with the typed key to the current App.apiHost endpoint,
 * reporting the result as a message.
 */
package com.callanix.weather.ui.fragment

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import app.analytics.AnalyticsProxy.INSTANCE as AnalyticsProxy
import app.util.ContextUtils
import com.callanix.weather.App
import com.callanix.weather.R
import com.callanix.weather.base.BasePreferenceFragment
import com.callanix.weather.databinding.DialogEditTextBinding
import com.callanix.weather.tts.engine.TTSConfigActivity
import com.callanix.weather.ui.widget.prefs.NameListPreference
import coroutine.Coroutine
import dialogs.alert
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import settings.AppSettings.INSTANCE as AppSettings
import tts.RestTtsEngine
import java.util.concurrent.TimeUnit

class TTSConfigFragment : BasePreferenceFragment(),
    SharedPreferences.OnSharedPreferenceChangeListener {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs each time the fragment is created, so a recreated fragment logs the page entry
        // again.
        AnalyticsProxy.trackEvent("Page_Enter2", mapOf("PREF_TTS" to "Entered"));
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.pref_config_tts)
        // Visibility is set once right after inflation because the change listener only reacts to
        // later edits.
        this.updatePreferenceVisibility()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated so the destroyed fragment gets no more
        // change callbacks.
        preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    fun showAzureKeyDialog() {
        val alertBinding = DialogEditTextBinding.inflate(layoutInflater)
        // The cast is needed to reach getButton for the neutral button below.
        val alertDialog =
            requireActivity().alert("Azure密钥", null) {
                // Prefills the field with the saved key so the user edits it rather than retyping
                // it.
                alertBinding.autoCompleteTextView.setText(AppSettings.azureKey)
                alertBinding.autoCompleteTextView.requestFocus()
                customView { alertBinding.root }
                positiveButton {
                    alertBinding.autoCompleteTextView.text?.toString()?.let {
                        AppSettings.azureKey = it
                        // The active secret is updated right away as well as the stored setting.
                        App.apiSecret = it
                    }
                }
                cancelButton()
                neutralButton("测试连接")

            }.show() as AlertDialog
        // 单独设置点击事件，测试连接时不关闭对话框
        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener {
            onTestClick(alertBinding)
        }
    }
    private fun onTestClick(alertBinding: DialogEditTextBinding) = alertBinding.run {
        // An empty field becomes "" and is still sent as the key.
        testAzure(alertBinding.autoCompleteTextView.text?.toString()?:"")
    }


    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // Both handled keys still fall through to super, whose result is returned.
        when (preference?.key) {
            "azure_key" -> showAzureKeyDialog()
            "tts_type_style" -> {
                val intent = Intent(requireContext(), TTSConfigActivity::class.java)
                startActivity(intent)
            }
        }
        return super.onPreferenceTreeClick(preference)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Other keys are ignored. applyAzureConfig runs only from here, so App fields change only
        // when one of these four settings changes.
        when (key) {
            "enable_tts", "azure_type", "azure_key", "azure_location" -> {
                this.updatePreferenceVisibility()
                this.applyAzureConfig()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }


    /**
     * Example: enabled with type "1" shows all four items; enabled with type "0" shows type and
     * style but hides location and key; disabled hides all four.
     */
    fun updatePreferenceVisibility() {
        if(AppSettings.enableTts){
            findPreference<NameListPreference>("azure_type")?.isVisible = true
            findPreference<Preference>("tts_type_style")?.isVisible = true
        }else {
            findPreference<NameListPreference>("azure_type")?.isVisible = false
            findPreference<NameListPreference>("azure_location")?.isVisible = false
            findPreference<Preference>("azure_key")?.isVisible = false
            findPreference<Preference>("tts_type_style")?.isVisible = false
        }
        // This block runs after the first one, so it alone decides the final visibility of
        // location and key.
        if(AppSettings.azureType != "0" && AppSettings.enableTts){
            findPreference<NameListPreference>("azure_location")?.isVisible = true
            findPreference<com.callanix.weather.ui.widget.prefs.Preference>("azure_key")?.isVisible =
                true

        }else{
            findPreference<NameListPreference>("azure_location")?.isVisible = false
            findPreference<com.callanix.weather.ui.widget.prefs.Preference>("azure_key")?.isVisible =
                false
        }
    }
    fun testAzure(key:String){
        // 在后台发送测试请求，出错时提示错误信息
        Coroutine.async {
            // Each test builds its own client with 5-second connect, read and write limits, so a
            // dead endpoint fails quickly.
            var client = OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .build()
            // The key comes from the dialog's text, so an unsaved key can be tested. The output
            // format comes from App.audioStream.
            var headers = hashMapOf(
                "Ocp-Apim-Subscription-Key" to key,
                "Content-Type" to "application/ssml+xml",
                "X-Microsoft-OutputFormat" to App.audioStream
            )
            // The host is the one already applied to App, not anything typed in the dialog, so
            // only the key is tested as entered.
            var url = RestTtsEngine.endpointUrl(App.apiHost)
            var request = Request.Builder().url(url)
                .headers(headers.toHeaders())
                .post("<speak version=\"1.0\" xmlns=\"http://www.w3.org/2001/10/synthesis\" xmlns:mstts=\"https://www.w3.org/2001/mstts\" xml:lang=\"zh-CN\"><voice name=\"zh-CN-XiaoxiaoNeural\"><prosody rate=\"1.0\" pitch=\"+0Hz\"><mstts:express-as style=\"Default\"  styledegree=\"1.0\">小时候觉得网吧是最浪费钱的地方，二十块钱一下午就没了，现在觉得网吧是最省钱的地方了，二十块钱能坐一下午。</mstts:express-as></prosody></voice></speak>".toRequestBody())
                .build()
            // The blocking call runs inside the async block; a timeout or network exception skips
            // both messages and reaches onError.
            val response = client.newCall(request).execute()
            // Any 2xx status counts as success; for example a 401 reply shows the failure message
            // with code=401.
            if(response.isSuccessful) {
                ContextUtils.showMessage(requireContext(),"连接成功")
            } else {
                ContextUtils.showMessage(requireContext(),"连接失败,code="+response.code)
            }
            // Closing the response frees its connection.
            response.close()
        }.onError { e ->
            ContextUtils.showMessage(requireContext(),"连接失败,Error="+e.localizedMessage)
        }
    }

    fun applyAzureConfig() {
        // Speech is turned on or off along with the stored flag every time this runs.
        App.readAloudEnabled =  AppSettings.enableTts

        // Any type other than "0" uses the user's key and location, which must both be stored as
        // non-null values or the !! throws.
        if(AppSettings.azureType  == "0") {
            // 类型为"0"时使用内置的Key和区域
            App.apiSecret = App.AZURE_KEY
            App.apiHost = "koreacentral"

        }else {
            App.apiSecret = AppSettings.azureKey!!
            App.apiHost = AppSettings.azureLocation!!
        }
    }

}
