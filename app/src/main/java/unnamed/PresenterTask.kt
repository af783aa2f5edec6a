package unnamed

/**
 * Tasks of the place search's presenter. Kind 5 records that the user declined the location
 * permission, so the app stops asking on its own.
 */
class PresenterTask(
    private val presenter: SearchLauncher,
    private val completion: Any?,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        LocationSettings.setEnabled(false)
        presenter.getAppComponent().userPreferences.setLocationRequestDeclined(true)
    }
}
