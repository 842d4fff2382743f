/*
 * Defines two support tabs, each pairing a title string resource with an icon drawable resource.
 */
package com.pelnomex.app.ui_profile.support;

import com.pelnomex.app.R;

public enum SupportViewState$Tab {
    CONTACT(R.string.contact_us, R.drawable.ic_calling),
    FAQ(R.string.faq, R.drawable.ic_faq);

    public final int iconRes;
    public final int titleRes;

    /**
     * Takes the title first and the icon second, the reverse of the field declaration order.
     */
    SupportViewState$Tab(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }
}
