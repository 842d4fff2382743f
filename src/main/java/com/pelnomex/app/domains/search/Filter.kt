package com.pelnomex.app.domains.search

/** A filter value in a [SearchFilterModel] pair: an id in the first list, its title in the second. */
typealias Filter = String
