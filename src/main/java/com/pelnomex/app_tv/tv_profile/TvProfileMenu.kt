/*
 * Declares five fixed constants, PROFILE through LOGOUT, ordered as written.
 */
package com.pelnomex.app_tv.tv_profile

enum class TvProfileMenu { PROFILE, HISTORY, FAQ, CONTACT, LOGOUT }
