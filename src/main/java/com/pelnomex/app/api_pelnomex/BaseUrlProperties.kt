package com.pelnomex.app.api_pelnomex

/** System properties that, when set, replace the backend base URL and the config URL given in the code (e.g. with a loopback server). */
const val API_BASE_PROPERTY = "pelnomex.api.base"
const val CONFIG_URL_PROPERTY = "pelnomex.config.url"
