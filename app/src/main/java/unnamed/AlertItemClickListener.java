/*
 * Relays a tap on a row of a dialog's list to the click listener held in the dialog params, then
 * decides whether the dialog closes.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

final public class AlertItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogParams params;
    public final DialogController dialogController;
    public AlertItemClickListener(DialogParams dialogParams, DialogController controller) {
        super();
        this.params = dialogParams;
        this.dialogController = controller;
    }

    @Override
    final public void onItemClick(AdapterView adapterView, View view, int index, long l) {
        DialogParams dialogParams = this.params;
        DialogInterface.OnClickListener onClickListener = dialogParams.onClickListener;
        DialogController controller = this.dialogController;
        onClickListener.onClick(controller.dialog, index);
        // Single-choice lists keep the dialog open after a tap. Any other list closes it right
        // after the listener has run with the tapped index.
        if (!dialogParams.isSingleChoice) {
            controller.dialog.dismiss();
        }
    }
}
