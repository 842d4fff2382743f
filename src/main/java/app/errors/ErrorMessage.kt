package app.errors

/** The name some screens use for VMErrorMessage. */
typealias ErrorMessage = VMErrorMessage
