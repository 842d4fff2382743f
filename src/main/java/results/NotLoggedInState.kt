package results

import app.encoding2.PageStateV2

/** The page needs a logged-in user and there is none. */
data object NotLoggedInState : PageStateV2()
