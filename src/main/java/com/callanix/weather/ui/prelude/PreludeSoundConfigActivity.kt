/*
 * Lets the user pick a sound for each of five notices (APP, BATTERY, CTIME, TEST, ZTIME), saves
 * the choice and previews sounds. initView reads a PlaySoundResId from settings JSON and fills the
 * labels. Each row click opens showRingDialog, where a list adapter marks the checked sound and
 * the playing sound. OK writes the checked id into the matching field, saves it as JSON, copies it
 * into App and refreshes the labels. Previews go through playSound, stopSound and isPlaying, which
 * share soundPool, streamId and playJob; only one preview plays at a time because playSound calls
 * stopSound first.
 */
package com.callanix.weather.ui.prelude

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.util.GsonHolder
import app.util.ViewExtensionsKt
import com.callanix.weather.App
import com.callanix.weather.R
import com.callanix.weather.base.BaseActivity
import com.callanix.weather.data.entities.ContentType
import com.callanix.weather.data.entities.PlaySoundResId
import com.callanix.weather.databinding.ActivityNoticeBeforeConfigBinding
import com.callanix.weather.databinding.DialogRingSelectBinding
import com.callanix.weather.ui.theme.ATH
import com.callanix.weather.ui.widget.recycler.VerticalDivider
import com.google.gson.reflect.TypeToken
import dialogs.alert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import settings.AppSettings.INSTANCE as AppSettings
import sound.SoundData
import java.lang.reflect.Type

class PreludeSoundConfigActivity : BaseActivity<ActivityNoticeBeforeConfigBinding>() {

    /**
     * The sound list shown in every dialog and used to look up label names. The first entry has
     * resId 0 and stands for no sound; onItemClick never plays it.
     */
    private val items: MutableList<SoundData.SoundItem> by lazy{
        mutableListOf(
            SoundData.SoundItem(0, getString(R.string.none)),
            SoundData.SoundItem(R.raw.clock1, getString(R.string.alarm_clock) + " 1"),
            SoundData.SoundItem(R.raw.clock6, getString(R.string.alarm_clock) + " 2"),
            SoundData.SoundItem(R.raw.clock7, getString(R.string.alarm_clock) + " 3"),
            SoundData.SoundItem(R.raw.clock8, getString(R.string.alarm_clock) + " 4"),
            SoundData.SoundItem(R.raw.clock9, getString(R.string.alarm_clock) + " 5"),
            SoundData.SoundItem(R.raw.clock10, getString(R.string.alarm_clock) + " 6"),
            SoundData.SoundItem(R.raw.clock11, getString(R.string.alarm_clock) + " 7"),
            SoundData.SoundItem(R.raw.clock12, getString(R.string.alarm_clock) + " 8"),
            SoundData.SoundItem(R.raw.clock13, getString(R.string.alarm_clock) + " 9"),
            SoundData.SoundItem(R.raw.clock2, getString(R.string.alarm_clock) + " 10"),
            SoundData.SoundItem(R.raw.clock3, getString(R.string.alarm_clock) + " 11"),
            SoundData.SoundItem(R.raw.clock4, getString(R.string.alarm_clock) + " 12"),
            SoundData.SoundItem(R.raw.clock5, getString(R.string.alarm_clock) + " 13"),
            SoundData.SoundItem(R.raw.notice, getString(R.string.message_sound) + " 1"),
            SoundData.SoundItem(R.raw.popsound, getString(R.string.message_sound) + " 2"),
            SoundData.SoundItem(R.raw.snap, getString(R.string.message_sound) + " 3")
        )
    }
    /**
     * -1 means no row in this state. Both fields are shared by every dialog this activity opens;
     * each dialog starts selectedPosition at its pre-checked row.
     */
    private var selectedPosition = -1
    /**
     * Set to a row when its preview starts. The end-of-playback callback only clears the adapter's
     * active id and leaves this value, so onItemClick also asks isPlaying() to learn whether that
     * row still sounds.
     */
    private var playingPosition = -1

    /**
     * Each showRingDialog call creates a new adapter and puts it here. The dialog's listener and
     * OK button always reach the adapter through this field.
     */
    var soundListAdapter:SoundListAdapter?=null

    /**
     * Assigned in initView before refreshLabels runs, and refreshLabels reads it. Calling
     * refreshLabels earlier would fail on an uninitialized lateinit property.
     */
    lateinit var playSoundResId: PlaySoundResId

    /**
     * Finds the name for each saved id and shows it in that notice's label. If a saved id matches
     * no item, the label keeps its previous text. An id of 0 matches the first item, so the label
     * shows the string for none.
     */
    private fun refreshLabels(){
        binding.run {
           val labelSoundItems = items.filter { it.resId == playSoundResId.appResId
                   || it.resId == playSoundResId.zTimeResId
                   || it.resId == playSoundResId.cTimeResId
                   || it.resId == playSoundResId.batteryResId
                   || it.resId == playSoundResId.testResId
           }
            // The checks are separate ifs, not else-ifs. If two notices share an id, one item
            // fills both labels.
            labelSoundItems.forEach{item->
                if(item.resId == playSoundResId.appResId){
                    textView1.text = item.name
                }
                if(item.resId == playSoundResId.zTimeResId){
                    textView5.text = item.name
                }
                if(item.resId == playSoundResId.cTimeResId){
                    textView3.text = item.name
                }
                if(item.resId == playSoundResId.batteryResId){
                    textView2.text = item.name
                }
                if(item.resId == playSoundResId.testResId){
                    textView4.text = item.name
                }
            }
        }
    }

    override fun inflateBinding(): ActivityNoticeBeforeConfigBinding {
        return ActivityNoticeBeforeConfigBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Any parse exception or null result falls back to a default PlaySoundResId, so a missing
        // or damaged setting never stops the screen.
        val jsonStr = AppSettings.playSoundResId
        playSoundResId = runCatching {
            val type: Type = object : TypeToken<PlaySoundResId>() {}.type
            GsonHolder.getGsonHolder().fromJson<PlaySoundResId>(jsonStr, type)
        }.getOrNull() ?: PlaySoundResId()

        refreshLabels()

        binding.run {
            layout1.setOnClickListener(object :android.view.View.OnClickListener{
                override fun onClick(v: android.view.View) {
                    val currentTime = System.currentTimeMillis()
                    val mDebounceTime: Long = 800
                    // Debounce: the click counts only if more than 800 ms have passed since the
                    // last accepted click on this view. For example, accepted at 1000, then 1500
                    // is ignored (500 ms) and 1900 is accepted (900 ms). The tag is updated only
                    // on accepted clicks. Checkable views skip the wait. The other four rows use
                    // the same check.
                    if ((currentTime - ViewExtensionsKt.getLongTag(v)) > mDebounceTime || v is Checkable) {
                        ViewExtensionsKt.setLongTag(v, currentTime)
                        showRingDialog(ContentType.APP,playSoundResId.appResId)
                    }
                }
            })
            // Row to notice mapping: layout1 APP, layout2 BATTERY, layout3 CTIME, layout4 TEST,
            // layout5 ZTIME. These match textView1, 2, 3, 4 and 5 in refreshLabels.
            layout2.setOnClickListener(object :android.view.View.OnClickListener{
                override fun onClick(v: android.view.View) {
                    val currentTime = System.currentTimeMillis()
                    val mDebounceTime: Long = 800
                    if ((currentTime - ViewExtensionsKt.getLongTag(v)) > mDebounceTime || v is Checkable) {
                        ViewExtensionsKt.setLongTag(v, currentTime)
                        showRingDialog(ContentType.BATTERY,playSoundResId.batteryResId)
                    }
                }
            })
            layout3.setOnClickListener(object :android.view.View.OnClickListener{
                override fun onClick(v: android.view.View) {
                    val currentTime = System.currentTimeMillis()
                    val mDebounceTime: Long = 800
                    if ((currentTime - ViewExtensionsKt.getLongTag(v)) > mDebounceTime || v is Checkable) {
                        ViewExtensionsKt.setLongTag(v, currentTime)
                        showRingDialog(ContentType.CTIME,playSoundResId.cTimeResId)
                    }

                }
            })
            layout4.setOnClickListener(object :android.view.View.OnClickListener{
                override fun onClick(v: android.view.View) {
                    val currentTime = System.currentTimeMillis()
                    val mDebounceTime: Long = 800
                    if ((currentTime - ViewExtensionsKt.getLongTag(v)) > mDebounceTime || v is Checkable) {
                        ViewExtensionsKt.setLongTag(v, currentTime)
                        showRingDialog(ContentType.TEST,playSoundResId.testResId)
                    }
                }
            })
            layout5.setOnClickListener(object :android.view.View.OnClickListener{
                override fun onClick(v: android.view.View) {
                    val currentTime = System.currentTimeMillis()
                    val mDebounceTime: Long = 800
                    if ((currentTime - ViewExtensionsKt.getLongTag(v)) > mDebounceTime || v is Checkable) {
                        ViewExtensionsKt.setLongTag(v, currentTime)
                        showRingDialog(ContentType.ZTIME,playSoundResId.zTimeResId)
                    }
                }
            })
        }
    }

    /**
     * Opens the picker for one notice, with resId pre-checked. Playback and selection state lives
     * in the activity fields, not in the dialog, so opening a dialog resets selectedPosition and
     * replaces soundListAdapter.
     */
    private fun showRingDialog(contentType:ContentType,resId:Int){
        val alertBinding = DialogRingSelectBinding.inflate(layoutInflater)
        alert(titleResource = R.string.select_ring_music) {
            alertBinding.recyclerView.run {
                ATH.applyTheme(this)
                layoutManager = LinearLayoutManager(this@PreludeSoundConfigActivity)
                val itemActionListener = object : SoundListAdapter.OnItemActionListener {
                    // Unchecking is ignored; a new check alone moves the selection. The adapter's
                    // selected id changes at once, and the later OK click reads that id.
                    override fun onCheckedChanged(isChecked: Boolean, position: Int) {
                        if (isChecked) {
                            soundListAdapter?.getItem(position)?.let { item->
                                soundListAdapter?.setSelectedId(item.resId)
                            }

                            // Posted so the redraw runs after the current callback returns,
                            // outside any running RecyclerView layout pass. The old checked row is
                            // redrawn to clear its mark before selectedPosition moves to the new
                            // row.
                            alertBinding.recyclerView.post{
                                if(selectedPosition!=-1){
                                    soundListAdapter?.notifyItemChanged(selectedPosition)
                                }
                                selectedPosition = position
                            }
                        }
                    }
                    // Tapping a sound starts, stops or switches its preview. The three cases are:
                    // no preview yet started in the activity, a preview still playing, and an
                    // earlier preview that has ended.
                    override fun onItemClick(position: Int) {
                        soundListAdapter?.getItem(position)?.let { item ->
                            if(item.resId != 0){
                                if (playingPosition == -1) {
                                    soundListAdapter?.setActiveId(item.resId)
                                    alertBinding.recyclerView.post{
                                        soundListAdapter?.notifyItemChanged(position)
                                    }
                                    playingPosition = position
                                    playSound(this@PreludeSoundConfigActivity,item.resId){
                                        soundListAdapter?.setActiveId(-1)
                                        alertBinding.recyclerView.post{
                                            soundListAdapter?.notifyItemChanged(position)
                                        }
                                    }
                                } else {
                                    if (isPlaying()) {
                                        // Tapping the row that is playing stops it. Because
                                        // stopSound cancels the job before its callback runs, the
                                        // active mark is cleared here instead.
                                        if (playingPosition == position) {

                                            stopSound()

                                            soundListAdapter?.setActiveId(-1)
                                            alertBinding.recyclerView.post{
                                                soundListAdapter?.notifyItemChanged(playingPosition)
                                            }
                                        } else {
                                            // Tapping another row while one plays stops the old
                                            // sound and starts the new one.
                                            stopSound()

                                            soundListAdapter?.setActiveId(item.resId)
                                            alertBinding.recyclerView.post{
                                                soundListAdapter?.notifyItemChanged(position)
                                                soundListAdapter?.notifyItemChanged(playingPosition)
                                                // playingPosition changes only after both notifies
                                                // in this block, so the old row, not the new one, is
                                                // redrawn as inactive. By then playSound below has
                                                // already started the new preview.
                                                playingPosition = position
                                            }
                                            playSound(this@PreludeSoundConfigActivity,item.resId){
                                                soundListAdapter?.setActiveId(-1)
                                                alertBinding.recyclerView.post{
                                                    soundListAdapter?.notifyItemChanged(position)
                                                }
                                            }
                                        }
                                    } else {
                                        // The earlier preview has ended, so the row is just
                                        // recorded and played again.
                                        playingPosition = position
                                        soundListAdapter?.setActiveId(item.resId)
                                        alertBinding.recyclerView.post{
                                            soundListAdapter?.notifyItemChanged(position)
                                        }
                                        playSound(this@PreludeSoundConfigActivity,item.resId){
                                            soundListAdapter?.setActiveId(-1)
                                            alertBinding.recyclerView.post{
                                                soundListAdapter?.notifyItemChanged(position)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                soundListAdapter = SoundListAdapter(this@PreludeSoundConfigActivity, itemActionListener)
                soundListAdapter?.setSelectedId(resId)
                // This is -1 if the saved id is not in items, so the first check then has no old
                // row to redraw.
                selectedPosition = items.indexOfFirst { it.resId == resId }
                adapter = soundListAdapter
                addItemDecoration(VerticalDivider(this@PreludeSoundConfigActivity))
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                // Items are given after the adapter and selected id are set, so rows bind with the
                // pre-checked mark.
                soundListAdapter?.setItems(items)
            }
            customView {
                return@customView alertBinding.root
            }
            okButton {
                soundListAdapter?.let {
                    // Only the notice that opened this dialog is updated. Other ContentType values
                    // change nothing, but the save and refresh below still run.
                    when (contentType) {
                        ContentType.APP -> {
                            playSoundResId.appResId  = it.getSelectedId()
                        }
                        ContentType.ZTIME -> {
                            playSoundResId.zTimeResId  = it.getSelectedId()
                        }
                        ContentType.CTIME -> {
                            playSoundResId.cTimeResId  = it.getSelectedId()
                        }
                        ContentType.BATTERY -> {
                            playSoundResId.batteryResId  = it.getSelectedId()
                        }
                        ContentType.TEST -> {
                            playSoundResId.testResId  = it.getSelectedId()
                        }
                        else -> {}
                    }
                    // Saves all five ids as one JSON string, the same format initView reads back.
                    AppSettings.playSoundResId = GsonHolder.getGsonHolder().toJson(playSoundResId)
                    // copy() gives App its own instance, so later edits to playSoundResId here do
                    // not show through App.playSoundResId.
                    App.playSoundResId = playSoundResId.copy()
                    refreshLabels()
                }
            }
            cancelButton()
            // Runs however the dialog closes (OK, cancel or dismissal), so no preview outlives its
            // dialog.
            onDismissed { stopSound() }
        }.show()
    }

    /**
     * Non-null from playSound until playback ends, fails or stopSound runs. isPlaying checks it.
     */
    private var soundPool: SoundPool? = null
    /**
     * 0 means no stream to stop. play() sets it, and stopSound tests it before stopping.
     */
    private var streamId: Int = 0

    /**
     * The coroutine that waits out the clip's length. stopSound cancels it.
     */
    private var playJob: Job? = null

    /**
     * Plays one raw resource through a new single-stream pool and calls callback when the clip
     * ends or fails to load. The callback does not run if stopSound cancels the playback first.
     */
    fun playSound(context: Context,resId:Int,callback:()->Unit){
        stopSound()
        // The builder with AudioAttributes is used from Lollipop on; older versions use the
        // constructor with the same single music stream.
        soundPool = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build()
                )
                .build()
        } else {
            SoundPool(1, AudioManager.STREAM_MUSIC, 0)
        }
        soundPool?.run {
            // Loading runs asynchronously; the listener set next receives its result.
            load(context, resId, 1)
            // Inside the listener, soundPool is the pool that finished loading, not the field, so
            // its release does not depend on what the field holds.
            setOnLoadCompleteListener { soundPool, _, status ->
                if (status == 0){
                    playJob = CoroutineScope(Dispatchers.Main).launch {
                        // each pool holds only one sample, so its sound id is 1
                        streamId =  soundPool.play(1, 1f, 1f, 0, 0, 1f)
                        // The length is read after play starts, from a separate MediaPlayer,
                        // because SoundPool does not report a clip's length.
                        val duration: Long = getResDuration(context,resId)
                        // If stopSound cancels the job, delay ends with a cancellation, so
                        // callback and the release below do not run; stopSound has already
                        // released the pool.
                        delay(duration)
                        callback()
                        // Clearing the field makes isPlaying() report false once the job also
                        // ends; the finished pool is released first.
                        soundPool.release()
                        this@PreludeSoundConfigActivity.soundPool = null
                    }.apply { start() }
                }else{
                    // A nonzero status means loading failed. The row's active mark is cleared at
                    // once and the pool is dropped, so isPlaying reports false.
                    callback()
                    soundPool.release()
                    this@PreludeSoundConfigActivity.soundPool = null
                }
            }
        }
    }



    /**
     * True while a pool exists (loading or playing) or the wait job is still running.
     */
    fun isPlaying():Boolean{
        return soundPool!=null || playJob?.isActive == true
    }

    /**
     * Opens a temporary MediaPlayer only to read the clip's length in milliseconds, then releases
     * it. That value goes straight to delay; for example, a 2500 ms clip waits 2500 ms.
     */
    private fun getResDuration(context: Context, resId:Int):Long{
        val mediaPlayer = MediaPlayer.create(context, resId)
        val duration = mediaPlayer.duration.toLong()
        mediaPlayer.release()
        return duration
    }

    /**
     * Can be called with nothing playing, since every step checks for null. playSound calls it
     * first so two pools never play at once, and closing the dialog calls it too.
     */
    fun stopSound(){
        if (streamId != 0) {
            // The stream is stopped before the pool is released, because release ends the pool
            // that owns the stream.
            soundPool?.stop(streamId)
        }
        soundPool?.release()
        soundPool = null
        if(playJob?.isActive == true){
            playJob?.cancel()
            playJob = null
        }
    }

}
