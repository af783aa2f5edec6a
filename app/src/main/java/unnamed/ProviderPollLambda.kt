/*
 * Gives the settings fragment one suspend-lambda class for all eight settings flows it watches,
 * with the job picked by index when invoked. The index is fixed at construction. Creating the odd
 * instance of a pair is therefore enough to get the lifecycle-bound form, since it builds the even
 * instance that repeatOnLifecycle reruns.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Each even index collects one component flow with a collector numbered index / 2. Each odd index
 * re-runs the even index just below it inside repeatOnLifecycle. For example, 5 wraps 4, which
 * collects ownBikeKindFlow with collector 2.
 */
class ProviderPollLambda(
    private val settings: SettingsFragment,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Accepts and drops a continuation argument, then delegates with the same settings and index.
     */
    constructor(settings: SettingsFragment, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, index: Int) : this(settings, index)

    /**
     * scope is unused. Every index from 15 up, and any negative one, lands in else and so wraps
     * 14, the walkingPaceFlow collection with collector 7.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        when (index) {
            // Each even branch suspends in collect until the flow ends or the coroutine is
            // cancelled.
            0 -> settings.getComponent().downloadOnUnmeteredOnlyFlow.collect(ComponentCollector(settings, 0))
            1 -> settings.lifecycleOwner().repeatOnLifecycle(ProviderPollLambda(settings, 0))
            2 -> settings.getComponent().openingScreenFlow.collect(ComponentCollector(settings, 1))
            3 -> settings.lifecycleOwner().repeatOnLifecycle(ProviderPollLambda(settings, 2))
            4 -> settings.getComponent().ownBikeKindFlow.collect(ComponentCollector(settings, 2))
            5 -> settings.lifecycleOwner().repeatOnLifecycle(ProviderPollLambda(settings, 4))
            6 -> settings.getComponent().hideEmptyStationsFlow.collect(ComponentCollector(settings, 3))
            7 -> settings.lifecycleOwner().repeatOnLifecycle(ProviderPollLambda(settings, 6))
            8 -> settings.getComponent().hideOutOfServiceStationsFlow.collect(ComponentCollector(settings, 4))
            9 -> settings.lifecycleOwner().repeatOnLifecycle(ProviderPollLambda(settings, 8))
            10 -> settings.getComponent().themeFlow.collect(ComponentCollector(settings, 5))
            11 -> settings.lifecycleOwner().repeatOnLifecycle(ProviderPollLambda(settings, 10))
            12 -> settings.getComponent().unitsFlow.collect(ComponentCollector(settings, 6))
            13 -> settings.lifecycleOwner().repeatOnLifecycle(ProviderPollLambda(settings, 12))
            14 -> settings.getComponent().walkingPaceFlow.collect(ComponentCollector(settings, 7))
            else -> settings.lifecycleOwner().repeatOnLifecycle(ProviderPollLambda(settings, 14))
        }
    }
}
