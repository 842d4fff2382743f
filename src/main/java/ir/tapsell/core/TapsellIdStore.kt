/*
 * Exposes the stored user id as a property that reads and writes through UserIdDelegate.
 */
package ir.tapsell.core

import runtime.TapsellStorage as Storage
import runtime.UserIdDelegate

class TapsellIdStore(tapsellStorage: Storage) {
    val storage = UserIdDelegate(tapsellStorage)
    var id: String by storage
}
