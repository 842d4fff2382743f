/*
 * An immutable value holding two integer resource ids and two flags. equals compares all four
 * fields in order and stops at the first difference. hashCode folds them with the usual 31
 * multiplier, and toString prints all four.
 */
package app.ui.compose;

public final class SubtitleOptionData {
    public final int titleResId;
    public final int subtitleTitleResId;
    public final boolean hasSubtitle;
    public final boolean isDouble;

    public SubtitleOptionData(int titleResId, int subtitleTitleResId, boolean hasSubtitle, boolean isDouble) {
        this.titleResId = titleResId;
        this.subtitleTitleResId = subtitleTitleResId;
        this.hasSubtitle = hasSubtitle;
        this.isDouble = isDouble;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SubtitleOptionData) {
                if (this.titleResId != ((SubtitleOptionData) other).titleResId) {
                    return false;
                }
                if (this.subtitleTitleResId != ((SubtitleOptionData) other).subtitleTitleResId) {
                    return false;
                }
                if (this.hasSubtitle != ((SubtitleOptionData) other).hasSubtitle) {
                    return false;
                }
                if (this.isDouble != ((SubtitleOptionData) other).isDouble) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        int titleHash = Integer.hashCode(this.titleResId);
        // Example: ids 1 and 2 with true and false give ((1*31+2)*31+1231)*31+1237, which is
        // 2254*31+1237 = 71111.
        return ((titleHash * 31 + Integer.hashCode(this.subtitleTitleResId)) * 31 + Boolean.hashCode(this.hasSubtitle)) * 31 + Boolean.hashCode(this.isDouble);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();

        // The labels differ from the fields: titleResId prints as hasSubtitleTitle and
        // subtitleTitleResId prints as isDoubleTitle.
        sb.append("SubtitleOptionData(hasSubtitleTitle=");
        sb.append(this.titleResId);
        sb.append(", isDoubleTitle=");
        sb.append(this.subtitleTitleResId);
        sb.append(", hasSubtitle=");
        sb.append(this.hasSubtitle);
        sb.append(", isDouble=");
        sb.append(this.isDouble);
        sb.append(")");

        return sb.toString();
    }
}
