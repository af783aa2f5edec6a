/*
 * Holds the DialogInterface of one shown dialog for callers to act on.
 */
package unnamed;

import android.content.DialogInterface;

/** Controls one shown dialog. */
public final class DialogController {
    public final DialogInterface dialog;

    public DialogController(DialogInterface dialog) {
        this.dialog = dialog;
    }
}
