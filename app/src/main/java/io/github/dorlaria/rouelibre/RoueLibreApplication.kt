package io.github.dorlaria.rouelibre

import android.app.Application
import unnamed.AppRepository

/**
 * The application: it creates the app's object graph once, on first use, and hands the same
 * instance out under every accessor name the screens use.
 */
class RoueLibreApplication : Application() {

    /** The single object graph; built lazily so that it exists even before onCreate returns. */
    val appRepository: AppRepository by lazy { AppRepository(this) }

    val appComponent: AppRepository get() = appRepository
    val appContainer: AppRepository get() = appRepository
    val repository: AppRepository get() = appRepository
    val graph: AppRepository get() = appRepository
    val appGraph: AppRepository get() = appRepository

    fun appComponent(): AppRepository = appRepository

    fun repository(): AppRepository = appRepository

    override fun onCreate() {
        super.onCreate()
        // Touches the graph so that it is created on the main thread at start-up.
        appRepository
    }
}
