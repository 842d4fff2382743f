package login

/**
 * The extras the login was opened with: [phone], [verificationCode], [email] and [extra] carry the
 * caller's MOVIE_ID, MOVIE_TITLE, ACTION and EPISODE_ID, [openType] its "type" (Profile, Program,
 * Playlist, ParentalControl) and [attempts] the selected age-rating code (-1 for none).
 */
class ReceiveArguments(
    @JvmField val phone: String,
    @JvmField val verificationCode: String,
    @JvmField val email: String,
    @JvmField val extra: String,
    @JvmField val openType: String,
    @JvmField val attempts: Int,
) : LoginIntent
