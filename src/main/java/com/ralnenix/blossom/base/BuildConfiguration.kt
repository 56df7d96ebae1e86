package com.ralnenix.blossom.base

class BuildConfiguration(
  private val configClass: Class<*>
) {

  val isBetaVersion: Boolean = BuildConfig("IS_BETA_VERSION", false)

  val isReleaseVersion: Boolean = BuildConfig("IS_RELEASE_VERSION", true)

  val versionName: String = BuildConfig("VERSION_NAME", "unknown")

  val versionCode: Int = BuildConfig("VERSION_CODE", 0)

  val projectName: String = BuildConfig("PROJECT_NAME", "")

  private val explicitVersion = BuildConfig("GIT_VERSION", "unknown")

  /**
   * Uppercased so "debug" matches DEBUG; any other name throws IllegalArgumentException while the
   * object is constructed.
   */
  private val buildType =
      BuildType.valueOf(
          BuildConfig("BUILD_TYPE", "RELEASE").uppercase())

  // Reads a static field of the generated config class, falling back to the default when it is null
  @Suppress("UNCHECKED_CAST")
  fun <T> BuildConfig(fieldName: String, default: T): T {
    // A missing field throws NoSuchFieldException; the default covers only a field whose value is
    // null.
    return configClass.getDeclaredField(fieldName).get(null) as T? ?: default
  }

  enum class BuildType {
    ALPHA,
    BETA,
    DEBUG,
    MASTER,
    RELEASE,
  }
}
