package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** The dataset list's view model as its buttons see it. */
abstract class DatasetListViewModel : ViewModelBase() {
    /** The shown state; [StateHolder.flow] holds a [DatasetListState]. */
    @JvmField
    val uiState = StateHolder(MutableStateFlow<Any?>(null))

    abstract fun download()

    abstract fun retry()

    /** A state flow, as the screens read it ([current] is its value). */
    class StateHolder(@JvmField val flow: MutableStateFlow<Any?>) {
        @JvmField
        val state = this

        fun current(): Any? = flow.value
    }
}
