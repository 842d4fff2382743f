package ranges

/** A range of slider values. */
typealias ValueRange = ClosedFloatingPointRange<Float>
