package results

import app.encoding2.PageStateV2

/** The page's request is running. */
data object Loading : PageStateV2()
