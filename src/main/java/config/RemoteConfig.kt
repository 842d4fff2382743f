package config

/** The title page's name for downloads.StoragePermissionsImpl, which also holds the configured downloader. */
typealias RemoteConfig = downloads.StoragePermissionsImpl
