package app.login

import app.errors.ActionIntent

/** One-off actions of the login activity: [Instance] closes it. */
enum class LoginEvent : ActionIntent {
    Instance,
}
