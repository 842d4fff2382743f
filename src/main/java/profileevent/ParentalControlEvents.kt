package profileevent

import app.profile.event.ItemEvent

/** Loads the parental-control age ratings again (the sheet's retry). */
data object OnLoadParentalControl : ItemEvent()

/** Confirms the selected age rating, which goes on to the login for the parental code. */
data object OnSelectParentalControl : ItemEvent()
