package unnamed

/** State of the saving of the city's favourite stations, as the station list reports it. */
sealed interface Save

/** Nothing is being saved. */
data object SaveIdle : Save

/** Favourites are being saved. */
data object SaveRunning : Save
