package model

/** What the profile header shows: the stored name, phone number and email. */
data class ProfileHeaderData(
    val name: String,
    val phoneNumber: String,
    val email: String,
)
