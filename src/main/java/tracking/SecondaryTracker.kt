package tracking

/** The Koin definition's name for the title page's downloads.StoragePermissionsImpl. */
typealias SecondaryTracker = downloads.StoragePermissionsImpl
