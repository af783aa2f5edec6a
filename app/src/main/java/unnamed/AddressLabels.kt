package unnamed

import android.content.Context

/** The address as a place name: the number and street ("12 bis Rue de la Paix"). */
fun Address.displayLabel(context: Context): String = name

/** The address's locality for telling places apart: "postcode city", either part alone, or empty. */
fun Address.displayLocality(context: Context): String =
    listOfNotNull(postcode?.takeIf { it.isNotBlank() }, city?.takeIf { it.isNotBlank() }).joinToString(" ")
