/*
 * Builds an AlertDialog around an inflated NumberPicker layout through chained setters that each
 * return the same instance. setCallback adds the OK and Cancel buttons and shows the dialog, so
 * every setter must run before it.
 */
package picker

import android.content.Context
import android.view.LayoutInflater
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import com.callanix.weather.R

/**
 * A dialog with one NumberPicker; setCallback shows it and gets the value chosen with OK.
 */
class NumberPickerDialog(context: Context) {
    private val builder = AlertDialog.Builder(context)
    private val view = LayoutInflater.from(context).inflate(R.layout.dialog_number_picker, null)
    private val numberPicker = view.findViewById<NumberPicker>(R.id.number_picker)!!

    init {
        builder.setView(view)
    }

    fun setTitle(title: String): NumberPickerDialog {
        builder.setTitle(title)
        return this
    }

    fun setMax(value: Int): NumberPickerDialog {
        numberPicker.maxValue = value
        return this
    }

    fun setMin(value: Int): NumberPickerDialog {
        numberPicker.minValue = value
        return this
    }

    /**
     * NumberPicker clamps the value into its current min..max, so call this after setMin and
     * setMax.
     */
    fun setValue(value: Int): NumberPickerDialog {
        numberPicker.value = value
        return this
    }

    fun setCallback(callBack: (value: Int) -> Unit): AlertDialog {
        // clearFocus first commits any number typed into the picker's text field, so the callback
        // reads that value.
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            numberPicker.clearFocus()
            callBack(numberPicker.value)
        }
        builder.setNegativeButton(android.R.string.cancel, null)
        return builder.show()
    }
}
