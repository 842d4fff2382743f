/*
 * Enumerates two filter steps: the main step and country selection.
 */
package com.pelnomex.app.ui_category_detail.detail

enum class FilterStep { MAIN, COUNTRY_SELECTION }
