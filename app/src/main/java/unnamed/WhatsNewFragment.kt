package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.google.android.material.button.MaterialButton
import io.github.dorlaria.rouelibre.R
import io.github.dorlaria.rouelibre.ui.MainActivity

/**
 * Lists what changed since the version in the "since-version" argument; closing it marks the
 * current version as seen.
 */
class WhatsNewFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val context = inflater.context
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.setPadding(padding, padding, padding, padding)
        val title = TextView(context)
        title.setText(R.string.whats_new_title)
        title.textSize = 22f
        column.addView(title)
        val since = requireArguments().getInt("since-version")
        for (item in newsSince(context, since)) {
            val line = TextView(context)
            line.text = context.getString(R.string.whats_new_item, item)
            line.setPadding(0, padding / 2, 0, 0)
            column.addView(line)
        }
        val close = MaterialButton(context)
        close.setText(R.string.whats_new_close)
        close.setOnClickListener { leave() }
        column.addView(close)
        val scroll = ScrollView(context)
        scroll.addView(column)
        return scroll
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back leaves as Close does: popped alone, the news would leave the container empty.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                isEnabled = false
                leave()
            }
        })
    }

    private fun leave() {
        val activity = requireActivity() as MainActivity
        parentFragmentManager.popBackStackImmediate()
        // The start goes on as at the onboarding's end: the version marked seen, the opening screen, the city check.
        activity.finishOnboarding()
    }
}

/**
 * The news of the versions after [sinceVersion]: item i of R.array.whats_new tells what version
 * i + 1 brought. Empty when nothing is newer.
 */
fun newsSince(context: Context, sinceVersion: Int): List<String> {
    val news = context.resources.getStringArray(R.array.whats_new)
    return news.drop(sinceVersion.coerceAtLeast(0)).filter { it.isNotBlank() }
}
