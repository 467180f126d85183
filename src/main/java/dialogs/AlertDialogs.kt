package dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * A small DSL over AppCompat's AlertDialog.Builder: `alert(title, message) { positiveButton { } }`.
 */
interface AlertDialogBuilder<out D : DialogInterface> {
    val ctx: Context

    fun setTitle(title: CharSequence?)
    fun setTitle(@StringRes titleResource: Int)
    fun setMessage(message: CharSequence?)
    fun setMessage(@StringRes messageResource: Int)
    fun customView(view: () -> View)

    var isCancelable: Boolean

    fun positiveButton(buttonText: CharSequence, onClicked: ((DialogInterface) -> Unit)? = null)
    fun positiveButton(@StringRes buttonTextResource: Int = android.R.string.ok, onClicked: ((DialogInterface) -> Unit)? = null)
    fun negativeButton(buttonText: CharSequence, onClicked: ((DialogInterface) -> Unit)? = null)
    fun negativeButton(@StringRes buttonTextResource: Int = android.R.string.cancel, onClicked: ((DialogInterface) -> Unit)? = null)
    fun neutralButton(buttonText: CharSequence, onClicked: ((DialogInterface) -> Unit)? = null)
    fun neutralButton(@StringRes buttonTextResource: Int, onClicked: ((DialogInterface) -> Unit)? = null)

    fun okButton(onClicked: ((DialogInterface) -> Unit)? = null) = positiveButton(android.R.string.ok, onClicked)
    fun cancelButton(onClicked: ((DialogInterface) -> Unit)? = null) = negativeButton(android.R.string.cancel, onClicked)

    fun items(items: List<CharSequence>, onItemSelected: (DialogInterface, Int) -> Unit)
    fun items(items: Array<out CharSequence>, checkedIndex: Int, onItemSelected: (DialogInterface, Int) -> Unit)
    fun singleChoiceItems(items: Array<out CharSequence>, checkedIndex: Int, onClicked: (DialogInterface, Int) -> Unit)
    fun multiChoiceItems(items: Array<out CharSequence>, checkedItems: BooleanArray, onClick: (DialogInterface, Int, Boolean) -> Unit)

    fun onDismissed(handler: (DialogInterface) -> Unit)
    fun onCancelled(handler: (DialogInterface) -> Unit)

    fun build(): D
    fun show(): D
}

class AndroidAlertBuilder(override val ctx: Context) : AlertDialogBuilder<AlertDialog> {
    private val builder = AlertDialog.Builder(ctx)

    override fun setTitle(title: CharSequence?) {
        builder.setTitle(title)
    }

    override fun setTitle(titleResource: Int) {
        builder.setTitle(titleResource)
    }

    override fun setMessage(message: CharSequence?) {
        builder.setMessage(message)
    }

    override fun setMessage(messageResource: Int) {
        builder.setMessage(messageResource)
    }

    override fun customView(view: () -> View) {
        builder.setView(view())
    }

    override var isCancelable: Boolean = true
        set(value) {
            field = value
            builder.setCancelable(value)
        }

    override fun positiveButton(buttonText: CharSequence, onClicked: ((DialogInterface) -> Unit)?) {
        builder.setPositiveButton(buttonText) { dialog, _ -> onClicked?.invoke(dialog) }
    }

    override fun positiveButton(buttonTextResource: Int, onClicked: ((DialogInterface) -> Unit)?) {
        builder.setPositiveButton(buttonTextResource) { dialog, _ -> onClicked?.invoke(dialog) }
    }

    override fun negativeButton(buttonText: CharSequence, onClicked: ((DialogInterface) -> Unit)?) {
        builder.setNegativeButton(buttonText) { dialog, _ -> onClicked?.invoke(dialog) }
    }

    override fun negativeButton(buttonTextResource: Int, onClicked: ((DialogInterface) -> Unit)?) {
        builder.setNegativeButton(buttonTextResource) { dialog, _ -> onClicked?.invoke(dialog) }
    }

    override fun neutralButton(buttonText: CharSequence, onClicked: ((DialogInterface) -> Unit)?) {
        builder.setNeutralButton(buttonText) { dialog, _ -> onClicked?.invoke(dialog) }
    }

    override fun neutralButton(buttonTextResource: Int, onClicked: ((DialogInterface) -> Unit)?) {
        builder.setNeutralButton(buttonTextResource) { dialog, _ -> onClicked?.invoke(dialog) }
    }

    override fun items(items: List<CharSequence>, onItemSelected: (DialogInterface, Int) -> Unit) {
        builder.setItems(items.toTypedArray()) { dialog, which -> onItemSelected(dialog, which) }
    }

    override fun items(items: Array<out CharSequence>, checkedIndex: Int, onItemSelected: (DialogInterface, Int) -> Unit) {
        builder.setSingleChoiceItems(items, checkedIndex) { dialog, which -> onItemSelected(dialog, which) }
    }

    override fun singleChoiceItems(items: Array<out CharSequence>, checkedIndex: Int, onClicked: (DialogInterface, Int) -> Unit) {
        builder.setSingleChoiceItems(items, checkedIndex) { dialog, which -> onClicked(dialog, which) }
    }

    override fun multiChoiceItems(items: Array<out CharSequence>, checkedItems: BooleanArray, onClick: (DialogInterface, Int, Boolean) -> Unit) {
        builder.setMultiChoiceItems(items, checkedItems) { dialog, which, isChecked -> onClick(dialog, which, isChecked) }
    }

    override fun onDismissed(handler: (DialogInterface) -> Unit) {
        builder.setOnDismissListener(handler)
    }

    override fun onCancelled(handler: (DialogInterface) -> Unit) {
        builder.setOnCancelListener(handler)
    }

    override fun build(): AlertDialog = builder.create()

    override fun show(): AlertDialog = builder.show()
}

object AlertDialogs {

    @JvmStatic
    @JvmOverloads
    fun alert(
        context: Context,
        title: CharSequence? = null,
        message: CharSequence? = null,
        init: (AlertDialogBuilder<DialogInterface>.() -> Unit)? = null
    ): AlertDialogBuilder<AlertDialog> = AndroidAlertBuilder(context).apply {
        if (title != null) setTitle(title)
        if (message != null) setMessage(message)
        init?.invoke(this)
    }

    @JvmStatic
    @JvmOverloads
    fun alert(
        context: Context,
        @StringRes title: Int?,
        @StringRes message: Int? = null,
        init: (AlertDialogBuilder<DialogInterface>.() -> Unit)? = null
    ): AlertDialogBuilder<AlertDialog> = AndroidAlertBuilder(context).apply {
        if (title != null) setTitle(title)
        if (message != null) setMessage(message)
        init?.invoke(this)
    }

    /**
     * A list dialog; onClick gets the dialog and the chosen index.
     */
    @JvmStatic
    fun selector(
        context: Context,
        @StringRes title: Int,
        items: List<CharSequence>,
        onClick: (DialogInterface, Int) -> Unit
    ) {
        alert(context, title) { items(items, onClick) }.show()
    }
}

fun Context.alert(
    title: CharSequence? = null,
    message: CharSequence? = null,
    init: (AlertDialogBuilder<DialogInterface>.() -> Unit)? = null
) = AlertDialogs.alert(this, title, message, init)

fun Context.alert(
    @StringRes titleResource: Int,
    @StringRes messageResource: Int? = null,
    init: (AlertDialogBuilder<DialogInterface>.() -> Unit)? = null
) = AlertDialogs.alert(this, titleResource, messageResource, init)

fun Fragment.alert(
    title: CharSequence? = null,
    message: CharSequence? = null,
    init: (AlertDialogBuilder<DialogInterface>.() -> Unit)? = null
) = requireContext().alert(title, message, init)
