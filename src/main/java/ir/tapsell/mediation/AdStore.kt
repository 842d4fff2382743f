package ir.tapsell.mediation

import ir.tapsell.mediation.ad.AdFillInfo

/** The filled ads waiting to be shown, by request id. */
class AdStore {
    val ads = LinkedHashMap<String, AdFillInfo>()
}
