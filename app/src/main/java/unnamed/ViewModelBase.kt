package unnamed

import androidx.lifecycle.ViewModel

/** Base of the app's own view models. */
abstract class ViewModelBase : ViewModel()
