/*
 * Text view that turns every ASCII digit in text set on it into the matching Persian digit before
 * display.
 */
package com.pelnomex.app.player.player.view.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public final class PersianTextView extends AppCompatTextView {

    public PersianTextView(Context context, AttributeSet attributeSet) {

        super(context, attributeSet, 0);
    }

    @Override
    public final void setText(CharSequence charSequence, TextView.BufferType bufferType) {

        // String.valueOf makes null into the text "null", and any spans in styled input are lost
        // because a plain String is passed on.
        super.setText(String.valueOf(charSequence).replace("0", "۰").replace("1", "۱").replace("2", "۲").replace("3", "۳").replace("4", "۴").replace("5", "۵").replace("6", "۶").replace("7", "۷").replace("8", "۸").replace("9", "۹"), bufferType);
    }
}
