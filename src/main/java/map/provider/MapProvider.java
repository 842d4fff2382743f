/*
 * Declares a single method, asMap, which returns a map with String keys and Object values.
 */
package map.provider;

import java.util.Map;

public interface MapProvider {
    Map<String, Object> asMap();
}
