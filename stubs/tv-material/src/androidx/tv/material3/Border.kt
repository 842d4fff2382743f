// Stand-in for androidx.tv:tv-material (no registry serves it): only what this app calls, on compose material3.
package androidx.tv.material3

import androidx.compose.foundation.BorderStroke

/** A border drawn around a TV surface, e.g. when it has the focus. */
class Border(val border: BorderStroke)
