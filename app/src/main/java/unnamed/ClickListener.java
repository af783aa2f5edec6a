package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.github.dorlaria.rouelibre.R;
import io.github.dorlaria.rouelibre.ui.MainActivity;

/**
 * The settings screen's buttons: 0 goes back, 1 opens the downloaded data, 2 shows the licences,
 * 3 asks to reset all settings (the answer comes back as "settings-reset"), 4 opens the language
 * chooser (its answer comes back as "settings-language").
 */
public final class ClickListener implements View.OnClickListener {
    public final SettingsFragment settings;
    public final int kind;

    public ClickListener(SettingsFragment settings, int kind) {
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                settings.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                // On the activity's container: the settings view holds no container of its own.
                ((MainActivity) settings.requireActivity()).showDatasets();
                return;
            case 2:
                ((MainActivity) settings.requireActivity()).showFragment(new LicencesFragment());
                return;
            case 3:
                // "Reset all settings" asks first; the answer comes back as "settings-reset".
                DialogsKt.showConfirmDialog(settings.getParentFragmentManager(), "settings-reset", R.string.settings_reset_title,
                        settings.getString(R.string.settings_reset_message), R.string.settings_reset_action, new Bundle());
                return;
            default: {
                // Position 0 is the system default; position n is the n-th supported locale.
                List<String> options = new ArrayList<>();
                options.add(settings.getString(R.string.settings_language_system_default));
                for (Locale locale : SupportedLocales.list()) {
                    options.add(ContextLocales.displayName(locale));
                }
                DialogsKt.showExtraOptionsFragment(settings.getParentFragmentManager(), "settings-language",
                        R.string.settings_language, options, new Bundle());
            }
        }
    }
}
