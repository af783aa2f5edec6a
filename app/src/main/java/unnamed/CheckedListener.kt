package unnamed

import android.widget.CompoundButton
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Stores a settings switch: kind 0 downloads on unmetered networks only, 1 hides stations without
 * bikes, 2 hides closed stations. Changes made while the screen applies stored values are ignored.
 */
class CheckedListener(
    private val settings: SettingsFragment,
    private val kind: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (settings.initialized) return
        val key = when (kind) {
            0 -> UserPreferences.downloadOnUnmeteredOnly
            1 -> UserPreferences.hideEmptyStations
            else -> UserPreferences.hideOutOfServiceStations
        }
        val preferences = settings.getComponent()
        settings.viewLifecycleOwner.lifecycleScope.launch {
            preferences.dataStore.edit { it[key] = isChecked }
        }
    }
}
