package unnamed

import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import com.google.android.material.sidesheet.SideSheetBehavior
import io.github.dorlaria.rouelibre.R

/*
 * Runnable that applies an int value to its target; the action selects the target and what is updated.
 */
class ViewUpdateRunnable(val widget: Any, val argument: Int, val action: Int) : Runnable {
    override fun run() {
        // The widget's type must match the action, or the cast throws ClassCastException. Actions
        // other than 0–2 fall through to InsetsFragment.
        when(action) {
            0 -> (widget as MaterialButton).iconSize = argument
            1 -> (widget as ValueTarget).applyValue(argument)
            2 -> (widget as SideSheetBehavior<*>).run {
                // The behavior settles its sheet at the state once it has a view.
                // The argument is the state to settle at (expanded, hidden, ...).
                state = argument
            }
            else -> (widget as InsetsFragment).run {
                // Does nothing once the binding is cleared.
                val binding = binding ?: return
                val marginView = binding.marginView
                val params = marginView.layoutParams as ViewGroup.MarginLayoutParams
                // Argument is added in pixels to the base dimension. For example, 16 px plus 24
                // gives 40.
                params.bottomMargin = resources.getDimensionPixelSize(R.dimen.inset_content_margin_bottom) + argument
                // The params are reassigned so the change takes effect.
                marginView.layoutParams = params
                val paddedView = binding.paddedView
                val bottom = resources.getDimensionPixelSize(R.dimen.inset_content_padding_bottom) + argument
                paddedView.setPadding(paddedView.paddingLeft, paddedView.paddingTop, paddedView.paddingRight, bottom)
            }
        }
    }
}
