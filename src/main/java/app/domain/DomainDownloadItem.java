/*
 * Immutable pair of a resolution label and a URL, with value equality over both fields.
 */
package app.domain;


public final class DomainDownloadItem {
    public final String resolution;
    public final String url;

    public DomainDownloadItem(String resolution, String url) {
        this.resolution = resolution;
        this.url = url;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DomainDownloadItem) {
                DomainDownloadItem item = (DomainDownloadItem) o;
                if (resolution.equals(item.resolution) && url.equals(item.url)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null, because equals and hashCode call methods on them. The hash
        // is 961 times the resolution hash plus the URL hash, so hashes 2 and 5 give 1927.
        int hash = resolution.hashCode() * 961;
        return url.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "DomainDownloadItem(resolution=" + resolution + ", volume=, url=" + url + ")";
    }
}
