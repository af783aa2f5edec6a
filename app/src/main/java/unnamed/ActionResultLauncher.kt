package unnamed

import androidx.activity.result.ActivityResultLauncher

/** Launches the location permission request of the city list. */
class ActionResultLauncher(private val launcher: ActivityResultLauncher<Array<String>>) {
    fun launch(permissions: Array<String>) {
        launcher.launch(permissions)
    }
}
