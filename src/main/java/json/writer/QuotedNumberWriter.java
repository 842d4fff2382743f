/*
 * Writes unsigned byte, short, int and long values as decimal text. It wraps them in quotes
 * through printQuoted when quoted is true and prints them bare otherwise. Each value is read as
 * unsigned, so negative bit patterns print as large positive numbers.
 */
package json.writer;

import composer.AppState;
import output.JsonSink;

public final class QuotedNumberWriter extends AppState {
    public final boolean quoted;

    public QuotedNumberWriter(JsonSink output, boolean quoted) {
        super(output, 2);
        this.quoted = quoted;
    }

    @Override
    public final void writeUnsignedByte(final byte byteValue) {
        if (this.quoted) {
            // Masking with 0xff turns byte -1 into 255.
            this.printQuoted(String.valueOf(byteValue & 0xff));
        } else {
            this.print(String.valueOf(byteValue & 0xff));
        }
    }

    @Override
    public final void writeUnsignedInt(final int intValue) {
        if (this.quoted) {
            // The mask widens the value to long first, so int -1 prints as 4294967295.
            this.printQuoted(Long.toString(intValue & 0xffffffffL, 10));
        } else {
            this.print(Long.toString(intValue & 0xffffffffL, 10));
        }
    }

    @Override
    public final void writeUnsignedLong(final long longValue) {
        // negative values are printed as their unsigned decimal form
        String text = "0";
        if (longValue != 0L) {
            if (longValue > 0L) {
                text = Long.toString(longValue, 10);
            } else {
                char[] digits = new char[64];
                int pos = 63;
                // An unsigned halving followed by division by 5 gives the unsigned value divided
                // by 10, and the subtraction below leaves the last digit. For -1 the unsigned
                // value is 18446744073709551615, the quotient is 1844674407370955161 and the last
                // digit is 5. The loop then prepends the quotient's digits.
                long quotient = (longValue >>> 1) / 5;
                long radix = 10;
                digits[63] = Character.forDigit((int) (longValue - quotient * radix), 10);
                for (; quotient > 0L; quotient /= radix) {
                    pos--;
                    digits[pos] = Character.forDigit((int) (quotient % radix), 10);
                }
                text = new String(digits, pos, 64 - pos);
            }
        }
        if (this.quoted) {
            this.printQuoted(text);
        } else {
            this.print(text);
        }
    }

    @Override
    public final void writeUnsignedShort(final short shortValue) {
        if (this.quoted) {
            this.printQuoted(String.valueOf(shortValue & 0xffff));
        } else {
            this.print(String.valueOf(shortValue & 0xffff));
        }
    }
}
