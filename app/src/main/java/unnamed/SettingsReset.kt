package unnamed

import androidx.lifecycle.lifecycleScope

/** The settings screen, under the name the reset body (SuspendLambdaContinuation kind 12) gives its host. */
typealias HostFragment = SettingsFragment

/**
 * The screen the reset leads to: the cleared store holds no last seen version, so the app starts
 * over as on its first launch, with the onboarding.
 */
typealias NextFragment = OnboardingFragment

/**
 * "Reset all settings", once confirmed (result "settings-reset"): kind 12 clears the store, empties
 * the back stack and shows the onboarding.
 */
fun SettingsFragment.resetAll() {
    CharTypesKt.launch(viewLifecycleOwner.lifecycleScope, null, SuspendLambdaContinuation(this, NextFragment(), null, null, 12), 3)
}
