package login

/**
 * The number was sent: shows the code step for [phone] with the register token in [code];
 * [codeRequested] is true when the same number was sent before and its token is reused.
 */
class ShowVerification(
    @JvmField val phone: String,
    @JvmField val code: String,
    @JvmField val codeRequested: Boolean,
) : LoginIntent
