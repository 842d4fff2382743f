/*
 * Decodes a compact trie string of reversed domain labels into a map from domain to suffix type,
 * where delimiter characters mark where nodes end and what they mean. parse concatenates the
 * chunks and decodes one top-level node at a time. parseSegment handles one node and its children
 * recursively, using a deque of decoded labels to rebuild full domains.
 */
package domain.suffix;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Queues;
import com.google.thirdparty.publicsuffix.PublicSuffixType;

import app.core.LibraryCalls;

import java.util.Deque;

public abstract class PublicSuffixParser {
    public static final Joiner joiner = Joiner.on("");

    /**
     * Returns the number of characters consumed, including the closing delimiter. For example,
     * "moc!.elpmaxe??" maps "com" to the '!' type and "example.com" to the '?' type, and returns
     * 14.
     */
    public static int parseSegment(Deque deque, String source, int start, ImmutableMap.Builder map) {
        int length = source.length();
        char type = 0;
        int index = start;
        while (true) {
            if (index >= length) {
                break;
            }
            type = source.charAt(index);
            if (type == '&' || type == '?' || type == '!' || type == ':' || type == ',') {
                break;
            }
            index++;
        }
        // Pushing to the front lets the join put the deepest label first, as in "example."
        // followed by "com".
        deque.push(new StringBuilder(source.subSequence(start, index)).reverse());
        // The '&' delimiter adds no entry and only opens children.
        if (type == '!' || type == '?' || type == ':' || type == ',') {
            String domain = joiner.join(deque);
            if (domain.length() > 0) {
                map.put(domain, (PublicSuffixType) LibraryCalls.call(PublicSuffixType.class, "fromCode", type));
            }
        }
        int index2 = index + 1;
        // '?' and ',' end a node that has no children.
        if (type != '?' && type != ',') {
            while (index2 < length) {
                index2 += parseSegment(deque, source, index2, map);
                // Each node with children must be closed by '?' or ',' inside the string. Without
                // it, charAt reads past the end and throws.
                if (source.charAt(index2) == '?' || source.charAt(index2) == ',') {
                    index2++;
                    break;
                }
            }
        }
        // Removes this node's label so sibling nodes build their domains from the parent path.
        deque.pop();
        return index2 - start;
    }

    public static ImmutableMap parse(CharSequence... rules) {
        // Joining the chunks first allows one node's text to span chunk boundaries.
        String asciiPatterns = joiner.join(rules);
        ImmutableMap.Builder map = ImmutableMap.builder();
        int startIndex = 0;
        int patternLength = asciiPatterns.length();
        while (startIndex < patternLength) {
            startIndex += parseSegment(Queues.newArrayDeque(), asciiPatterns, startIndex, map);
        }
        // Throws if any domain was added twice.
        return map.buildOrThrow();
    }
}
