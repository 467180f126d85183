/*
 * Tints an AlertDialog with the app theme through ATH and returns ATH's result.
 */
package app.util;

import androidx.appcompat.app.AlertDialog;

import com.callanix.weather.ui.theme.ATH;

public final class AlertDialogKt {

   public static final AlertDialog applyTheme(AlertDialog alertDialog) {
      return ATH.INSTANCE.tintAlertDialog(alertDialog);
   }
}
