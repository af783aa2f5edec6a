package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import io.github.dorlaria.rouelibre.R;
import io.github.dorlaria.rouelibre.ui.MainActivity;

/**
 * The settings screen's buttons: 0 goes back, 1 opens the downloaded data, 2 shows the licences,
 * 3 shows the version, 4 opens the language chooser (its answer comes back as "settings-language").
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
        Context context = settings.requireContext();
        switch (kind) {
            case 0:
                settings.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                // On the activity's container: the settings view holds no container of its own.
                ((MainActivity) settings.requireActivity()).showFragment(new DatasetListFragment());
                return;
            case 2:
                ((MainActivity) settings.requireActivity()).showFragment(new LicencesFragment());
                return;
            case 3:
                new MaterialAlertDialogBuilder(context)
                        .setTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                        .setMessage(versionName(context))
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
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

    private static String versionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
