package com.dynatrace.tools.android;

/**
 * Provides access to version information.
 */
public final class Version {
    /**
     * version and fullVersion hold the same string, made of major, minor, revision and buildNumber
     * joined by dots. Keep all six in step when changing one.
     */
    private final static String version = "8.231.1.1004";

    private final static String fullVersion = "8.231.1.1004";

    private final static int major = 8;

    private final static int minor = 231;

    private final static int revision = 1;

    private final static int buildNumber = 1004;

    /**
     * Returns the full version including build info.
     *
     * @return the full version variable.
     */
    public static String getVersion() {
        return version;
    }

    /**
     * Returns the full version with additional version info.
     *
     * @return the full version variable.
     */
    public static String getFullVersion() {
        return fullVersion;
    }

    /**
     * Returns the major version.
     *
     * @return the major version.
     */
    public static int getMajor() {
        return major;
    }

    /**
     * Returns the minor version.
     *
     * @return the minor version.
     */
    public static int getMinor() {
        return minor;
    }

    /**
     * Returns the revision.
     *
     * @return the revision.
     */
    public static int getRevision() {
        return revision;
    }

    /**
     * Returns the build number.
     *
     * @return the build number.
     */
    public static int getBuildNumber() {
        return buildNumber;
    }
}
