package io.github.dorlaria.rouelibre

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import unnamed.AppRepository
import unnamed.ContrastMode
import unnamed.applyTheme

/**
 * The application: it creates the app's object graph once, on first use, and hands it out as
 * [appRepository].
 */
class RoueLibreApplication : Application() {

    /** The single object graph; built lazily so that it exists even before onCreate returns. */
    val appRepository: AppRepository by lazy { AppRepository(this) }

    private var themeApplied = false

    /**
     * Applies the stored theme choice (light, dark or the system's) once per process, at the first
     * start of MainActivity, before its views are made; later choices apply as they are made.
     */
    fun applyStoredTheme() {
        if (themeApplied) return
        themeApplied = true
        applyTheme(runBlocking { appRepository.userPreferences.themeFlow.first() } as ContrastMode)
    }

    override fun onCreate() {
        super.onCreate()
        // Touches the graph so that it is created on the main thread at start-up.
        appRepository
    }
}
