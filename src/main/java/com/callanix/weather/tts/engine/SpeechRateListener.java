/*
 * Drives the style degree seek bar. While dragging, it only shows progress divided by ten in the
 * label; on release it stores that value in App and then copies it from App into AppSettings.
 */
package com.callanix.weather.tts.engine;

import android.widget.SeekBar;

import com.callanix.weather.App;
import com.callanix.weather.databinding.ActivityTtsConfigBinding;

import org.jetbrains.annotations.NotNull;

import settings.AppSettings;

public final class SpeechRateListener implements SeekBar.OnSeekBarChangeListener {
  public final ActivityTtsConfigBinding binding;

  public SpeechRateListener(@NotNull ActivityTtsConfigBinding binding) {
    this.binding = binding;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    this.binding.textView.setText(String.valueOf((float)progress / 10.0F));
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    if (seekBar != null) {
      // Progress 15 becomes a degree of 1.5, so the value is saved once per drag rather than on
      // every tick.
      App.Companion.setStyleDegree((float)seekBar.getProgress() / 10.0F);
      AppSettings.INSTANCE.setStyleDegree(App.Companion.getStyleDegree());
    }

  }
}
