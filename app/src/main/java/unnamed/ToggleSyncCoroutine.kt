/*
 * Loads one stored setting for a ToggleHost and then binds it to the view. caseIndex 0 takes the
 * first value of the view model's mode flow, and any other case takes the first value of its
 * switch flow. The value goes into the host; then, if the binding is present, the matching control
 * is set, the host refreshes, and only after that is a change listener attached. owner keeps the
 * host across the suspension of Flows.first so the label-1 resume can write to it.
 */
package unnamed

import android.widget.TextView
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.materialswitch.MaterialSwitch
import io.github.dorlaria.rouelibre.R
import io.github.dorlaria.rouelibre.ui.ToggleRow

class ToggleSyncCoroutine(
    val host: ToggleHost,
    completion: CoroutineContinuation?,
    val caseIndex: Int,
) : CoroutineLambda(2, completion), BinaryFunction {
    var owner: ToggleHost? = null
    var label = 0

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as CoroutineContinuation?, p1) as ToggleSyncCoroutine).invokeSuspend(UnitValue.INSTANCE)

    override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation =
        ToggleSyncCoroutine(host, completion, caseIndex)

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val done = UnitValue.INSTANCE
        if (caseIndex == 0) {
            val target: ToggleHost?
            when (label) {
                0 -> {
                    ResultChecks.throwOnFailure(value)
                    val modeFlow = host.viewModel().modeFlow
                    owner = host
                    label = 1
                    value = Flows.first(modeFlow, this)
                    if (value === suspended) {
                        return suspended
                    }
                    target = host
                }
                1 -> {
                    target = owner
                    ResultChecks.throwOnFailure(value)
                }
                else -> {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // The value is stored on the host whether or not the binding is present.
            target!!.mode = value as BikeMode?
            val binding = host.binding
            if (binding != null) {
                val modeGroup: MaterialButtonToggleGroup = binding.modeGroup as ToggleRow
                // Button to check for the loaded mode.
                val buttonId = when (host.mode) {
                    null -> R.id.own_bike_mode_none
                    BikeMode.ONE -> R.id.own_bike_mode_one
                    BikeMode.TWO -> R.id.own_bike_mode_two
                }
                modeGroup.check(buttonId)
                host.refreshState()
                // The listener is added after the programmatic check, so it is not told about that
                // check.
                modeGroup.addOnButtonCheckedListener(ModeCheckedListener(0, host))
            }
            return done
        }

        val target: ToggleHost?
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(value)
                val switchFlow = host.viewModel().switchFlow
                owner = host
                label = 1
                value = Flows.first(switchFlow, this)
                if (value === suspended) {
                    return suspended
                }
                target = host
            }
            1 -> {
                target = owner
                ResultChecks.throwOnFailure(value)
            }
            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // switchState is read with !! below, so the flow's first value must be non-null whenever
        // the binding is present.
        target!!.switchState = value as Boolean?
        val binding = host.binding
        if (binding != null) {
            val switch = binding.enabledSwitch as MaterialSwitch
            switch.isChecked = host.switchState!!
            // binding is read again before the summary and refresh steps, which run only if it is
            // still present.
            val currentBinding = host.binding
            if (currentBinding != null) {
                (currentBinding.summaryText as TextView).setText(
                    if (host.switchState!!) {
                        R.string.own_bike_on_summary
                    } else {
                        R.string.own_bike_off_summary
                    },
                )
                host.refreshState()
                host.refreshDependents()
            }
            // Attached last, after isChecked was set, so the listener does not receive the initial
            // state.
            switch.setOnCheckedChangeListener(SwitchCheckedListener(1, host))
        }
        return done
    }
}
