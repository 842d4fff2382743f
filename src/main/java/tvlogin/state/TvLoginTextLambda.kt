/*
 * Turns a string callback into an OnLoginCompleted intent sent to the activity's view model.
 */
package tvlogin.state

import com.pelnomex.app.tvlogin.TvLoginActivity

class TvLoginTextLambda(  val activity: TvLoginActivity,
    val kind: Int) :
    Function1<String, Unit> {

    override fun invoke (
        it: String
    ) {
        return activity.viewModel.onIntent(OnLoginCompleted(it))
    }
}
