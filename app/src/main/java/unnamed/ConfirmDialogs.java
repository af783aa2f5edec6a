/*
 * Opens a confirmation dialog and reports a confirmation back to the caller. show stores
 * everything in the fragment's arguments, which Android restores with the fragment, and
 * onCreateDialog reads them back under the same keys. Confirming sets the stored bundle as a
 * fragment result on the manager the dialog was shown with, while cancel only dismisses.
 */
package unnamed;

/**
 * Shows a confirmation dialog. When the user confirms, the bundle is sent back as the fragment
 * result under the request key (the dialog tag).
 */
public final class ConfirmDialogs {
    private ConfirmDialogs() {
    }

    /**
     * requestKey is both the result key and the fragment tag.
     */
    public static void show(androidx.fragment.app.FragmentManager manager, String requestKey, int titleRes, String message, int confirmRes, android.os.Bundle result, int flags) {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        android.os.Bundle arguments = new android.os.Bundle();
        arguments.putString("request-key", requestKey);
        arguments.putInt("title", titleRes);
        arguments.putString("message", message);
        arguments.putInt("confirm", confirmRes);
        arguments.putBundle("result", result);
        dialog.setArguments(arguments);
        dialog.show(manager, requestKey);
    }

    /** The dialog shown by ConfirmDialogs.show. */
    public static final class ConfirmDialogFragment extends androidx.fragment.app.DialogFragment {
        @Override
        public android.app.Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
            android.os.Bundle arguments = requireArguments();
            // The argument keys read here must match those written by show.
            return new com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
                    .setTitle(arguments.getInt("title"))
                    .setMessage(arguments.getString("message"))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(arguments.getInt("confirm"), (dialog, which) -> getParentFragmentManager()
                            .setFragmentResult(arguments.getString("request-key"), arguments.getBundle("result")))
                    .create();
        }
    }
}
