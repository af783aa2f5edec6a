package io.github.dorlaria.rouelibre.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButtonToggleGroup;

import unnamed.ChoiceChangeListener;

/**
 * A row of toggle buttons for one setting or display choice. One choice listener at a time is
 * told of every button that gets checked or unchecked.
 */
public class ToggleRow extends MaterialButtonToggleGroup {
    private MaterialButtonToggleGroup.OnButtonCheckedListener toggleListener;

    public ToggleRow(Context context) {
        super(context);
    }

    public ToggleRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces the choice listener; null only removes the current one. */
    public void setOnToggleListener(ChoiceChangeListener listener) {
        if (toggleListener != null) {
            removeOnButtonCheckedListener(toggleListener);
            toggleListener = null;
        }
        if (listener != null) {
            toggleListener = (group, checkedId, isChecked) -> listener.onChoiceChanged(checkedId, isChecked);
            addOnButtonCheckedListener(toggleListener);
        }
    }
}
