/*
 * Builds its screen in code from three arguments, a label, a latitude and a longitude, as a padded
 * column of the name, the rounded position and a button. The button hands a geo URI to the system
 * chooser, so the user picks the app that shows the place.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import io.github.dorlaria.rouelibre.R
import java.util.Locale

/**
 * Shows a place outside the current city (argument prefix "place-to-show"): its name and position,
 * and a button that opens it in another map app.
 */
class PlaceMapFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val context = inflater.context
        val args = requireArguments()
        val label = args.getString("place-to-show-label").orEmpty()
        // getDouble gives 0.0 when the key is missing.
        val latitude = args.getDouble("place-to-show-latitude")
        val longitude = args.getDouble("place-to-show-longitude")
        // 24 dp in pixels; density 2.75 gives 66.
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.setPadding(padding, padding, padding, padding)
        val name = TextView(context)
        name.text = label.ifBlank { context.getString(R.string.place_without_name) }
        name.textSize = 22f
        column.addView(name)
        val position = TextView(context)
        // Locale.ROOT keeps a dot as decimal mark in any language; 48.8566 shows as 48.85660.
        position.text = String.format(Locale.ROOT, "%.5f, %.5f", latitude, longitude)
        column.addView(position)
        val open = MaterialButton(context)
        open.setText(R.string.place_open_elsewhere)
        open.setOnClickListener {
            // The position is both map center and query, with the encoded label in parentheses as
            // the pin's name.
            val uri = Uri.parse(String.format(Locale.ROOT, "geo:%.6f,%.6f?q=%.6f,%.6f(%s)", latitude, longitude, latitude, longitude, Uri.encode(label)))
            startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, uri), null))
        }
        column.addView(open)
        return column
    }
}
