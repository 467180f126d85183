/*
 * Connects two lists, a seek bar and a spinner to the stored TTS settings. initView builds both
 * adapters first, because restoreSettings and populateLists write into them and into the views. It
 * attaches listeners last, so the restored seek bar value is not pushed back through
 * SpeechRateListener. Actor and style taps come back through the two selection callbacks, which
 * save the choice, post a highlight update and preview a sample sentence. Previews share one
 * lazily created TextToSpeech, which onDestroy stops and shuts down.
 */
package com.callanix.weather.tts.engine;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.callanix.weather.App;
import com.callanix.weather.R;
import com.callanix.weather.base.BaseActivity;
import com.callanix.weather.databinding.ActivityTtsConfigBinding;
import com.callanix.weather.tts.engine.adapter.ActorListAdapter;
import com.callanix.weather.tts.engine.adapter.TtsStyleAdapter;
import com.callanix.weather.ui.theme.ATH;

import voice.ActorCatalog;
import voice.SampleTextProvider;
import voice.StyleCatalog;
import voice.VoiceActor;
import voice.VoiceStyle;

import settings.AppSettings;

import java.util.Iterator;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * Screen for picking a voice actor, a speaking style, a style degree and an output format. Each
 * choice is saved to AppSettings and previewed through a local TextToSpeech.
 */
public final class TTSConfigActivity extends BaseActivity<ActivityTtsConfigBinding> implements ActorListAdapter.ActorSelectionListener,
			TtsStyleAdapter.StyleSelectionListener{
  public ActorListAdapter actorAdapter;

  /**
   * Null until the first speakText call, and set back to null in onDestroy.
   */
  public TextToSpeech textToSpeech;

  /**
   * Only onActorSelected sets this, so until the user taps an actor on this screen, style taps are
   * saved but not previewed.
   */
  public VoiceActor selectedActor;

  public TtsStyleAdapter styleAdapter;


  public TTSConfigActivity() {
    super();
  }

  /**
   * Runs from a posted Runnable after an actor tap, so the adapter repaints the old and new cards
   * after the click has been handled.
   */
  public static final void highlightActor(TTSConfigActivity activity, VoiceActor ttsActor, int position) {
	activity.actorAdapter.updateSelection(ttsActor.getShortName(), position);
  }

  /**
   * Style counterpart of highlightActor, posted the same way from onStyleSelected.
   */
  public static final void highlightStyle(TTSConfigActivity activity, VoiceStyle ttsStyle, int position) {
	activity.styleAdapter.updateSelection(ttsStyle.getKey(), position);
  }

  /**
   * OnInit target for the engine made in speakText; the text that caused the engine to be created
   * is spoken here once the engine is ready.
   */
  public static final void speakOnInit(TTSConfigActivity activity, String text, String utteranceId, int status) {
	// On any other status the pending text is dropped.
	if (status == TextToSpeech.SUCCESS) {
	  TextToSpeech tts = activity.textToSpeech;
	  if (tts != null) {
		// A new preview cuts off the one still playing.
		tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
	  }
	}
  }

  @Override
  public ActivityTtsConfigBinding inflateBinding() {
	return ActivityTtsConfigBinding.inflate(this.getLayoutInflater());
  }

  public final void setupStyleList() {
	ActivityTtsConfigBinding binding = this.getBinding();
	ATH.INSTANCE.applyTheme(this.getBinding().recyclerView);
	LinearLayoutManager manager = new LinearLayoutManager(this);
	// Styles scroll sideways in one row.
	manager.setOrientation(LinearLayoutManager.HORIZONTAL);
	binding.recyclerView.setLayoutManager(manager);
	this.styleAdapter = new TtsStyleAdapter(this, this);
	// Change animations are turned off, so a selection rebind swaps the card colour without a
	// cross-fade.
	SimpleItemAnimator itemAnimator = (SimpleItemAnimator) binding.recyclerView.getItemAnimator();
	if (itemAnimator != null) {
	  itemAnimator.setSupportsChangeAnimations(false);
	}

	binding.recyclerView.setAdapter(this.styleAdapter);
	binding.recyclerView.setHasFixedSize(true);
  }

  public final void setupActorList() {
	ActivityTtsConfigBinding binding = this.getBinding();
	ATH.INSTANCE.applyTheme(this.getBinding().recyclerView2);
	// Actors are laid out three per row.
	GridLayoutManager manager = new GridLayoutManager(this, 3);
	binding.recyclerView2.setLayoutManager(manager);
	this.actorAdapter = new ActorListAdapter(this, this);
	SimpleItemAnimator itemAnimator = (SimpleItemAnimator) binding.recyclerView2.getItemAnimator();
	if (itemAnimator != null) {
	  itemAnimator.setSupportsChangeAnimations(false);
	}

	binding.recyclerView2.setAdapter(this.actorAdapter);
	binding.recyclerView2.setHasFixedSize(true);
  }

  public final void restoreSettings() {
	ActivityTtsConfigBinding binding = this.getBinding();
	// The bar works in tenths, so a degree of 1.5 becomes progress 15. A degree such as 1.25 is
	// truncated to 12, while the label still shows 1.25.
	binding.seekBar.setProgress((int)(AppSettings.INSTANCE.getStyleDegree() * 10.0F));
	binding.textView.setText(String.valueOf(AppSettings.INSTANCE.getStyleDegree()));
	String[] array = this.getResources().getStringArray(R.array.tts_output_formats);
	Spinner spinner = binding.spinner;
	String outputFormat = AppSettings.INSTANCE.getAudioStream();
	int selection;
	// The saved format is matched against the first four entries of the string array, so that
	// array needs at least four items.
	if (Objects.equals(outputFormat, array[0])) {
	  selection = 0;
	} else if (Objects.equals(outputFormat, array[1])) {
	  selection = 1;
	} else if (Objects.equals(outputFormat, array[2])) {
	  selection = 2;
	} else if (Objects.equals(outputFormat, array[3])) {
	  selection = 3;
	} else {
	  // Unknown formats fall back to the third entry
	  selection = 2;
	}

	spinner.setSelection(selection);
  }

  /**
   * Loads both catalogs into the adapters and marks the saved actor and style. Each loop walks the
   * whole list without stopping, so if several entries share the saved name, the last one stays
   * selected. If none match, nothing is marked and the list is not scrolled.
   */
  public final void populateLists() {
	int stylePosition = 0;
	ActorCatalog actorCatalog = ActorCatalog.INSTANCE;
	this.actorAdapter.setItems(actorCatalog.getActors());
	String shortName = AppSettings.INSTANCE.getTtsShortName();
	Iterator<VoiceActor> actorIterator = actorCatalog.getActors().iterator();
	int actorPosition = 0;

	while(actorIterator.hasNext()) {
	  // For example, a saved short name at index 2 scrolls recyclerView2 to 2 and calls
	  // updateSelection with position 2.
	  if (Objects.equals(actorIterator.next().getShortName(), shortName)) {
		this.getBinding().recyclerView2.scrollToPosition(actorPosition);
		this.actorAdapter.updateSelection(shortName, actorPosition);
	  }

	  actorPosition++;
	}

	StyleCatalog styleCatalog = StyleCatalog.INSTANCE;
	this.styleAdapter.setItems(styleCatalog.getStyles());
	String style = AppSettings.INSTANCE.getTtsStyle();
	Iterator<VoiceStyle> styleIterator = styleCatalog.getStyles().iterator();

	while(styleIterator.hasNext()) {
	  if (Objects.equals(styleIterator.next().getKey(), style)) {
		this.getBinding().recyclerView.scrollToPosition(stylePosition);
		this.styleAdapter.updateSelection(style, stylePosition);
	  }

	  stylePosition++;
	}

  }

  public final void bindListeners() {
	ActivityTtsConfigBinding binding = this.getBinding();
	binding.seekBar.setOnSeekBarChangeListener(new SpeechRateListener(binding));
	binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	  @Override
	  public void onItemSelected(AdapterView parent, View view, int position, long id) {
		// Spinner positions map one to one onto the same string array that restoreSettings matches
		// against, so the two must stay in step.
		String outputFormat = TTSConfigActivity.this.getResources().getStringArray(R.array.tts_output_formats)[position];
		App.Companion.setAudioStream(outputFormat);
		// AppSettings is written from App's getter, so it stores whatever App holds after the set.
		AppSettings.INSTANCE.setAudioStream(App.Companion.getAudioStream());
	  }

	  @Override
	  public void onNothingSelected(AdapterView parent) {
	  }
	});
  }

  public final void speakText(String text) {
	// The id joins the text with the current time in milliseconds, for example "hello_12345", so
	// repeated previews of the same text get distinct ids.
	String utteranceId = text + "_" + System.currentTimeMillis();
	TextToSpeech tts = this.textToSpeech;
	if (this.textToSpeech == null) {
	  TTSConfigActivity activity = this;
	  // The third argument names this app's own package as the engine to bind to, so previews go
	  // through this app's engine rather than the system default.
	  this.textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
		@Override
		public void onInit(int status) {
		  TTSConfigActivity.speakOnInit(activity, text, utteranceId, status);
		}
	  }, this.getPackageName());
	} else {
	  tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
	}

  }

  @Override
  public void onStyleSelected(VoiceStyle ttsStyle, int position) {
	AppSettings.INSTANCE.setTtsStyle(ttsStyle.getKey());
	App.Companion.setTtsStyle(ttsStyle.getKey());
	TTSConfigActivity activity = this;
	this.getBinding().recyclerView2.post(new Runnable() {
	  @Override
	  public void run() {
		TTSConfigActivity.highlightStyle(activity, ttsStyle, position);
	  }
	});
	VoiceActor actor = this.selectedActor;
	if (actor != null) {
	  // The sample follows the selected actor's locale; the style only changes how it is spoken.
	  String sample = SampleTextProvider.INSTANCE.getSampleText(this, actor.getLocale());
	  this.speakText(sample);
	}
  }

  @Override
  public void onActorSelected(VoiceActor ttsActor, int position) {
	AppSettings.INSTANCE.setTtsShortName(ttsActor.getShortName());
	App.Companion.setTtsShortName(ttsActor.getShortName());
	TTSConfigActivity activity = this;
	this.getBinding().recyclerView2.post(new Runnable() {
	  @Override
	  public void run() {
		TTSConfigActivity.highlightActor(activity, ttsActor, position);
	  }
	});
	// The preview is requested before selectedActor is updated; speakText does not read that
	// field, so the order does not change what is spoken.
	String sample = SampleTextProvider.INSTANCE.getSampleText(this, ttsActor.getLocale());
	this.speakText(sample);
	this.selectedActor = ttsActor;
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
	this.setupStyleList();
	this.setupActorList();
	this.restoreSettings();
	this.populateLists();
	this.bindListeners();
	// Speaking an empty string creates the engine here, so later previews find it already
	// constructed.
	this.speakText("");
  }

  @Override
  public void onDestroy() {
	TextToSpeech tts = this.textToSpeech;
	if (this.textToSpeech != null) {
	  // stop ends any preview in progress before shutdown releases the engine.
	  tts.stop();
	  tts.shutdown();
	}

	this.textToSpeech = null;
	super.onDestroy();
  }
}
