package app.support

/** Base type of the errors a result.BaseResult carries (ErrorMessage, UnknownFailure). */
abstract class ApiError
