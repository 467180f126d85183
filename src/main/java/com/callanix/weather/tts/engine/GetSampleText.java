/*
 * Answers a sample text request. It builds a Locale from the caller's language and country extras,
 * asks SampleTextProvider for text in that locale, returns the text under "sampleText" with
 * LANG_AVAILABLE, and finishes.
 */
package com.callanix.weather.tts.engine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import voice.SampleTextProvider;

import java.util.Locale;

public final class GetSampleText extends Activity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent backIntent = new Intent();

    Intent intent = getIntent();
    if (intent!= null) {
      Bundle bundle = intent.getExtras();
      if (bundle != null) {
        // Missing keys read as empty strings, so a request with only a language gives a Locale
        // with an empty country.
        String language = bundle.getString("language", "");
        String country = bundle.getString("country", "");
        bundle.getString("variant", "");
        Locale locale = new Locale(language, country);
        String sampleText = SampleTextProvider.INSTANCE.getSampleText(this, locale);
        backIntent.putExtra("sampleText", sampleText);
      }
    }
    // Without extras, the result carries no sample text.
    setResult(TextToSpeech.LANG_AVAILABLE, backIntent);
    finish();
  }
}
