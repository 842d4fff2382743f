/*
 * Immutable record of one NTP packet header: six small integer fields kept as bytes and six time
 * quantities held as doubles in seconds. The four timestamps count from the start of 1900, the NTP
 * epoch, so subtracting 2208988800 gives Unix epoch seconds. equals, hashCode and toString all
 * cover the twelve fields in declaration order, so two packets are equal only when every field
 * matches.
 */
package clock.sync;

public final class NtpPacket {
    public final byte warningLeapSecond;
    public final byte protocolVersion;
    public final byte protocolMode;
    public final byte stratum;
    /**
     * Holds a base-two exponent, not seconds: a value of 6 means 2^6 = 64 seconds.
     */
    public final byte maximumPollIntervalPowerOfTwo;
    /**
     * Also a base-two exponent, normally negative: -20 means 2^-20 seconds, about 0.95
     * microseconds.
     */
    public final byte precisionPowerOfTwo;
    public final double rootDelaySeconds;
    public final double rootDispersionSeconds;
    public final double referenceTimeSecondsSince1900;
    public final double originateTimeSecondsSince1900;
    public final double receiveTimeSecondsSince1900;
    public final double transmitTimeSecondsSince1900;

    /**
     * Stores each argument as given with no range checks, so callers must pass values that are
     * already decoded.
     */
    public NtpPacket(byte warningLeapSecond, byte protocolVersion, byte protocolMode, byte stratum, byte maximumPollIntervalPowerOfTwo, byte precisionPowerOfTwo, double rootDelaySeconds, double rootDispersionSeconds, double referenceTimeSecondsSince1900, double originateTimeSecondsSince1900, double receiveTimeSecondsSince1900, double transmitTimeSecondsSince1900) {
        this.warningLeapSecond = warningLeapSecond;
        this.protocolVersion = protocolVersion;
        this.protocolMode = protocolMode;
        this.stratum = stratum;
        this.maximumPollIntervalPowerOfTwo = maximumPollIntervalPowerOfTwo;
        this.precisionPowerOfTwo = precisionPowerOfTwo;
        this.rootDelaySeconds = rootDelaySeconds;
        this.rootDispersionSeconds = rootDispersionSeconds;
        this.referenceTimeSecondsSince1900 = referenceTimeSecondsSince1900;
        this.originateTimeSecondsSince1900 = originateTimeSecondsSince1900;
        this.receiveTimeSecondsSince1900 = receiveTimeSecondsSince1900;
        this.transmitTimeSecondsSince1900 = transmitTimeSecondsSince1900;
    }

    /**
     * Returns false at the first field that differs; the byte fields compare as signed values.
     */
    @Override  // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NtpPacket)) {
            return false;
        }
        NtpPacket ntpPacket = (NtpPacket) other;
        if (this.warningLeapSecond != ntpPacket.warningLeapSecond) {
            return false;
        }
        if (this.protocolVersion != ntpPacket.protocolVersion) {
            return false;
        }
        if (this.protocolMode != ntpPacket.protocolMode) {
            return false;
        }
        if (this.stratum != ntpPacket.stratum) {
            return false;
        }
        if (this.maximumPollIntervalPowerOfTwo != ntpPacket.maximumPollIntervalPowerOfTwo) {
            return false;
        }
        if (this.precisionPowerOfTwo != ntpPacket.precisionPowerOfTwo) {
            return false;
        }
        // Double.compare is used instead of != so that NaN equals NaN and 0.0 stays distinct from
        // -0.0. This matches Double.hashCode, so equal packets always hash alike.
        if (Double.compare(this.rootDelaySeconds, ntpPacket.rootDelaySeconds) != 0) {
            return false;
        }
        if (Double.compare(this.rootDispersionSeconds, ntpPacket.rootDispersionSeconds) != 0) {
            return false;
        }
        if (Double.compare(this.referenceTimeSecondsSince1900, ntpPacket.referenceTimeSecondsSince1900) != 0) {
            return false;
        }
        if (Double.compare(this.originateTimeSecondsSince1900, ntpPacket.originateTimeSecondsSince1900) != 0) {
            return false;
        }
        if (Double.compare(this.receiveTimeSecondsSince1900, ntpPacket.receiveTimeSecondsSince1900) != 0) {
            return false;
        }
        return Double.compare(this.transmitTimeSecondsSince1900, ntpPacket.transmitTimeSecondsSince1900) == 0;
    }

    @Override  // java.lang.Object
    public final int hashCode() {
        // Folds the fields left to right as h = h * 31 + hash(field), starting from
        // warningLeapSecond. Byte.hashCode is the signed byte value, and Double.hashCode(0.0) is
        // 0, so an all-zero packet hashes to 0. A stratum of 2 with every other field zero gives 2
        // * 31^8, wrapped to 32 bits.
        return Double.hashCode(this.transmitTimeSecondsSince1900) + ((Double.hashCode(this.receiveTimeSecondsSince1900) + ((Double.hashCode(this.originateTimeSecondsSince1900) + ((Double.hashCode(this.referenceTimeSecondsSince1900) + ((Double.hashCode(this.rootDispersionSeconds) + ((Double.hashCode(this.rootDelaySeconds) + ((Byte.hashCode(this.precisionPowerOfTwo) + ((Byte.hashCode(this.maximumPollIntervalPowerOfTwo) + ((Byte.hashCode(this.stratum) + ((Byte.hashCode(this.protocolMode) + ((Byte.hashCode(this.protocolVersion) + (Byte.hashCode(this.warningLeapSecond) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    /**
     * Prints each field as a name=value pair in declaration order. The bytes are widened to int,
     * so a byte holding -20 prints as -20.
     */
    @Override  // java.lang.Object
    public final String toString() {
        byte b = this.warningLeapSecond;
        byte b2 = this.protocolVersion;
        byte b3 = this.protocolMode;
        byte b4 = this.stratum;
        byte b5 = this.maximumPollIntervalPowerOfTwo;
        byte b6 = this.precisionPowerOfTwo;
        double d = this.rootDelaySeconds;
        double d2 = this.rootDispersionSeconds;
        double d3 = this.referenceTimeSecondsSince1900;
        double d4 = this.originateTimeSecondsSince1900;
        double d5 = this.receiveTimeSecondsSince1900;
        double d6 = this.transmitTimeSecondsSince1900;
        StringBuilder sb = new StringBuilder("NtpPacket(warningLeapSecond=");
        sb.append((int) b);
        sb.append(", protocolVersion=");
        sb.append((int) b2);
        sb.append(", protocolMode=");
        sb.append((int) b3);
        sb.append(", stratum=");
        sb.append((int) b4);
        sb.append(", maximumPollIntervalPowerOfTwo=");
        sb.append((int) b5);
        sb.append(", precisionPowerOfTwo=");
        sb.append((int) b6);
        sb.append(", rootDelaySeconds=");
        sb.append(d);
        sb.append(", rootDispersionSeconds=");
        sb.append(d2);
        sb.append(", referenceTimeSecondsSince1900=");
        sb.append(d3);
        sb.append(", originateTimeSecondsSince1900=");
        sb.append(d4);
        sb.append(", receiveTimeSecondsSince1900=");
        sb.append(d5);
        sb.append(", transmitTimeSecondsSince1900=");
        sb.append(d6);
        sb.append(")");
        return sb.toString();
    }

}
