package unnamed

import kotlinx.coroutines.flow.Flow

/** One setting a screen watches, as a flow of its current value. */
class PreferenceState(private val source: Flow<Any?>) : Flow<Any?> by source
