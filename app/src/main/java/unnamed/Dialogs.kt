/*
 * Shows one-off confirmation and option-list dialogs and reports the user's answer as a fragment
 * result on the same FragmentManager. Both entry functions pack their inputs into the arguments
 * Bundle of one dialog fragment, which rebuilds the dialog from those arguments in onCreateDialog.
 * An options array, when present, selects the list form; otherwise the message-and-buttons form is
 * built. Every result carries a copy of the caller's extras, and dismissing without a choice sends
 * nothing.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shows a confirmation dialog. Confirming sends the result [requestKey] holding [extras]; Cancel
 * sends the result "[requestKey]-declined" holding them.
 */
fun FragmentManager.showConfirmDialog(requestKey: String, titleRes: Int, message: CharSequence, actionRes: Int, extras: Bundle = Bundle()) {
    val dialog = ChoiceDialogFragment()
    dialog.arguments = Bundle().apply {
        // Everything goes into the arguments rather than fields, so a dialog that the fragment
        // manager recreates still knows its key and text.
        putString(ChoiceDialogFragment.KEY, requestKey)
        putInt(ChoiceDialogFragment.TITLE, titleRes)
        putCharSequence(ChoiceDialogFragment.MESSAGE, message)
        putInt(ChoiceDialogFragment.ACTION, actionRes)
        putBundle(ChoiceDialogFragment.EXTRAS, extras)
    }
    // The request key also serves as the fragment tag.
    dialog.show(this, requestKey)
}

/**
 * Shows a list of options. Picking one sends the result [requestKey] holding [extras] and the
 * picked position under "selected-index".
 */
fun FragmentManager.showExtraOptionsFragment(requestKey: String, titleRes: Int, options: List<String>, extras: Bundle = Bundle()) {
    val dialog = ChoiceDialogFragment()
    dialog.arguments = Bundle().apply {
        putString(ChoiceDialogFragment.KEY, requestKey)
        putInt(ChoiceDialogFragment.TITLE, titleRes)
        putStringArray(ChoiceDialogFragment.OPTIONS, options.toTypedArray())
        putBundle(ChoiceDialogFragment.EXTRAS, extras)
    }
    dialog.show(this, requestKey)
}

/** The dialog behind [showConfirmDialog] and [showExtraOptionsFragment]. */
class ChoiceDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val key = args.getString(KEY).orEmpty()
        val extras = args.getBundle(EXTRAS) ?: Bundle()
        val builder = MaterialAlertDialogBuilder(requireContext()).setTitle(args.getInt(TITLE))
        val options = args.getStringArray(OPTIONS)
        if (options != null) {
            builder.setItems(options) { _, which ->
                val result = Bundle(extras)
                // Each pick adds the index to a fresh copy of the extras, so the stored argument
                // bundle never gains it; for example, choosing the third option sends the extras
                // plus selected-index 2.
                result.putInt("selected-index", which)
                parentFragmentManager.setFragmentResult(key, result)
            }
        } else {
            builder.setMessage(args.getCharSequence(MESSAGE))
            builder.setPositiveButton(args.getInt(ACTION)) { _, _ ->
                parentFragmentManager.setFragmentResult(key, Bundle(extras))
            }
            // Cancel reports under the key with "-declined" appended, for example
            // "delete-declined" for the key "delete", so callers listen for a refusal separately.
            builder.setNegativeButton(android.R.string.cancel) { _, _ ->
                parentFragmentManager.setFragmentResult("$key-declined", Bundle(extras))
            }
        }
        return builder.create()
    }

    companion object {
        const val KEY = "request-key"
        const val TITLE = "title"
        const val MESSAGE = "message"
        const val ACTION = "action"
        const val OPTIONS = "options"
        const val EXTRAS = "extras"
    }
}
