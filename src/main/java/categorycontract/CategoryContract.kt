package categorycontract

import app.category.BaseCategoryItem
import app.encoding2.PageState

/** The category page while its list loads. */
object LoadingState : PageState()

/** Loads the selected tab's list again. */
object ReloadIntent : BaseCategoryItem()
