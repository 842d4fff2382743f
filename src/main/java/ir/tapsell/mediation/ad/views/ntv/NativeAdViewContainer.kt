/*
 * A FrameLayout with no added behaviour that keeps the attributes it was inflated with in attrs.
 */
package ir.tapsell.mediation.ad.views.ntv

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class NativeAdViewContainer(context: Context, val attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0, 0) {
}
