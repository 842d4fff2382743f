/*
 * Joins name/version entries into one space-separated string. The entries from the set given at
 * construction are joined once and kept. On each request, getVersionString appends the entries
 * currently held in the shared registry, using the same joinLibraries format.
 */
package library.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSet {
    public final String versionString;
    public final LibraryVersionRegistry versionInfo;

    public LibraryVersionSet(Set set, LibraryVersionRegistry registry) {
        this.versionString = joinLibraries(set);
        this.versionInfo = registry;
    }

    /**
     * Entries are written as name/version and separated by single spaces, with no trailing space.
     * For example, a with 1.0 and b with 2 give a/1.0 b/2. An empty set gives an empty string, and
     * the order follows the set's iterator.
     */
    public static String joinLibraries(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String getVersionString() {
        String str = this.versionString;
        LibraryVersionRegistry registry = this.versionInfo;
        Set libraries;
        // Wraps the registry's HashSet while holding its lock; an unmodifiable wrapper is a view,
        // so it still reflects the live set.
        synchronized ((HashSet) registry.libraryVersions) {
            libraries = Collections.unmodifiableSet((HashSet) registry.libraryVersions);
        }
        // With no registry entries the fixed string is returned alone, with no trailing space.
        if (libraries.isEmpty()) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(' ');
        Set libraries2;
        // The set is wrapped again under the lock before joining, so entries added between the two
        // reads are included.
        synchronized ((HashSet) registry.libraryVersions) {
            libraries2 = Collections.unmodifiableSet((HashSet) registry.libraryVersions);
        }
        sb.append(joinLibraries(libraries2));
        return sb.toString();
    }
}
