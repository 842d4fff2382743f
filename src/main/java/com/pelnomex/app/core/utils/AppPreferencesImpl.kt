package com.pelnomex.app.core.utils

/** The name the reporters use for PelnomexPreferencesImpl, which their Koin definitions pass. */
typealias AppPreferencesImpl = PelnomexPreferencesImpl
