/*
 * Holds the button labels, message, theme, request code and permissions for a rationale prompt. It
 * builds either a framework or an AppCompat AlertDialog from the same values. It also round-trips
 * those values through a Bundle, using matching keys in toBundle and the Bundle constructor.
 */
package permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

public class RationaleDialog {
    public String positiveButton;
    public String negativeButton;
    public String rationaleMessage;
    public int theme;
    public int requestCode;
    public String[] permissions;

    public RationaleDialog(@NonNull String positiveButton,
                           @NonNull String negativeButton,
                           @NonNull String rationaleMessage,
                           @StyleRes int theme, int requestCode,
                           @NonNull String[] permissions) {

        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.rationaleMessage = rationaleMessage;
        this.theme = theme;
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

    public AlertDialog createDialog(final Context context,
                                    DialogInterface.OnClickListener listener) {

        // Only a positive theme picks the themed builder; 0 or a negative value falls back to the
        // context's default dialog theme.
        AlertDialog.Builder builder = theme > 0? new AlertDialog.Builder(context, theme) : new AlertDialog.Builder(context);

        // The dialog can't be cancelled, so the user must press a button. One listener handles
        // both buttons and tells them apart by the which argument, BUTTON_POSITIVE or
        // BUTTON_NEGATIVE.
        return builder
                .setCancelable(false)
                .setPositiveButton(positiveButton, listener)
                .setNegativeButton(negativeButton, listener)
                .setMessage(rationaleMessage)
                .create();
    }

    public androidx.appcompat.app.AlertDialog createAppCompatDialog(final Context context,
                                                                    DialogInterface.OnClickListener listener) {

        // Same theme rule as createDialog, so both dialog flavours look and behave alike.
        final androidx.appcompat.app.AlertDialog.Builder builder = theme > 0 ? new androidx.appcompat.app.AlertDialog.Builder(context, theme) : new androidx.appcompat.app.AlertDialog.Builder(context);

        return builder
            .setCancelable(false)
            .setPositiveButton(positiveButton, listener)
            .setNegativeButton(negativeButton, listener)
            .setMessage(rationaleMessage)
            .create();
    }

    /**
     * Keys here must match the Bundle constructor exactly; note the message is stored as
     * "rationaleMsg", not the field name.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();

        bundle.putString("positiveButton", positiveButton);
        bundle.putString("negativeButton", negativeButton);
        bundle.putString("rationaleMsg", rationaleMessage);
        bundle.putInt("theme", theme);
        bundle.putInt("requestCode", requestCode);
        bundle.putStringArray("permissions", permissions);

        return bundle;
    }

    /**
     * A missing key leaves a String or array field null and an int field 0. Theme 0 then means the
     * default builder is used.
     */
    public RationaleDialog(Bundle extras) {
        positiveButton = extras.getString("positiveButton");
        negativeButton = extras.getString("negativeButton");
        rationaleMessage = extras.getString("rationaleMsg");
        theme = extras.getInt("theme");
        requestCode = extras.getInt("requestCode");
        permissions = extras.getStringArray("permissions");
    }
}
