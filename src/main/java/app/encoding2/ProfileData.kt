package app.encoding2

/** What a page shows: its content, the loading state or an error (see app.screen.state). */
abstract class ProfileData
