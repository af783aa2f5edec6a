package io.github.dorlaria.rouelibre.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import io.github.dorlaria.rouelibre.R
import io.github.dorlaria.rouelibre.RoueLibreApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityMainBinding
import unnamed.Address
import unnamed.AppRepository
import unnamed.CacheFactory
import unnamed.DataKind
import unnamed.DatasetListFragment
import unnamed.GeoPoint
import unnamed.GeoUri
import unnamed.RouteFragment
import unnamed.SearchFragment
import unnamed.MapStyle
import unnamed.SwitchingTask
import kotlinx.coroutines.flow.first
import unnamed.JourneyEndpoint
import unnamed.JourneyFragment
import unnamed.LocaleFormatter
import unnamed.LocationSource
import unnamed.OnboardingFragment
import unnamed.PlaceMapFragment
import unnamed.PointQuery
import unnamed.PreferenceProviders
import unnamed.Preferences
import unnamed.SavedBarColors
import unnamed.SearchQuery
import unnamed.SnackbarPriority
import unnamed.SuccessResult
import unnamed.TextQuery
import unnamed.UserPreferences
import unnamed.WhatsNewFragment
import unnamed.SplashExitListener
import unnamed.animationsDisabled
import unnamed.center
import unnamed.displayLabel
import unnamed.displayLocality
import unnamed.newsSince
import unnamed.parseSearchQuery
import unnamed.showConfirmDialog
import unnamed.showExtraOptionsFragment

/**
 * Default cap used when searchAddresses gets no limit.
 */
private const val MAX_ADDRESS_RESULTS = 8

class MainActivity : AppCompatActivity() {

	private var binding: ActivityMainBinding? = null
	private var snackbar: Snackbar? = null
	private var snackbarPriority: SnackbarPriority? = null

	private var isStarted = false
	private var isResumed = false
	var isDataReady = false
	private var lightStatusBars: Boolean? = null
	private var savedBarColors: SavedBarColors? = null
	private var loadStarted = false
	private val uiState = MutableStateFlow(0)
	val uiStateFlow = uiState.asStateFlow()
	private val preferences = PreferenceProviders.provider.get() as Preferences

	override fun onCreate(savedInstanceState: Bundle?) {
		// The main theme must be set before super.onCreate so it applies to inflated views.
		setTheme(R.style.Theme_Main)
		// So must the stored theme choice (light, dark or the system's).
		(application as RoueLibreApplication).applyStoredTheme()
		super.onCreate(savedInstanceState)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			splashScreen.setOnExitAnimationListener(SplashExitListener(this))
		}

		// Content draws behind the system bars.
		WindowCompat.setDecorFitsSystemWindows(window, false)
		val binding = ActivityMainBinding.inflate(layoutInflater)
		this.binding = binding
		setContentView(binding.root)
		lifecycleScope.launch {
			// The intent and the city suggestion are handled only when neither onboarding nor news
			// was shown.
			val shown = showOnboardingOrNews()
			isDataReady = true
			updateSystemBars()
			if (!shown) {
				showOpeningScreen()
				requestCityLoad()
			}
		}

		// With this activity as lifecycle owner, results are delivered only while it is at least
		// started.
		supportFragmentManager.setFragmentResultListener("activity-city-here", this, ::showFragmentFromResult)
		// Cancel of that proposal stores the declined city, so that it is not proposed again.
		supportFragmentManager.setFragmentResultListener("activity-city-here-declined", this) { _, result ->
			lifecycleScope.launch { appComponent().userPreferences.setPendingCityId(result.getString("city-id")) }
		}
		supportFragmentManager.setFragmentResultListener("activity-address-in-text", this, ::showAddressResult)
		// The city finder's pick ("city-search", the city's id) makes it the active city.
		supportFragmentManager.setFragmentResultListener("city-search", this, ::showFragmentFromResult)
		// The screens' selected city follows the active one, wherever it is picked (finder, city list, reset).
		lifecycleScope.launch { appComponent().userPreferences.activeCityIdFlow.collect { sharedStore.flow.value = it as String? } }

		if (savedInstanceState == null) {
			this.binding?.let { current ->
				val splash = current.splash.root
				splash.visibility = View.VISIBLE
				splash.doOnPreDraw {
					isStarted = true
					updateSystemBars()
				}

				// The splash overlay is drawn with dark system bars; the previous look is restored when it hides.
				val controller = WindowInsetsControllerCompat(window, current.root)
				lightStatusBars = controller.isAppearanceLightStatusBars
				controller.isAppearanceLightStatusBars = false
				controller.isAppearanceLightNavigationBars = false

				// From Android 15, window bar colours are deprecated for edge-to-edge windows, so
				// they are saved and overridden only on older versions.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
					savedBarColors = SavedBarColors(window.statusBarColor, window.navigationBarColor)
					val bgColor = getColor(R.color.bg_color)
					window.statusBarColor = bgColor
					window.navigationBarColor = bgColor
				}
			}
			binding.root.doOnPreDraw {
				isResumed = true
				updateSystemBars()
			}
		}
	}

	override fun onDestroy() {
		// Clearing binding makes late callbacks such as showSnackbar and updateSystemBars return
		// early.
		binding = null
		super.onDestroy()
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		setIntent(intent)
		// A new search pops the whole back stack before the destination opens.
		if (parseSearchQuery(intent) != null) {
			supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
		}
		handleIntent(intent)
	}

	// Hides the splash overlay once every startup condition is met and restores the system bars.
	fun updateSystemBars() {
		// The overlay hides only after all three flags are set: the splash's first pre-draw, the
		// root's first pre-draw, and the end of the onboarding check. Each of these paths calls
		// this method, so whichever finishes last triggers the hide.
		if (!isStarted || !isResumed || !isDataReady) {
			return
		}
		val binding = binding ?: return
		val header = binding.splash.root
		// Once the overlay is GONE, later calls stop here.
		if (header.visibility != View.VISIBLE) {
			return
		}

		this.binding?.let { current ->
			val light = lightStatusBars
			// lightStatusBars is set only on a fresh start, so after recreation the bar appearance
			// is left as it is.
			if (light != null) {
				val controller = WindowInsetsControllerCompat(window, current.root)
				controller.isAppearanceLightStatusBars = light
				controller.isAppearanceLightNavigationBars = light

				val sb = savedBarColors
				// savedBarColors is only set below Android 15, so window bar colours are restored
				// only where they were replaced.
				if (sb != null) {
					window.statusBarColor = sb.status
					window.navigationBarColor = sb.nav
				}
			}
		}

		if (animationsDisabled(this)) {
			header.visibility = View.GONE
			return
		}
		header.animate()
				.alpha(0f)
				.setDuration(180L)
				.withEndAction { header.visibility = View.GONE }
	}

	fun requestCityLoad() {
		// Runs at most once per activity instance.
		if (loadStarted) return
		loadStarted = true
		lifecycleScope.launch { suggestCityHere() }
	}

	fun handleIntent(intent: Intent) {
		val query = parseSearchQuery(intent) ?: return
		lifecycleScope.launch {
			resolveDestination(query)?.let { openDestination(it) }
		}
	}

	fun showFragment(fragment: Fragment) {
		val ft = supportFragmentManager.beginTransaction()
		ft.replace(R.id.main_container, fragment)
		ft.addToBackStack(null)
		ft.commit()
	}

	// Shows the onboarding on first launch, or the news since the last seen version; returns whether something was shown.
	suspend fun showOnboardingOrNews(): Boolean {
		val lastVersion = appComponent().settings().lastSeenVersion()
		// Zero means no version was ever seen. Onboarding is not put on the back stack, so Back
		// cannot return to an empty container.
		if (lastVersion == 0) {
			val ft = supportFragmentManager.beginTransaction()
			ft.replace(R.id.main_container, OnboardingFragment())
			ft.commit()
			return true
		}
		// Only versions below 10 are compared; from 10 on nothing is shown or marked.
		if (lastVersion < 10 && newsSince(this, lastVersion).isNotEmpty()) {
			// A recreated activity (rotation) has the news back in its container: not pushed again.
			if (supportFragmentManager.findFragmentById(R.id.main_container) != null) return true
			val fragment = WhatsNewFragment()
			val bundle = Bundle()
			bundle.putInt("since-version", lastVersion)
			fragment.arguments = bundle
			showFragment(fragment)
			return true
		}
		if (lastVersion < 10) {
			// Reached only when there is no news to show.
			appComponent().settings().markCurrentVersionSeen()
		}
		return false
	}

	suspend fun resolveDestination(query: GeoUri): JourneyEndpoint? {
		return when (query) {
			is PointQuery -> {
				// A blank label counts as missing. Reverse geocoding is then tried, and the
				// placeholder name is used if it finds nothing.
				val label = query.label?.takeUnless { it.isBlank() } ?: run {
					val service = appComponent().addressIndex
					val address = withContext(service.dispatcher) { service.reverseGeocode(query.point) }
					address?.name ?: getString(R.string.place_without_name)
				}
				JourneyEndpoint(query.point, label)
			}
			is TextQuery -> showAddressSuggestions(query.text)
			else -> null
		}
	}

	suspend fun openDestination(place: JourneyEndpoint?) {
		val bounds = appComponent().currentCity()?.bounds
		// The retry text has no action, so showSnackbar adds no button to this message.
		if (bounds != null && !bounds.contains(place!!.point)) {
			val fragment = PlaceMapFragment()
			val bundle = Bundle()
			place.writeTo(bundle, "place-to-show")
			fragment.arguments = bundle
			showFragment(fragment)
			showSnackbar(getString(R.string.intent_and_city_mismatch), SnackbarPriority.Answer, R.string.action_retry, null)
			return
		}
		val location = appComponent().locationSource.lastLocation(LocationSource.Current)?.point
		// With no current fix there is no origin for a journey; the destination is handed to
		// RouteFragment, which waits for a position.
		if (location == null) {
			val fragment = RouteFragment()
			if (place != null) {
				val bundle = Bundle()
				place.writeTo(bundle, "received-destination")
				fragment.arguments = bundle
			}
			showFragment(fragment)
			return
		}
		val n = getString(R.string.my_position)
		val destination = place!!
		val fragment = JourneyFragment()
		val bundle = Bundle()
		bundle.putString("origin-label", n)
		bundle.putDouble("origin-latitude", location.latitude)
		bundle.putDouble("origin-longitude", location.longitude)
		destination.writeTo(bundle, "destination")
		bundle.putBoolean("own-bike", false)
		bundle.putString("wanted-bike-kind", null)
		fragment.arguments = bundle
		showFragment(fragment)
	}

	// Offers to switch to the city the user currently is in, when it differs from the selected one.
	suspend fun suggestCityHere() {
		// A pending search query takes precedence over suggesting a city.
		if (parseSearchQuery(intent) != null) {
			return
		}
		val currentCityId = appComponent().settings().currentCityId() ?: return
		val location = appComponent().locationSource.lastLocation(LocationSource.Current) ?: return
		val point = location.point
		val catalog = appComponent().cities()
		val index = withContext(catalog.dispatcher) { catalog.loadIndex() }
		var city = index.findAt(point)
		val version = city?.dataVersion
		// A found city is only suggested when its data version is positive and it differs from the
		// selected city; otherwise null is passed on.
		if (city == null || version == null || version <= 0L || city.id == currentCityId) {
			city = null
		}
		if (!appComponent().shouldSuggestCity(city?.id)) {
			return
		}
		// If shouldSuggestCity returns true for a null id, this throws IllegalStateException.
		val cityHere = checkNotNull(city)
		val cityId = cityHere.id
		val installed = appComponent().cities().installedVersion(cityId) > 0L
		val message = getString(if (installed) R.string.city_here_switch_message else R.string.city_here_download_message, CacheFactory.displayName(this, cityHere.name, cityHere.region))
		val action = if (installed) R.string.city_here_switch else R.string.city_here_download
		val extra = Bundle()
		extra.putString("city-id", cityId)
		extra.putBoolean("city-installed", installed)
		supportFragmentManager.showConfirmDialog("activity-city-here", R.string.city_here_title, message, action, extras = extra)
	}

	fun showSnackbar(message: CharSequence, priority: SnackbarPriority, actionTextResId: Int?, action: (() -> Unit)?) {
		val binding = binding ?: return
		val currentPriority = snackbarPriority
		// Equal or higher priority replaces the current snackbar; lower priority is dropped.
		if (currentPriority != null && priority < currentPriority) {
			return // don't override more important message
		}
		val snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG)
		if (actionTextResId != null && action != null) {
			snackbar.setAction(actionTextResId) { action() }
		}
		snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
			override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
				// The identity check keeps a replaced snackbar's late dismissal from clearing the
				// state of the one that replaced it.
				if (this@MainActivity.snackbar === transientBottomBar) {
					this@MainActivity.snackbar = null
					snackbarPriority = null
					uiState.value = 0
				}
			}
		})

		snackbar.view.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
			if (this.snackbar === snackbar) {
				// Publishes the visible snackbar's height; the value returns to 0 when it is
				// dismissed.
				uiState.value = view.height
			}
		}
		this.snackbar = snackbar
		snackbarPriority = priority
		snackbar.show()
	}

	suspend fun showAddressSuggestions(placeString: String): JourneyEndpoint? {
		// Without address data there is nothing to search; retry re-runs the current intent.
		if (appComponent().addressIndex.store.find(DataKind.Addresses) == null) {
			showSnackbar(getString(R.string.addresses_not_installed), SnackbarPriority.Answer, R.string.action_retry) { handleIntent(intent) }
			return null
		}
		val location = getCurrentLocation() ?: return null
		// A strict whole-word search uses the default limit of 8 and opens its first hit directly.
		// A looser search capped at 5 then offers a choice.
		val results = searchAddresses(placeString, location, LocaleFormatter.WholeWords, null)
		val first = results.firstOrNull()
		if (first != null) {
			return JourneyEndpoint(first.point, first.displayLabel(this))
		}
		val multiple = searchAddresses(placeString, location, LocaleFormatter.WholeWordsInSentence, 5)
		if (multiple.isNotEmpty()) {
			val descriptions = ArrayList<String>(multiple.size)
			for (record in multiple) {
				var label = record.displayLabel(this)
				val city = record.displayLocality(this)
				if (city.isNotBlank()) {
					label = getString(R.string.extra_option_descri, label, city)
				}
				descriptions.add(label)
			}
			// These parallel arrays share indices; showAddressResult reads them all at
			// selected-index.
			val titles = Array(multiple.size) { multiple[it].displayLabel(this) }
			val latitudes = DoubleArray(multiple.size) { multiple[it].point.latitude }
			val longitudes = DoubleArray(multiple.size) { multiple[it].point.longitude }
			val extras = Bundle()
			extras.putStringArray("address-labels", titles)
			extras.putDoubleArray("address-latitudes", latitudes)
			extras.putDoubleArray("address-longitudes", longitudes)
			supportFragmentManager.showExtraOptionsFragment("activity-address-in-text", R.string.extra_options_box_title, descriptions, extras = extras)
			return null
		}
		showSnackbar(getString(R.string.place_not_found, placeString), SnackbarPriority.Answer, R.string.action_retry) {
			lifecycleScope.launch {
				showAddressSuggestions(placeString)?.let { openDestination(it) }
			}
		}
		return null
	}

	suspend fun searchAddresses(query: String, location: GeoPoint, someLanguage: LocaleFormatter, maxResults: Int?): List<Address> {
		val service = appComponent().addressIndex
		val result = withContext(service.dispatcher) {
			service.search(query, location, maxResults ?: MAX_ADDRESS_RESULTS, someLanguage)
		}
		@Suppress("UNCHECKED_CAST")
		val found = (result as? SuccessResult)?.value as List<Address>?
		return found ?: emptyList()
	}

	suspend fun getCurrentLocation(): GeoPoint? {
		val cached = appComponent().locationSource.lastLocation(LocationSource.Current)
		if (cached != null) {
			return cached.point
		}
		// Falls back to the centre of the current city, or null when no city is selected.
		val currentCity = appComponent().currentCity()
		return currentCity?.center?.point
	}

	/** State shared with the screens: the id of the selected city, null when none is. */
	val sharedStore = SharedStore()

	/** The selected city's id, as the screens observe it. */
	val selectedCity: MutableStateFlow<String?> get() = sharedStore.flow

	/** Whether the startup checks are done; the same flag the splash overlay waits for. */
	var isStartupChecked: Boolean
		get() = isDataReady
		set(value) {
			isDataReady = value
		}

	/** Whether the selected city has its data installed. */
	suspend fun checkCityInstalled(): Boolean {
		val cityId = appComponent().settings().currentCityId() ?: return false
		sharedStore.flow.value = cityId
		return appComponent().cities().installedVersion(cityId) > 0L
	}

	/** Opens the start screen used when no city is installed: the city finder. */
	suspend fun resolveDestination() {
		showFragment(SearchFragment())
	}

	/** Goes back as the system Back would. */
	fun goBack() {
		onBackPressedDispatcher.onBackPressed()
	}

	/**
	 * Ends the onboarding: marks the current version as seen, opens the station list, then handles
	 * the intent and the city suggestion that the onboarding held back.
	 */
	fun finishOnboarding() {
		lifecycleScope.launch {
			appComponent().settings().markCurrentVersionSeen()
			supportFragmentManager.findFragmentById(R.id.main_container)?.let {
				supportFragmentManager.beginTransaction().remove(it).commitNow()
			}
			showOpeningScreen()
			requestCityLoad()
		}
	}

	/**
	 * Shows the opening screen the settings choose (station map or station list) through
	 * [SwitchingTask], which then checks the selected city and handles the launch intent.
	 */
	suspend fun showOpeningScreen() {
		// A recreated activity (rotation, return after process death) has its screens back in the
		// container: the start flow then leaves them (and the launch intent, already handled) alone.
		if (supportFragmentManager.findFragmentById(R.id.main_container) != null) return
		val style = appComponent().userPreferences.openingScreenFlow.first() as MapStyle
		SwitchingTask(this, style).call()
	}

	/** Holds the state the activity shares with its screens. */
	class SharedStore {
		val flow = MutableStateFlow<String?>(null)
	}

	companion object {
		/** No transaction flags: the default for the fragments this activity opens. */
		const val DEFAULT_FLAG = 0
	}

	fun appComponent(): AppRepository {
		return (application as RoueLibreApplication).appRepository
	}

	private fun showFragmentFromResult(requestKey: String, result: Bundle) {
		val cityId = result.getString("city-id") ?: return
		val installed = result.getBoolean("city-installed")
		lifecycleScope.launch {
			appComponent().selectCity(cityId, installed)
			// A city picked or accepted without its data opens the datasets screen on it, one tap from the download.
			if (!installed) showDatasets()
		}
	}

	/** The datasets screen of the active city, its update check run on opening (so Download is ready). */
	fun showDatasets() = showFragment(DatasetListFragment().apply { arguments = Bundle().apply { putBoolean("check-on-open", true) } })

	private fun showAddressResult(requestKey: String, result: Bundle) {
		// -1 is the default for no selection; an out-of-range index or any missing array is
		// ignored.
		val index = result.getInt("selected-index", -1)
		val labels = result.getStringArray("address-labels") ?: return
		val latitudes = result.getDoubleArray("address-latitudes") ?: return
		val longitudes = result.getDoubleArray("address-longitudes") ?: return
		if (index !in labels.indices) {
			return
		}
		val place = JourneyEndpoint(GeoPoint(latitudes[index], longitudes[index]), labels[index])
		lifecycleScope.launch { openDestination(place) }
	}
}
