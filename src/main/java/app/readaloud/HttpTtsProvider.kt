/*
 * Supplies the built-in HTTP speech voice: a form POST whose text is URI-encoded twice and whose
 * speed is a template.
 */
package app.readaloud

import com.callanix.weather.data.entities.HttpTTS

object HttpTtsProvider: () -> HttpTTS {

    override fun invoke(): HttpTTS {
        return HttpTTS(
            id = -1,
            name = "度丫丫",
            url = "http://tts.baidu.com/text2audio,{" +
                    "    \"method\": \"POST\"," +
                    "    \"body\": \"tex={{java.encodeURI(java.encodeURI(speakText))}}&spd=" +
                    "{{(speakSpeed + 5) / 10 + 4}}" +
                    "&per=5&cuid=baidu_speech_demo&idx=1&cod=2&lan=zh&ctp=1&pdt=301&vol=5&pit=5&_res_tag_=audio\"" +
                    "}"
        )
    }
}
