/*
 * One checked-change listener serving two targets, chosen by kind. Kind 0 treats target as a Chip:
 * it updates the CheckGroup stored on the chip under a tag and notifies the group only on a real
 * change. It then forwards the event to any listener stored under a second tag. Any other kind
 * treats target as a PickerFragment: it records the switch state, refreshes the summary text and
 * subtitle when a binding exists, and launches a CityTaskRunner in the view owner's scope.
 */
package unnamed;

import android.graphics.Rect;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import io.github.dorlaria.rouelibre.R;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    /**
     * Cast according to kind, so a kind paired with the wrong target type throws
     * ClassCastException on the first event.
     */
    public final Object target;

    public final int kind;

    public CheckedChangeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0: {
                Chip chip    = (Chip)    target;
                Rect rect    = new Rect();
                CheckedStateListener delegate = (CheckedStateListener) chip.getTag(io.github.dorlaria.rouelibre.R.id.chip_group_listener);
                if (delegate != null) {
                    CheckGroup group = (CheckGroup) ((ValueWriter) delegate).group;
                    boolean changed;
                    if (isChecked) {
                        changed = group.check(chip);
                    } else {
                        changed = group.uncheck(chip, group.required);
                    }

                    // notifyChanged runs only when check or uncheck returns true.
                    if (changed) {
                        group.notifyChanged();
                    }
                }

                // This listener lives under a separate tag and runs after the group update,
                // whether or not a group is attached.
                CompoundButton.OnCheckedChangeListener listener = (CompoundButton.OnCheckedChangeListener) chip.getTag(io.github.dorlaria.rouelibre.R.id.chip_checked_listener);
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
                break;
            }
            default: {
                PickerFragment picker = (PickerFragment) target;
                picker.pickedSource = isChecked;
                PickerBinding binding = picker.binding;
                // With a null binding the text updates are skipped, but the task below still
                // launches.
                if (binding != null) {
                    binding.owner.setText(isChecked ? R.string.own_bike_on_summary : R.string.own_bike_off_summary);
                    picker.updateSubtitle();

                    picker.getAppComponent();
                }

                CharTypesKt.launch(
                        CoroutineScopes.scopeOf(picker.getViewOwner()),
                        (CoroutineContextType) null,
                        new CityTaskRunner(picker, isChecked, (Continuation) null, 2),
                        3
                );
            }
        }
    }
}
