/*
 * Turns a checked choice id from one of five settings groups into an enum value and launches a
 * coroutine task on the settings fragment's view lifecycle scope to apply it. Each call launches
 * at most one task. Four groups hand their value to FragmentTask with their own last argument, and
 * map style uses UiTaskCoroutine instead.
 */
package unnamed;

import io.github.dorlaria.rouelibre.R;

/**
 * One handler serves five settings choice groups. kind picks the group: 0 colour mode, 1 map
 * style, 2 display option, 3 contrast, and any other value motion style.
 */
public final class SettingsChoiceListener implements ChoiceChangeListener {
    /**
     * Set once in the constructor. Values 0 to 3 select a group, and any other value selects the
     * motion group.
     */
    public final int kind;
    /**
     * Supplies the initialized guard and the view lifecycle owner, and is passed into every
     * launched task.
     */
    public final SettingsFragment settings;

    public SettingsChoiceListener(SettingsFragment settings, int kind) {
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public final void onChoiceChanged(final int checkedId, final boolean checked) {
        // Every branch returns after its own launch, so one event never reaches a second group.
        switch (this.kind) {
            case 0: {
                // Only a newly checked choice does anything. Unchecked events, and any event while
                // settings.initialized is true, return without launching a task.
                if (!checked || this.settings.initialized) {
                    return;
                }
                ColorMode colorMode;
                // Ids are tested in order. An id that matches none falls through to the last
                // option, so colorMode is always assigned.
                if (checkedId == R.id.pace_slow) {
                    colorMode = ColorMode.Slow;
                }
                else if (checkedId == R.id.pace_brisk) {
                    colorMode = ColorMode.Brisk;
                }
                else {
                    colorMode = ColorMode.Normal;
                }
                // The task is launched in the scope of the view lifecycle owner, not the
                // fragment's own lifecycle.
                AppHelpers.launch(CoroutineScopes.lifecycleScope(this.settings.getViewLifecycleOwner()), null, new FragmentTask(this.settings, colorMode, null, 3), 3);
                return;
            }
            case 1: {
                // Each group repeats the same guard, so every group ignores unchecks and any event
                // while initialized is true.
                if (!checked || this.settings.initialized) {
                    return;
                }
                MapStyle mapStyle;
                // Only opening_station_list gives StationList. Any other id, including an unknown
                // one, gives Map.
                if (checkedId == R.id.opening_station_list) {
                    mapStyle = MapStyle.StationList;
                }
                else {
                    mapStyle = MapStyle.Map;
                }
                // This group alone uses UiTaskCoroutine, with 29 as its last argument where the
                // other groups pass a FragmentTask number.
                AppHelpers.launch(CoroutineScopes.lifecycleScope(this.settings.getViewLifecycleOwner()), null, new UiTaskCoroutine(this.settings, mapStyle, null, 29), 3);
                return;
            }
            case 2: {
                if (!checked || this.settings.initialized) {
                    return;
                }
                DisplayOption displayOption;
                // For example, units_uk gives UnitedKingdom, and an id outside the three units ids
                // gives FollowSystem.
                if (checkedId == R.id.units_metric) {
                    displayOption = DisplayOption.Metric;
                }
                else if (checkedId == R.id.units_us) {
                    displayOption = DisplayOption.UnitedStates;
                }
                else if (checkedId == R.id.units_uk) {
                    displayOption = DisplayOption.UnitedKingdom;
                }
                else {
                    displayOption = DisplayOption.FollowSystem;
                }
                // Display option is passed to FragmentTask with 2, contrast with 1, colour mode
                // with 3 and motion style with 0.
                AppHelpers.launch(CoroutineScopes.lifecycleScope(this.settings.getViewLifecycleOwner()), null, new FragmentTask(this.settings, displayOption, null, 2), 3);
                return;
            }
            case 3: {
                if (!checked || this.settings.initialized) {
                    return;
                }
                ContrastMode contrastMode;
                // An unrecognised id gives ContrastMode.System.
                if (checkedId == R.id.theme_light) {
                    contrastMode = ContrastMode.Light;
                }
                else if (checkedId == R.id.theme_dark) {
                    contrastMode = ContrastMode.Dark;
                }
                else {
                    contrastMode = ContrastMode.System;
                }
                AppHelpers.launch(CoroutineScopes.lifecycleScope(this.settings.getViewLifecycleOwner()), null, new FragmentTask(this.settings, contrastMode, null, 1), 3);
                return;
            }
            default: {
                if (!checked || this.settings.initialized) {
                    return;
                }
                MotionStyle motionStyle;
                // Only own_bike_electric gives Electric, so every other id gives Mechanical.
                if (checkedId == R.id.own_bike_electric) {
                    motionStyle = MotionStyle.Electric;
                }
                else {
                    motionStyle = MotionStyle.Mechanical;
                }
                AppHelpers.launch(CoroutineScopes.lifecycleScope(this.settings.getViewLifecycleOwner()), null, new FragmentTask(this.settings, motionStyle, null, 0), 3);
                return;
            }
        }
    }
}
