/*
 * Forwards text-change events to the owner's callback: onBeforeChange runs before each edit and
 * onAfterChange after it. The callback is fetched again on every event, so a replaced callback
 * takes effect at the next keystroke.
 */
package unnamed;

import android.text.Editable;

public final class EditTextWatcher extends BaseTextWatcher {
    public final WatcherOwner owner;

    public EditTextWatcher(WatcherOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.owner.getCallback().onAfterChange();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.owner.getCallback().onBeforeChange();
    }
}
