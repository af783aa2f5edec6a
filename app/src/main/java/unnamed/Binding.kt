package unnamed

import kotlinx.coroutines.flow.Flow

/** One setting as the journey screens watch it: a flow of its current value. */
class Binding(private val source: Flow<Any?>) : Flow<Any?> by source
