/*
 * Settings screen. onCreateView inflates the layout and looks up each required view by id. Only if
 * all of them are found does it store them in a SettingsBinding. onViewCreated then reads that
 * binding to attach click, toggle and checked listeners, label the language button from the app
 * locale, and launch tasks from the view lifecycle owner's scope. Language and reset results
 * arrive through the parent fragment manager. Because onDestroyView drops the binding, it is
 * non-null only between a successful onCreateView and onDestroyView.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import io.github.dorlaria.rouelibre.R;
import io.github.dorlaria.rouelibre.RoueLibreApplication;
import io.github.dorlaria.rouelibre.ui.ToggleRow;

import java.util.Locale;
import java.util.Set;

public final class SettingsFragment extends BaseFragment {
    /**
     * Set by onCreateView only after every required view was found, and cleared in onDestroyView;
     * onViewCreated fails when it is null.
     */
    public SettingsBinding binding;
    public boolean initialized;

    /** Read, unused, by the reset body (SuspendLambdaContinuation kind 12), which names this screen HostFragment. */
    public static final java.util.List<Object> ENTRIES = java.util.Collections.emptyList();

    /**
     * Wires every control of the bound layout, so it depends on onCreateView having set binding;
     * each step below reaches its views through it.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        SettingsBinding settingsBinding = this.binding;
        // A null binding means onCreateView did not find a required view, or the view was already
        // torn down; control then skips to the failure at the end.
        if (settingsBinding != null) {
            Toolbar toolbar = settingsBinding.toolbar;
            int i = 0;
            // The click listeners differ only by the integer passed with the fragment: 0 for
            // navigation, 1 for datasets, 2 for licences, 3 for reset and 4 for language.
            toolbar.setNavigationOnClickListener(new ClickListener(this, i));
            toolbar.setNavigationContentDescription(getString(R.string.common_back));
            settingsBinding.licencesButton.setOnClickListener(new ClickListener(this, 2));
            // Tasks are launched from the scope obtained for the view lifecycle owner, the same
            // owner the result listeners below are registered with.
            CharTypesKt.launch(CoroutineScopes.lifecycleScope(getViewLifecycleOwner()), null, new UiTaskCoroutine(this, null, 28), 3);

            String languageLabel;

            // Holds strings compared against Locale.getLanguage results, so a region or script on
            // the selected locale does not affect the check.
            Set<String> set = ContextLocales.supportedLanguages;
            // Locale chosen for the app; empty when none was set
            LocaleListCompat locales;
            // API 33 and above ask the platform locale manager for the app locales, while older
            // levels use the list AppLocales keeps. Both paths fall back to LocaleListCompat.EMPTY
            // when nothing is available.
            if (Build.VERSION.SDK_INT >= 33) {
                Object localeManager = AppLocales.getLocaleManager();
                if (localeManager != null) {
                    LocaleList localeList = LocaleManagerHelper.getApplicationLocales(localeManager);
                    locales = new LocaleListCompat(new LocaleListWrapper(localeList));
                } else {
                    locales = LocaleListCompat.EMPTY;
                }
            } else {
                locales = AppLocales.requestedLocales;
                if (locales == null) {
                    locales = LocaleListCompat.EMPTY;
                }
            }
            // Only the first locale of the list is considered; the null check covers a missing
            // first entry.
            Locale selectedLocale = locales.impl.list.get(0);
            // A locale whose language is outside supportedLanguages counts as no choice. For
            // example, with French and English supported and German selected, selectedLocale
            // becomes null and the button shows the system-default label.
            if (selectedLocale == null || !ContextLocales.supportedLanguages.contains(selectedLocale.getLanguage())) {
                selectedLocale = null;
            }

            if (selectedLocale != null) {
                languageLabel = ContextLocales.displayName(selectedLocale);
            } else {
                languageLabel = getString(R.string.settings_language_system_default);
            }
            MaterialButton materialButton = settingsBinding.languageButton;
            materialButton.setText(languageLabel);
            // The content description embeds the same label, so spoken feedback matches the
            // visible text.
            materialButton.setContentDescription(getString(R.string.settings_language_content_description, languageLabel));
            materialButton.setOnClickListener(new ClickListener(this, 4));


            // Each ToggleRow gets a SettingsChoiceListener with its own integer (theme 3, units 2,
            // opening screen 1, own bike 4, walking pace 0), and its ProviderPollLambda task,
            // which has its own integer, is launched after the listener.
            settingsBinding.themeRow.setOnToggleListener(new SettingsChoiceListener(this, 3));
            CharTypesKt.launch(CoroutineScopes.lifecycleScope(getViewLifecycleOwner()), null, new ProviderPollLambda(this, null, 11), 3);
            settingsBinding.unitsRow.setOnToggleListener(new SettingsChoiceListener(this, 2));
            CharTypesKt.launch(CoroutineScopes.lifecycleScope(getViewLifecycleOwner()), null, new ProviderPollLambda(this, null, 13), 3);
            settingsBinding.openingScreenRow.setOnToggleListener(new SettingsChoiceListener(this, 1));
            CharTypesKt.launch(CoroutineScopes.lifecycleScope(getViewLifecycleOwner()), null, new ProviderPollLambda(this, null, 3), 3);
            // The two hide switches get CheckedListener values 1 and 2 and are followed by tasks 7
            // and 9; unmeteredOnlySwitch further down gets 0 and is followed by task 1.
            settingsBinding.hideEmptySwitch.setOnCheckedChangeListener(new CheckedListener(this, 1));
            settingsBinding.hideOutOfServiceSwitch.setOnCheckedChangeListener(new CheckedListener(this, 2));
            CharTypesKt.launch(CoroutineScopes.lifecycleScope(getViewLifecycleOwner()), null, new ProviderPollLambda(this, null, 7), 3);
            CharTypesKt.launch(CoroutineScopes.lifecycleScope(getViewLifecycleOwner()), null, new ProviderPollLambda(this, null, 9), 3);
            settingsBinding.ownBikeRow.setOnToggleListener(new SettingsChoiceListener(this, 4));
            CharTypesKt.launch(CoroutineScopes.lifecycleScope(getViewLifecycleOwner()), null, new ProviderPollLambda(this, null, 5), 3);
            settingsBinding.walkingPaceRow.setOnToggleListener(new SettingsChoiceListener(this, 0));
            CharTypesKt.launch(CoroutineScopes.lifecycleScope(getViewLifecycleOwner()), null, new ProviderPollLambda(this, null, 15), 3);
            // The reset button's listener (value 3) and the settings-reset result listener below
            // are separate registrations.
            settingsBinding.resetButton.setOnClickListener(new ClickListener(this, 3));
            settingsBinding.unmeteredOnlySwitch.setOnCheckedChangeListener(new CheckedListener(this, 0));
            CharTypesKt.launch(CoroutineScopes.lifecycleScope(getViewLifecycleOwner()), null, new ProviderPollLambda(this, null, 1), 3);
            // The cities button is not part of the binding. It is found by id on the view, so
            // settings_cities_button is not among the views onCreateView requires, and it opens
            // through the activity rather than this fragment's child manager.
            settingsBinding.datasetsButton.setOnClickListener(new ClickListener(this, 1));
            // The catalogue's cities, opened on the activity's container like the downloaded data.
            view.findViewById(R.id.settings_cities_button).setOnClickListener(v -> ((io.github.dorlaria.rouelibre.ui.MainActivity) requireActivity()).showFragment(new CityListFragment()));

            // Results under settings-language go to a LanguageResult. It is registered with the
            // view lifecycle owner, so the registration follows the view rather than the fragment.
            getParentFragmentManager().setFragmentResultListener("settings-language", getViewLifecycleOwner(), new LanguageResult(new BinaryDispatcher(9), 0));
            // "Reset all settings", once confirmed, runs the reset body.
            getParentFragmentManager().setFragmentResultListener("settings-reset", getViewLifecycleOwner(), (key, result) -> SettingsResetKt.resetAll(this));
            return;
        }
        // Only reached when binding is null, that is, when onViewCreated runs without a successful
        // onCreateView or after onDestroyView.
        Preconditions.fail("Required value was null.");
    }

    /**
     * Goes from the hosting activity to its application, cast to the app's application class, then
     * to the repository's user preferences. requireActivity throws IllegalStateException when the
     * fragment is not attached, and any other application class fails the cast.
     */
    public final UserPreferences getComponent() {
        Application application = requireActivity().getApplication();
        return ((RoueLibreApplication) application).getAppRepository().getUserPreferences();
    }

    /** The owner whose lifecycle the settings collectors follow: the view's. */
    public final LifecycleOwner lifecycleOwner() {
        return getViewLifecycleOwner();
    }

    /** The preferences the settings write, as the switch tasks name them. */
    public final UserPreferences getUserPreferences() {
        return getComponent();
    }

    /**
     * Opens fragment inside this fragment through the child fragment manager, unlike the cities
     * button, which goes through the activity.
     */
    public final void openFragment(final BaseFragment fragment) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = new FragmentTransaction(childFragmentManager);
        transaction.replace(fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Checks the required views in a fixed order and stops at the first one missing. Before each
     * lookup, i is set to that view's id so the error names the missing view. For example, if
     * buttonC is absent, i holds R.id.buttonC when the chain ends, and its resource name goes into
     * the message.
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container) {
        View inflate = inflater.inflate(R.layout.fragment_settings, container, false);
        // Starts at the first id looked up, so a missing char_limit switch is also named
        // correctly.
        int i = R.id.char_limit;
        MaterialSwitch hideEmptySwitch = (MaterialSwitch) RequestTags.find(inflate, R.id.char_limit);
        if (hideEmptySwitch != null) {
            i = R.id.cycle_google_reduction;
            MaterialSwitch hideOutOfServiceSwitch = (MaterialSwitch) RequestTags.find(inflate, R.id.cycle_google_reduction);
            if (hideOutOfServiceSwitch != null) {
                i = R.id.dynamic_wait;
                MaterialSwitch unmeteredOnlySwitch = (MaterialSwitch) RequestTags.find(inflate, R.id.dynamic_wait);
                if (unmeteredOnlySwitch != null) {
                    i = R.id.language_button;
                    MaterialButton languageButton = (MaterialButton) RequestTags.find(inflate, R.id.language_button);
                    if (languageButton != null) {
                        i = R.id.openAdmin;
                        MaterialButton datasetsButton = (MaterialButton) RequestTags.find(inflate, R.id.openAdmin);
                        if (datasetsButton != null) {
                            i = R.id.buttonC;
                            MaterialButton licencesButton = (MaterialButton) RequestTags.find(inflate, R.id.buttonC);
                            if (licencesButton != null) {
                                i = R.id.buttonD;
                                MaterialButton resetButton = (MaterialButton) RequestTags.find(inflate, R.id.buttonD);
                                if (resetButton != null) {
                                    i = R.id.rowA;
                                    ToggleRow themeRow = (ToggleRow) RequestTags.find(inflate, R.id.rowA);
                                    if (themeRow != null) {
                                        i = R.id.theme_light;
                                        // Some views, such as theme_light and theme_dark, are only checked for
                                        // presence and are not kept in the binding.
                                        if (((MaterialButton) RequestTags.find(inflate, R.id.theme_light)) != null) {
                                            i = R.id.theme_dark;
                                            if (((MaterialButton) RequestTags.find(inflate, R.id.theme_dark)) != null) {
                                                i = R.id.rowB;
                                                ToggleRow unitsRow = (ToggleRow) RequestTags.find(inflate, R.id.rowB);
                                                if (unitsRow != null) {
                                                    i = R.id.theme_system;
                                                    if (((MaterialButton) RequestTags.find(inflate, R.id.theme_system)) != null) {
                                                        i = R.id.units_metric;
                                                        if (((MaterialButton) RequestTags.find(inflate, R.id.units_metric)) != null) {
                                                            i = R.id.scroll;
                                                            if (((NestedScrollView) RequestTags.find(inflate, R.id.scroll)) != null) {
                                                                i = R.id.rowC;
                                                                ToggleRow openingScreenRow = (ToggleRow) RequestTags.find(inflate, R.id.rowC);
                                                                if (openingScreenRow != null) {
                                                                    i = R.id.units_us;
                                                                    if (((MaterialButton) RequestTags.find(inflate, R.id.units_us)) != null) {
                                                                        i = R.id.units_uk;
                                                                        if (((MaterialButton) RequestTags.find(inflate, R.id.units_uk)) != null) {
                                                                            i = R.id.units_system;
                                                                            if (((MaterialButton) RequestTags.find(inflate, R.id.units_system)) != null) {
                                                                                i = R.id.toolbar;
                                                                                MaterialToolbar materialToolbar = (MaterialToolbar) RequestTags.find(inflate, R.id.toolbar);
                                                                                if (materialToolbar != null) {
                                                                                    i = R.id.row3;
                                                                                    ToggleRow ownBikeRow = (ToggleRow) RequestTags.find(inflate, R.id.row3);
                                                                                    if (ownBikeRow != null) {
                                                                                        i = R.id.opening_station_list;
                                                                                        if (((MaterialButton) RequestTags.find(inflate, R.id.opening_station_list)) != null) {
                                                                                            i = R.id.opening_map;
                                                                                            if (((MaterialButton) RequestTags.find(inflate, R.id.opening_map)) != null) {
                                                                                                i = R.id.own_bike_electric;
                                                                                                if (((MaterialButton) RequestTags.find(inflate, R.id.own_bike_electric)) != null) {
                                                                                                    i = R.id.own_bike_mechanical;
                                                                                                    if (((MaterialButton) RequestTags.find(inflate, R.id.own_bike_mechanical)) != null) {
                                                                                                        i = R.id.row4;
                                                                                                        ToggleRow walkingPaceRow = (ToggleRow) RequestTags.find(inflate, R.id.row4);
                                                                                                        if (walkingPaceRow != null) {
                                                                                                            i = R.id.pace_slow;
                                                                                                            if (((MaterialButton) RequestTags.find(inflate, R.id.pace_slow)) != null) {
                                                                                                                i = R.id.pace_brisk;
                                                                                                                if (((MaterialButton) RequestTags.find(inflate, R.id.pace_brisk)) != null) {
                                                                                                                    i = R.id.pace_normal;
                                                                                                                    if (((MaterialButton) RequestTags.find(inflate, R.id.pace_normal)) != null) {

                                                                                                                        // Reached once all views were found. The root is
                                                                                                                        // cast to ConstraintLayout, so the layout's root
                                                                                                                        // must be one. The binding keeps the views that
                                                                                                                        // onViewCreated wires, and the root becomes the
                                                                                                                        // fragment's view.
                                                                                                                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                                                                                        binding = new SettingsBinding(constraintLayout, hideEmptySwitch, hideOutOfServiceSwitch, unmeteredOnlySwitch, languageButton, datasetsButton, licencesButton, resetButton, themeRow, unitsRow, openingScreenRow, materialToolbar, ownBikeRow, walkingPaceRow);
                                                                                                                        return constraintLayout;
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first missing view. After the error is logged, null is returned and
        // binding stays null.
        Logs.error("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // Clearing the binding before the superclass teardown means the fragment keeps no
        // reference to the destroyed views through it.
        this.binding = null;
        super.onDestroyView();
    }
}
