/*
 * Inserts the items of a received clip into a TextView's editable text. The first non-null item
 * replaces the current selection, and each later one goes after a newline at the selection end. A
 * payload whose source is 2 is returned unchanged; otherwise the method returns null after
 * processing every item.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class ContentReceiver {

    public static ContentInfo onReceive(View view, ContentInfo payload) {
        // Level 3 is Log.DEBUG, matching the Log.d call.
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        ContentPayload payloadCompat = payload.a;
        if (payloadCompat.getSource() == 2) {
            return payload;
        }

        ClipData clip = payloadCompat.getClip();
        int flags = payloadCompat.getFlags();
        // The view must be a TextView whose text is an Editable, or these casts throw
        // ClassCastException.
        TextView tv = (TextView) view;
        Editable editable = (Editable) tv.getText();
        Context context = tv.getContext();
        boolean didFirst = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item item = clip.getItemAt(i);
            CharSequence itemText;
            // flag bit 1: insert as plain text without styling
            if ((flags & 1) != 0) {
                itemText = item.coerceToText(context);
                if (itemText instanceof Spanned) {
                    itemText = itemText.toString();
                }
            } else {
                itemText = item.coerceToStyledText(context);
            }
            // Items that coerce to null text are skipped and add no newline.
            if (itemText != null) {
                if (!didFirst) {
                    int selStart = Selection.getSelectionStart(editable);
                    int selEnd = Selection.getSelectionEnd(editable);
                    // Orders a reversed selection and clamps a missing one: start 5 and end 2 give
                    // 2..5, while -1 and -1 give 0..0, an insertion at the beginning.
                    int startIndex = Math.max(0, Math.min(selStart, selEnd));
                    int endIndex = Math.max(0, Math.max(selStart, selEnd));
                    Selection.setSelection(editable, endIndex);
                    editable.replace(startIndex, endIndex, itemText);
                    didFirst = true;
                } else {
                    int insertPos = Selection.getSelectionEnd(editable);
                    editable.insert(insertPos, "\n");
                    editable.insert(Selection.getSelectionEnd(editable), itemText);
                }
            }
        }
        return null;
    }

}
