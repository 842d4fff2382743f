/*
 * An immutable holder for three strings, with equals, hashCode and toString built from those
 * fields.
 */
package app.parental.ui;

public final class HeaderData {
    public final String a;
    public final String b;
    public final String c;

    public HeaderData(String fullName, String number, String email) {
        this.a = fullName;
        this.b = number;
        this.c = email;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HeaderData)) {
            return false;
        }
        HeaderData headerData = (HeaderData) o;
        // Fields are compared with equals, so if this instance has a null field, comparing it
        // against another HeaderData throws NullPointerException.
        return this.a.equals(headerData.a) && this.b.equals(headerData.b) && this.c.equals(headerData.c);
    }

    @Override
    public final int hashCode() {
        // For example, field hashes 1, 2 and 3 give (1 * 31 + 2) * 961 + 3 = 31716. A null field
        // throws here as well.
        int partial = (this.a.hashCode() * 31 + this.b.hashCode()) * 961;
        return this.c.hashCode() + partial;
    }

    @Override
    public final String toString() {
        // The output has an empty profilePicture label between number and email, and no stored
        // value backs it.
        StringBuilder builder = new StringBuilder("HeaderData(fullName=").append(this.a).append(", number=").append(this.b).append(", profilePicture=, email=");
        return builder.append(this.c).append(")").toString();
    }
}
