package ir.dorravo.internal.network;

/**
 * The answer of the SDK config endpoint: a timestamp and the settings (times in milliseconds); a
 * setting the server leaves out keeps its default.
 */
public final class ServerConfigResponseModel {
    public Long timestamp;
    public Config config;

    public static final class Config {
        public Boolean sdkEnabled;
        public Integer maxEventAttributesCount;
        public Integer maxEventAttributesLength;
        public Long eventsPostThrottleTime;
        public Integer eventsPostTriggerCount;
        public Long sessionEndThreshold;
        public String sentryDSN;
        public Long configUpdateInterval;
    }
}
