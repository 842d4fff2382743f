package com.pelnomex.app.player.player.view.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import text.StringsKt;

public final class PersianTextView extends AppCompatTextView {

    public PersianTextView(Context context, AttributeSet attributeSet) {

        super(context, attributeSet, 0);
    }

    @Override
    public final void setText(CharSequence charSequence, TextView.BufferType bufferType) {

        // Every ASCII digit becomes its Persian form, so "12:05" shows as "۱۲:۰۵". The text is
        // turned into a plain String, so spans are dropped and null text shows as "null".
        super.setText(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(String.valueOf(charSequence), "0", "۰"), "1", "۱"), "2", "۲"), "3", "۳"), "4", "۴"), "5", "۵"), "6", "۶"), "7", "۷"), "8", "۸"), "9", "۹"), bufferType);
    }
}
