package config

/** The options of one waterfall entry; types without options of their own share one fixed value. */
interface ProfileState2
