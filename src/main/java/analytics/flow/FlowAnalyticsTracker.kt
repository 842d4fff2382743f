package analytics.flow

/** The analytics module's name for flowanalytics.FlowAnalyticsTracker. */
typealias FlowAnalyticsTracker = flowanalytics.FlowAnalyticsTracker
