package ir.tapsell.mediation.ad.request

import com.google.android.gms.internal.pal.d3_2

class TimeoutNotifier(private val tracker: d3_2) :
    Function0<Unit> {
    override fun invoke() {
        // Every name in b is appended to a and then passed to c with a fixed timeout message and
        // an empty list.
        for (adapterName in tracker.b as ArrayList<String>) {
            (tracker.a as ArrayList<String>).add(adapterName)
            tracker.c(adapterName, "Tapsell timeout", listOf())
        }
    }
}
