/*
 * Answers a text-to-speech voice data check. It returns every voice from VoiceCatalog as
 * available, with an empty unavailable list, and then closes at once without showing anything.
 */
package com.callanix.weather.tts.engine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import voice.VoiceCatalog;

import java.util.ArrayList;

public final class CheckVoiceData extends Activity {
  @Override
  public void onCreate(Bundle savedBundle) {
    super.onCreate(savedBundle);
    Intent lastIntent = new Intent();
    ArrayList<String> unavailableVoices = new ArrayList<>();

    // Copied into an ArrayList because the intent extra only takes that type.
    ArrayList<String> availableVoices = new ArrayList<>(VoiceCatalog.INSTANCE.getAvailableVoices());
    lastIntent.putStringArrayListExtra("availableVoices", availableVoices);
    lastIntent.putStringArrayListExtra("unavailableVoices", unavailableVoices);
    // Callers see the voice data as installed.
    setResult(TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, lastIntent);
    finish();
  }
}
