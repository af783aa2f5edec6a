package unnamed

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.github.dorlaria.rouelibre.R

/** Navigation actions from the city proposal screen to its outcome screens. */
object CitySearchFragmentDirections {
    fun actionProposalNewFragmentToProposalResultedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_proposal_new_to_proposal_resulted)

    fun actionProposalNewFragmentToProposalFailedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_proposal_new_to_proposal_failed)
}
