package otp

/** An SMS the SMS Retriever delivered; [extracted] is its whole text. */
data class SmsModel(val extracted: String)
