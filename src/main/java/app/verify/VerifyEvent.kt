package app.verify

import app.errors.ActionIntent

/** One-shot events of the TV login's code step. */
abstract class VerifyEvent : ActionIntent
