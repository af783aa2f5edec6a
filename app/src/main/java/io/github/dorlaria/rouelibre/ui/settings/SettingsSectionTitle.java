/*
 * A text view for settings section headings, built with the platform's default text view style;
 * each instance is passed, with the value true, to a SettingBinding built for the settings_header
 * id.
 */
package io.github.dorlaria.rouelibre.ui.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import io.github.dorlaria.rouelibre.R;
import unnamed.SettingBinding;

public final class SettingsSectionTitle extends AppCompatTextView {
    @SuppressWarnings("unused")
    public SettingsSectionTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsSectionTitle(Context context) {
        this(context, null);
    }

    // Bit 2 of defaults leaves the attributes out
    public SettingsSectionTitle(Context context, AttributeSet attrs, int defaults) {
        // The style attribute is fixed to textViewStyle; defaults only decides whether attrs are
        // kept.
        super(context, (defaults & 2) != 0 ? null : attrs, android.R.attr.textViewStyle);
        new SettingBinding(R.id.settings_header, Boolean.class, 0, 28, 3).set(this, true);
    }
}
