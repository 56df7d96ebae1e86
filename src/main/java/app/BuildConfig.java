package app;

public final class BuildConfig {
    public static final String APPLICATION_ID = "de.otto.lascana";
    public static final String BUILD_NUMBER = "10802";
    public static final String BUILD_TIME = "2025-07-09 15:32Z";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String GIT_SHA = "667de3d40";
    public static final String GIT_VERSION = "6.1.0-10802-667de3d40";
    public static final boolean IS_BETA_VERSION = false;
    public static final boolean IS_CRASHLYTICS_ENABLED = true;
    public static final boolean IS_LOGCAT_ENABLED = false;
    public static final boolean IS_RELEASE_VERSION = true;
    public static final String PROJECT_NAME = "LAS";
    public static final int VERSION_CODE = 10802;
    public static final String VERSION_NAME = "6.1.0";
}
