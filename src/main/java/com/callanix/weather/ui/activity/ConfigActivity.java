/*
 * Hosts one settings page chosen by an int type. initView copies the type from the "configType"
 * intent extra into ConfigViewModel, sets the title and places the matching fragment in a single
 * container. loadAd uses the same stored type to choose a native ad slot. The view model is
 * obtained lazily through ViewModelLazy with ViewModelStoreProvider and ViewModelFactoryProvider.
 * Posting a "RECREATE" string on LiveEventBus recreates the activity. Fragments are looked up by
 * tag first, so one the fragment manager already holds is reused rather than duplicated.
 */
package com.callanix.weather.ui.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import com.callanix.weather.R;
import com.callanix.weather.base.VMBaseActivity;
import com.callanix.weather.databinding.ActivityConfigBinding;
import com.callanix.weather.ui.ConfigViewModel;
import com.callanix.weather.ui.fragment.AutoStartSettingsFragment;
import com.callanix.weather.ui.fragment.ContactUsFragment;
import com.callanix.weather.ui.fragment.ExperimentalFragment;
import com.callanix.weather.ui.fragment.MoreSettingsFragment;
import com.callanix.weather.ui.fragment.PlaySoundFragment;
import com.callanix.weather.ui.fragment.TTSConfigFragment;
import com.callanix.weather.ui.fragment.ThemeConfigFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;

import androidx.lifecycle.Observer;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import ads.AdManagerHolder;

public final class ConfigActivity extends VMBaseActivity<ActivityConfigBinding, ConfigViewModel> {
    /**
     * Holds the ConfigViewModel lazily; nothing is resolved until getViewModel first calls
     * getValue.
     */
    public final Lazy viewModel;

    public ConfigActivity() {
        super();
        // Neither provider touches the activity when built. The store and factory are fetched only
        // on the first getValue, so getViewModel must not run before the activity can supply its
        // ViewModelStore.
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ConfigViewModel.class), new ViewModelStoreProvider(this), factoryProvider);
    }

    public ConfigViewModel getViewModel() {
        // Every call returns the same instance held in the activity's ViewModelStore, so the type
        // set in initView is the one loadAd sees.
        return (ConfigViewModel) this.viewModel.getValue();
    }

    @Override
    public void loadAd() {
        ActivityConfigBinding binding = getBinding();
        // Maps the stored type to an ad slot: 1 gives the first slot, 3 the second and 5 the
        // third. Any other type, such as 10 for the TTS page, loads no ad. All three ads load into
        // settingsLayout.
        int configType = getViewModel().getConfigType();
        if (configType != 1) {
            if (configType != 3) {
                if (configType == 5) {
                    AdManagerHolder adManagerHolder = AdManagerHolder.INSTANCE;
                    RelativeLayout adLayout = binding.settingsLayout;
                    Intrinsics.checkNotNullExpressionValue(adLayout, "llAd");
                    adManagerHolder.loadNativeAd(this, adLayout, "YOUR_AD_SLOT_ID_3");
                }
            } else {
                AdManagerHolder adManagerHolder = AdManagerHolder.INSTANCE;
                RelativeLayout adLayout = binding.settingsLayout;
                Intrinsics.checkNotNullExpressionValue(adLayout, "llAd");
                adManagerHolder.loadNativeAd(this, adLayout, "YOUR_AD_SLOT_ID_2");
            }
        } else {
            AdManagerHolder adManagerHolder = AdManagerHolder.INSTANCE;
            RelativeLayout adLayout = binding.settingsLayout;
            Intrinsics.checkNotNullExpressionValue(adLayout, "llAd");
            adManagerHolder.loadNativeAd(this, adLayout, "YOUR_AD_SLOT_ID_1");
        }
    }

    @Override
    public void initEventObservers() {
        // Registers the base class observers first, then adds the RECREATE one.
        super.initEventObservers();
        // Event keys to watch. The loop below registers the same observer for each key but stops
        // after one entry, so adding a key means changing both the array and the loop limit.
        String[] tags = {"RECREATE"};
        // Recreates the activity when a "RECREATE" event is posted
        final class RecreateObserver extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                invoke((String) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Rebuilds the activity; the posted string's value is ignored and only its arrival
                // matters.
                ConfigActivity.this.recreate();
            }

            public RecreateObserver() {
                super(1);
            }
        }
        RecreateObserver recreateObserver = new RecreateObserver();
        // Adapts the Kotlin lambda to the Observer type that LiveEventBus expects.
        Observer<String> observer = recreateObserver::invoke;
        int i = 0;
        while (i < 1) {
            String tag = tags[i];
            i++;
            Observable<String> observable = LiveEventBus.get(tag, String.class);
            Intrinsics.checkNotNullExpressionValue(observable, "get(tag, EVENT::class.java)");
            // With this activity as lifecycle owner, the subscription is tied to its lifecycle, so
            // no manual removal happens here.
            observable.observe(this, observer);
        }
    }

    @Override
    public void initView(Bundle bundle) {
        Fragment contactUsFragment;
        Fragment experimentalFragment;
        Fragment moreFragment;
        Fragment autoStartFragment;
        Fragment ttsFragment;
        Fragment soundFragment;
        Fragment themeFragment;
        // -1 marks a missing extra. Only a present extra overwrites the view model, so a type set
        // earlier stays when the intent carries none.
        int intExtra = getIntent().getIntExtra("configType", -1);
        if (intExtra != -1) {
            getViewModel().setConfigType(intExtra);
        }
        // Example: an intent with configType 10 sets the TTS title and places TTSConfigFragment
        // tagged "ttsConfig". A type not tested below, such as 4, leaves both the title and the
        // container untouched.
        int configType = getViewModel().getConfigType();
        String moreTag = "moreFragment";
        String experimentalTag = "experimental";
        String contactUsTag = "contactUs";
        String ttsTag = "ttsConfig";
        String autoStartTag = "autoStartConfig";
        String soundTag = "soundConfigFragment";
        String themeTag = "themeConfigFragment";
        if (configType == 0) {
            getBinding().titleBar.setTitle(getString(R.string.title_other_settings));
            getSupportFragmentManager().findFragmentByTag("otherConfigFragment");
        } else if (configType == 1) {
            getBinding().titleBar.setTitle(getString(R.string.title_theme));
            // Reuse a fragment already registered under the tag. replace then puts it in the
            // container under the same tag, so later lookups find it and no second copy is added.
            Fragment existingThemeFragment = getSupportFragmentManager().findFragmentByTag(themeTag);
            if (existingThemeFragment == null) {
                themeFragment = new ThemeConfigFragment();
            } else {
                themeFragment = existingThemeFragment;
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.full_screen_fragment_container, themeFragment, themeTag).commit();
        } else if (configType == 3) {
            getBinding().titleBar.setTitle(getString(R.string.title_play_sound));
            Fragment existingSoundFragment = getSupportFragmentManager().findFragmentByTag(soundTag);
            if (existingSoundFragment == null) {
                soundFragment = new PlaySoundFragment();
            } else {
                soundFragment = existingSoundFragment;
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.full_screen_fragment_container, soundFragment, soundTag).commit();
        } else if (configType == 10) {
            getBinding().titleBar.setTitle(getString(R.string.title_tts));
            Fragment existingTtsFragment = getSupportFragmentManager().findFragmentByTag(ttsTag);
            if (existingTtsFragment == null) {
                ttsFragment = new TTSConfigFragment();
            } else {
                ttsFragment = existingTtsFragment;
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.full_screen_fragment_container, ttsFragment, ttsTag).commit();
        } else if (configType == 11) {
            getBinding().titleBar.setTitle(getString(R.string.title_auto_start));
            Fragment existingAutoStartFragment = getSupportFragmentManager().findFragmentByTag(autoStartTag);
            if (existingAutoStartFragment == null) {
                autoStartFragment = new AutoStartSettingsFragment();
            } else {
                autoStartFragment = existingAutoStartFragment;
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.full_screen_fragment_container, autoStartFragment, autoStartTag).commit();
        } else if (configType == 6) {
            getBinding().titleBar.setTitle(getString(R.string.title_more_settings));
            Fragment existingMoreFragment = getSupportFragmentManager().findFragmentByTag(moreTag);
            if (existingMoreFragment == null) {
                moreFragment = new MoreSettingsFragment();
            } else {
                moreFragment = existingMoreFragment;
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.full_screen_fragment_container, moreFragment, moreTag).commit();
        } else if (configType == 7) {
            getBinding().titleBar.setTitle(getString(R.string.title_labs));
            Fragment existingExperimentalFragment = getSupportFragmentManager().findFragmentByTag(experimentalTag);
            if (existingExperimentalFragment == null) {
                experimentalFragment = new ExperimentalFragment();
            } else {
                experimentalFragment = existingExperimentalFragment;
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.full_screen_fragment_container, experimentalFragment, experimentalTag).commit();
        } else if (configType == 8) {
            getBinding().titleBar.setTitle(getString(R.string.title_contact_us));
            Fragment existingContactUsFragment = getSupportFragmentManager().findFragmentByTag(contactUsTag);
            if (existingContactUsFragment == null) {
                contactUsFragment = new ContactUsFragment();
            } else {
                contactUsFragment = existingContactUsFragment;
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.full_screen_fragment_container, contactUsFragment, contactUsTag).commit();
        }
    }

    @Override
    public ActivityConfigBinding inflateBinding() {
        // Inflates the layout whose settingsLayout hosts the ad and whose titleBar receives the
        // page title.
        ActivityConfigBinding inflate = ActivityConfigBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }
}
