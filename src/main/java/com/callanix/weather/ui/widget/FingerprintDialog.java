/*
 * A bottom-anchored dialog fragment that runs fingerprint authentication while it exists, with
 * cancel and use-password buttons routed to a Callback. showLock builds the privacy lock: it fills
 * the public fields, makes the dialog non-cancelable and retained, and shows it. onCreate starts
 * authentication under a fresh CancellationSignal. That signal is cancelled by the cancel button,
 * by a confirmed device credential in onActivityResult, and in onDestroy. A successful fingerprint
 * dismisses the dialog through FingerprintCallback. An instance created without these fields, as
 * after process recreation, dismisses itself and shows a new lock in its place.
 */
package com.callanix.weather.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.callanix.weather.R;

import fingerprint.FingerprintCallback;
import app.helper.ContextHelper;
import app.util.AppLogger;
import kotlin.Unit;
import util.CryptoObjectFactory;

/**
 * Requires API 23, the level that introduced FingerprintManager and the API it calls here.
 */
@RequiresApi(23)
public final class FingerprintDialog extends DialogFragment {

    /**
     * The tag passed to AppLogger; showLock sets it to "PrivacyLock".
     */
    public String logTag;
    /**
     * Set by showLock before show. Both buttons call it, so it must be non-null when the view is
     * created.
     */
    public Callback callback;
    public FingerprintManager fingerprintManager;

    public TextView tvCancel;
    public TextView tvUsePassword;

    /**
     * Passed to authenticate. A null value tells onCreate that this instance was built without
     * showLock.
     */
    public FingerprintCallback authenticationCallback;
    /**
     * Created in onCreate. Code that cancels it must therefore run after onCreate on the same
     * instance.
     */
    public CancellationSignal cancellationSignal;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (authenticationCallback == null) {
            // Restored by the system without the callbacks that showLock sets: a new lock takes
            // this one's place.
            dismissAllowingStateLoss();
            showLock(requireActivity());
            // Returning here leaves fingerprintManager and cancellationSignal unset; the
            // replacement lock does the authenticating.
            return;
        }
        // When this is null, authentication is skipped and only the buttons or a credential result
        // can close the lock.
        fingerprintManager = (FingerprintManager) ContextHelper.getSystemService(Context.FINGERPRINT_SERVICE);
        // Cancelling this signal stops authentication. This listener dismisses the dialog only when
        // no authentication starts, as authenticate sets a listener of its own.
        cancellationSignal = new CancellationSignal();
        cancellationSignal.setOnCancelListener(() -> {
            AppLogger.instance.debug(logTag, "mCancellationSignal setOnCancelListener", null);
            dismiss();
        });
        // A null handler makes callbacks arrive on the main thread, where FingerprintCallback's
        // success action dismisses the dialog.
        if (fingerprintManager!=null)
            fingerprintManager.authenticate(
                    new CryptoObjectFactory().create(),
                    cancellationSignal,
                    0,
                    authenticationCallback,
                    null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fingerprint,container,false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists only once the dialog has been created, so the styling is
        // applied at start rather than in onCreate.
        applyWindowStyle();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvUsePassword = view.findViewById(R.id.tv_use_password);
        // Both buttons delegate to the Callback; the dialog itself decides nothing about cancel or
        // password.
        tvCancel.setOnClickListener(v -> callback.onCancel());
        tvUsePassword.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                getCallback().onUsePassword();
            }
        });
    }

    public final Callback getCallback() {
        return callback;
    }

    /**
     * A transparent window background lets the layout's own shape show. Bottom gravity, full
     * width, wrap-content height and the anim_bottom_dialog animation make it slide in as a bottom
     * sheet. A missing dialog or window is skipped.
     */
    public final void applyWindowStyle() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.windowAnimations = R.style.anim_bottom_dialog;
                window.setAttributes(params);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Actions for the two buttons, supplied by whoever shows the dialog.
     */
    public interface Callback {

        void onUsePassword();

        void onCancel();
    }

    /**
     * The privacy lock: stays up until a fingerprint matches or the device credential is
     * confirmed; cancelling closes the activity.
     */
    public static void showLock(FragmentActivity activity) {
        // Setup goes into fields rather than arguments, so it lives only in this instance.
        // setRetainInstance keeps the instance across configuration changes, and the check in
        // onCreate covers recreation from scratch.
        FingerprintDialog dialog = new FingerprintDialog();
        dialog.logTag = "PrivacyLock";
        // Back presses and outside touches cannot dismiss the lock.
        dialog.setCancelable(false);
        dialog.setRetainInstance(true);
        // A recognised fingerprint dismisses the lock.
        dialog.authenticationCallback = new FingerprintCallback(() -> {
            dialog.dismiss();
            return Unit.INSTANCE;
        });
        dialog.callback = new Callback() {
            @Override
            public void onUsePassword() {
                KeyguardManager keyguardManager = (KeyguardManager) ContextHelper.getSystemService(Context.KEYGUARD_SERVICE);
                // With no secure lock screen there is no credential to confirm, and the lock stays.
                Intent credentialIntent = keyguardManager.createConfirmDeviceCredentialIntent(activity.getString(R.string.credential_title), "");
                // Request code 1 is sent from the fragment, so the result comes back to this
                // dialog's onActivityResult.
                if (credentialIntent != null) dialog.startActivityForResult(credentialIntent, 1);
            }

            @Override
            public void onCancel() {
                // Authentication is stopped before the activity closes, since the lock is leaving
                // along with it.
                dialog.cancellationSignal.cancel();
                activity.finish();
            }
        };
        dialog.show(activity.getSupportFragmentManager(), "privacyLock");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK, regardless of request code, unlocks. Backing out of the credential
        // screen leaves the lock up and authentication still running.
        if (resultCode == Activity.RESULT_OK) {
            cancellationSignal.cancel();
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the authentication that onCreate started, so the sensor does not outlive the dialog.
        if (fingerprintManager != null) cancellationSignal.cancel();
    }
}
