package callbacks

import rate.NavController2

/**
 * Answer to the rate-us dialog shown after a watched title, called with the title's id: the
 * primary action marks it rated, the secondary one only clears its pending prompt.
 */
class RatePromptAction(
    val rateRepository: NavController2,
    val isPrimaryAction: Boolean = true,
) : (String) -> Unit {
    override fun invoke(contentId: String) {
        if (isPrimaryAction) {
            rateRepository.markRated(contentId)
        } else {
            rateRepository.setRatingPromptPending(contentId, false)
        }
    }
}
