package dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import res.R

/**
 * Asks whether to leave the app. A click on Exit or Cancel closes the dialog and hands the
 * clicked view to [listener].
 */
class ExitDialog(context: Context, private val listener: View.OnClickListener) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_exit)
        val click = View.OnClickListener { view ->
            dismiss()
            listener.onClick(view)
        }
        findViewById<View>(R.id.exitButton)!!.setOnClickListener(click)
        findViewById<View>(R.id.cancelButton)!!.setOnClickListener(click)
    }

    /** The dialog may be shown when it is not showing already. */
    fun canShow() = !isShowing
}
