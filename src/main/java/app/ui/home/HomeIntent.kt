package app.ui.home

import app.errors.UiIntent

/** What the home page asks its view model to do. */
abstract class HomeIntent : UiIntent

/** The name the intent classes extend. */
typealias SeasonItemList = HomeIntent

/** Loads the selected tab's feed again (the retry of the error page). */
object HomeItemAction : HomeIntent()
