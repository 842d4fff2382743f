/*
 * Empty marker interface that only extends BaseMarker.
 */
package app.marker;

import markers.BaseMarker;

public interface CodecMarker extends BaseMarker {}
