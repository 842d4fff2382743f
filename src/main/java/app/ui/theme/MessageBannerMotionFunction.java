/*
 * Exposes one of four MessageBannerMotion offset functions as a Kotlin Function1 over an Integer,
 * bound to a fixed banner placement. The type picks the function: 0 is enterOffset, 1 is
 * enterOffsetThird, 2 is exitOffset, and any other value is exitOffsetThird.
 */
package app.ui.theme;

import com.pelnomex.app.core.compose.feedback.MessageBannerMotion;
import com.pelnomex.app.core.compose.feedback.MessageBannerPlacement;

import kotlin.jvm.functions.Function1;

public final class MessageBannerMotionFunction implements Function1 {
    public final int type;
    public final MessageBannerPlacement placement;

    public MessageBannerMotionFunction(MessageBannerPlacement messageBannerPlacement, int n) {
        this.type = n;
        this.placement = messageBannerPlacement;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing throws if the argument is null, and the cast throws if it is not an Integer.
        int intValue = (Integer) obj;
        switch (type) {
            case 0:
                return Integer.valueOf(MessageBannerMotion.enterOffset(placement, intValue));
            case 1:
                return Integer.valueOf(MessageBannerMotion.enterOffsetThird(placement, intValue));
            case 2:
                return Integer.valueOf(MessageBannerMotion.exitOffset(placement, intValue));
            default:
                return Integer.valueOf(MessageBannerMotion.exitOffsetThird(placement, intValue));
        }
    }
}
