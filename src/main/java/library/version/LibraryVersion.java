/*
 * Immutable pair of a library name and a version string with value equality. The version must not
 * be null, while the name is stored without a check.
 */
package library.version;

import strings.StringBuilders;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String str, String str2) {
        this.libraryName = str;
        // A null version throws NullPointerException with the message Null version.
        if (str2 != null) {
            this.version = str2;
            return;
        }
        throw new NullPointerException("Null version");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            if (this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        hashCode = this.libraryName.hashCode();
        // The name hash is XORed with 1000003, multiplied by 1000003 and then XORed with the
        // version hash, so swapping the name and the version usually changes the result.
        return this.version.hashCode() ^ ((hashCode ^ 1000003) * 1000003);
    }

    @Override
    public final String toString() {
        return StringBuilders.appendClosing(
                new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="),
                this.version, "}");
    }
}
