/*
 * Maps a raw Android Gradle plugin version string onto one of the known major.minor constants.
 * Versions older than 3.1 are rejected with an exception, and anything unrecognized falls back to
 * VUNKNOWN with a warning. isEither then lets callers test a parsed value against several
 * constants at once.
 */
package com.dynatrace.tools.android;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * known Android Gradle plugin versions
 */
public enum AGPVersion {
    V3_1(3,1),
    V3_2(3,2),
    V3_3(3,3),
    V3_4(3,4),
    V3_5(3,5),
    V3_6(3,6),
    V4_0(4,0),
    V4_1(4,1),
    V4_2(4,2),
    V7_0(7,0),
    V7_1(7,1),
    V7_2(7,2),
    /**
     * determineAGPVersion compares every constant, this one included, so a raw version starting
     * with "99.99." also lands here through the exact-match loop rather than through the fallback.
     */
    VUNKNOWN(99, 99);

    private final int major;

    private final int minor;

    private static final Logger logger = LoggerFactory.getLogger("AGPVersion");

    /**
     * @param major the major Android-Gradle plugin version
     * @param minor the minor Android-Gradle plugin version
     */
    AGPVersion(final int major, final int minor) {
        this.major = major;
        this.minor = minor;
    }

    /**
     * parses Android Gradle plugin version
     *
     * @param rawAGPVersion full runtime Android Gradle plugin version representation
     * @return simplified AGPVersion
     */
    public static AGPVersion determineAGPVersion(String rawAGPVersion) {

        final AGPVersion firstValidVersion = V3_1;

        // Requires at least "major.minor." followed by anything, and matches() checks the whole
        // string. For example "7.2.1" gives 7 and 2, while "7.2" or "v7.2.1" fails to match and
        // ends as VUNKNOWN.
        final Pattern pattern = Pattern.compile("(\\d+)\\.(\\d+)\\..*");
        final Matcher versionMatcher = pattern.matcher(rawAGPVersion);
        versionMatcher.find();
        if (versionMatcher.matches()) {
            final int major = Integer.parseInt(versionMatcher.group(1));
            final int minor = Integer.parseInt(versionMatcher.group(2));

            // For example, 3.0.5 throws here. 3.1.0 passes and returns V3_1, and 8.0.0 passes this
            // floor check but finds no exact constant.
            if (major < firstValidVersion.major || (major == firstValidVersion.major && minor < firstValidVersion.minor)) {
                throw new RuntimeException(String.format("Your version of the Android Gradle Plugin is not supported. Make sure to use version " +
                        "%d.%d or above", firstValidVersion.major, firstValidVersion.minor));
            }

            // major and minor need an exact match
            for (AGPVersion version : AGPVersion.values()) {
                if (version.major == major && version.minor == minor) {
                    return version;
                }
            }
        }
        logger.warn("Unknown Android Gradle Plugin version \"" + rawAGPVersion + "\" detected");
        return VUNKNOWN;
    }

    /**
     * Enum constants are singletons, so identity comparison is sufficient; called with no
     * arguments, the method returns false.
     */
    public boolean isEither(AGPVersion... versions) {
        for (AGPVersion version : versions) {
            if (version == this) {
                return true;
            }
        }
        return false;
    }
}
