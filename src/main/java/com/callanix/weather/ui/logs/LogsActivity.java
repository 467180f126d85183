/*
 * Screen for the app's logs. It toggles log saving, shows today's log file when one exists, shares
 * it on tap, and lists crash logs from the external cache in a selector. initView colors the
 * dividers, syncs the switch with AppSettings and refreshes the log rows before attaching
 * listeners, so the initial setChecked never reaches onLogSwitchChanged. The throttled listeners
 * and the switch lambda call the static helpers near the end, which forward to shareFile,
 * showCrashLogs and refreshLogFiles.
 */
package com.callanix.weather.ui.logs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.callanix.weather.App;
import com.callanix.weather.R;
import com.callanix.weather.base.BaseActivity;
import com.callanix.weather.databinding.ActivityLogsBinding;

import kotlin.text.StringsKt;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import app.analytics.AnalyticsProxy;

import app.util.ColorUtils;
import app.util.FileUtils;
import app.util.LogToFile;

import settings.AppSettings;

import kotlin.jvm.internal.Intrinsics;

import dialogs.AlertDialogs;

import app.util.ThemeColors;

public final class LogsActivity extends BaseActivity<ActivityLogsBinding> {

    public LogsActivity() {
        super();
    }

    @Override
    public ActivityLogsBinding inflateBinding() {
        ActivityLogsBinding binding = ActivityLogsBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }

    @Override
    public void initView(final Bundle savedInstanceState) {
        setupDividers();
        setupClickListeners();
        AnalyticsProxy.INSTANCE.trackEvent("Page_Enter2", MapsKt.mapOf(TuplesKt.to("ACT_LOGS", "Entered")));
    }

    public final void setupDividers() {
        ActivityLogsBinding binding = this.getBinding();
        AppSettings settings = AppSettings.INSTANCE;
        int color;
        // Night mode passes 0.1f to scaleBrightness and 0.9f to setAlpha; day mode passes 0.9f and
        // 0.5f. Both dividers get the same color.
        if (settings.isNightMode()) {
            ColorUtils colors = ColorUtils.instance;
            color = colors.setAlpha(colors.scaleBrightness(ThemeColors.getThemeColor(this), 0.1f), 0.9f);
        } else {
            ColorUtils colors = ColorUtils.instance;
            color = colors.setAlpha(colors.scaleBrightness(ThemeColors.getThemeColor(this), 0.9f), 0.5f);
        }
        binding.view1.setBackgroundColor(color);
        binding.view2.setBackgroundColor(color);
        // The switch must be set before refreshLogFiles, because that method reads isChecked to
        // decide whether to scan the log folder.
        binding.ateSwitch.setChecked(settings.getSaveLog());
        this.refreshLogFiles();
    }

    public final void setupClickListeners() {
        final ActivityLogsBinding binding = this.getBinding();
        TextView crashLogsRow = binding.textView1;
        // Each click listener ignores repeat clicks on its view within 800 ms.
        crashLogsRow.setOnClickListener(new ThrottledClickListener(crashLogsRow, 800L, this));
        binding.ateSwitch.setOnCheckedChangeListener((compoundButton, checked) -> onLogSwitchChanged(this, binding, compoundButton, checked));
        LinearLayout shareLogRow = binding.linearLayout;
        shareLogRow.setOnClickListener(new ShareLogClickListener(shareLogRow, 800L, this, binding));
        TextView todayLogPath = binding.textView4;
        todayLogPath.setOnClickListener(new ShareTextClickListener(todayLogPath, 800L, this, binding));
    }

    public final void shareFile(final Context context, final String path) {
        final File file = new File(path);
        if (file.exists()) {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            // API 24 and later share a FileProvider content URI under this authority with a read
            // grant. Older versions send a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                final Uri uriForFile = FileProvider.getUriForFile(context, "com.callanix.weather.fileprovider", file);
                Intrinsics.checkNotNullExpressionValue(uriForFile, "getUriForFile(\n         \u2026   file\n                )");
                intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            intent.setType("text/plain");
            // setFlags replaces every flag, including the one added for API 24+, so the read grant is
            // added again on the next line. Keep that order.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "分享文件"));
        } else {
            Toast.makeText(context, "分享文件不存在", Toast.LENGTH_SHORT).show();
        }
    }

    public final void showCrashLogs() {
        // getExternalCacheDir can return null; in that case no dialog is shown.
        File externalCacheDir = getExternalCacheDir();
        if (externalCacheDir != null) {
            File[] files = FileUtils.INSTANCE.getFile(externalCacheDir, "crash").listFiles();
            ArrayList list = new ArrayList();

            // listFiles returns null when the crash folder is missing or cannot be listed. The
            // selector then opens empty, and the item listener receives a null array.
            if (files != null) {
                for (File file : files) {
                    list.add(file.getName());
                }
            }
            // Names are added in array order, so the index the selector reports maps straight back
            // into files.
            AlertDialogs.selector(this, R.string.crash_log_title, list, new CrashLogItemClickListener(files, this));
        }
    }

    public final void refreshLogFiles() {
        final ActivityLogsBinding binding = this.getBinding();
        // Only while logging is enabled, this fills textView2 and textView3 for a file in Logs
        // whose name starts with "log-" and contains today's yyyy-MM-dd date. If several match,
        // the last one in listFiles order wins. linearLayout is shown on a match but is not hidden
        // here when nothing matches.
        if (binding.ateSwitch.isChecked()) {
            final String s = LogToFile.externalLogDir(this);
            if (s != null && s.length() != 0) {
                final File file = new File(s, "Logs");
                if (file.exists()) {
                    final File[] array = file.listFiles();
                    for (int length = array.length, i = 0; i < length; ++i) {
                        final File child = array[i];
                        final String name = child.getName();
                        Intrinsics.checkNotNullExpressionValue(name, "it.name");
                        if (StringsKt.startsWith(name, "log-", false)) {
                            final String name2 = child.getName();
                            Intrinsics.checkNotNullExpressionValue(name2, "it.name");
                            // The date string is rebuilt for every file and uses the device's
                            // default locale and time zone.
                            final String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                            Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"yyyy-MM-dd\").format(Date())");
                            if (StringsKt.contains(name2, format, false)) {
                                binding.textView2.setText(child.getName());
                                binding.textView3.setText(child.getPath());
                                binding.linearLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        } else {
            binding.linearLayout.setVisibility(View.GONE);
        }
        // Whatever the switch state, textView4 shows the path of Logs/log_<date>.log, which uses
        // an underscore where the scan above matches "log-". It is hidden when that file is
        // absent.
        final File file2 = new File(LogToFile.externalLogDir(this), "Logs/log_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log");
        if (file2.exists()) {
            binding.textView4.setText(file2.getPath());
            binding.textView4.setVisibility(View.VISIBLE);
        } else {
            binding.textView4.setVisibility(View.GONE);
        }
    }

    /**
     * Static entry points for the click listeners and the switch lambda; each one forwards to an
     * instance method.
     */
    public static final void shareLogFile(final LogsActivity logsActivity, final Context context, final String path) {
        logsActivity.shareFile(context, path);
    }

    public static final void openCrashLogs(final LogsActivity logsActivity) {
        logsActivity.showCrashLogs();
    }

    public static final void onLogSwitchChanged(final LogsActivity logsActivity, final ActivityLogsBinding activityLogsBinding, final CompoundButton compoundButton, final boolean saveLog) {
        Intrinsics.checkNotNullParameter(logsActivity, "this$0");
        Intrinsics.checkNotNullParameter(activityLogsBinding, "$this_with");
        // The choice is written to AppSettings and to the App companion. Enabling rescans the log
        // folder; disabling hides the file row immediately.
        AppSettings.INSTANCE.setSaveLog(saveLog);
        App.Companion.setSaveLog(saveLog);
        if (saveLog) {
            logsActivity.refreshLogFiles();
        } else {
            activityLogsBinding.linearLayout.setVisibility(View.GONE);
        }
    }

}
