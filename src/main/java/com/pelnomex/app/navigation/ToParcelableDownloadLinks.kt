package com.pelnomex.app.navigation

import com.pelnomex.app.player_core.model.ParcelableDownloadLinks
import app.download.DownloadList
import support.LinkLabels

// Maps every download item to its own single-entry { label -> url } map.
fun toParcelableDownloadLinks(downloadList: DownloadList?): List<ParcelableDownloadLinks>? =
    downloadList?.items?.map {
        // A null list or null items yields null, not an empty list; a missing label still goes
        // through LinkLabels.label.
        ParcelableDownloadLinks(
            resolutionMap = mutableMapOf<String, String>().apply { put(LinkLabels.label(it.label), it.url) }
        )
    }
