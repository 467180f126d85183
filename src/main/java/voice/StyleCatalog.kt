/*
 * Supplies a fixed list of eleven speaking styles, each with an English key, a Chinese title and a
 * summary equal to the key.
 */
package voice

object StyleCatalog {

    /**
     * getStyles returns the styles in this order.
     */
    private val styles = listOf(
        VoiceStyle("Default", "默认", "Default"),
        VoiceStyle("chat", "聊天", "chat"),
        VoiceStyle("assistant", "助理", "assistant"),
        VoiceStyle("customerservice", "客服", "customerservice"),
        VoiceStyle("newscast", "新闻", "newscast"),
        VoiceStyle("cheerful", "愉快", "cheerful"),
        VoiceStyle("calm", "平静", "calm"),
        VoiceStyle("gentle", "温柔", "gentle"),
        VoiceStyle("serious", "严肃", "serious"),
        VoiceStyle("sad", "悲伤", "sad"),
        VoiceStyle("angry", "生气", "angry")
    )

    fun getStyles(): List<VoiceStyle> = styles
}
