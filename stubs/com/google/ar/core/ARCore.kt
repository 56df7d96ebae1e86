// Stand-in for ARCore (com.google.ar.core; not served by the registry, and a camera device's AR
// service): the members that the catalog scanner calls. A device is AR capable when it reports the
// AR camera feature; a session keeps its configuration (the augmented image database), and each
// camera frame that reaches it (Session.update, as the camera or a test hands it in) goes to its
// frame listener with the trackables that the frame updated.
package com.google.ar.core

import android.content.Context
import android.content.pm.PackageManager
import java.io.InputStream

class ArCoreApk private constructor() {
    enum class Availability(val isSupported: Boolean) {
        SUPPORTED_INSTALLED(true),
        UNSUPPORTED_DEVICE_NOT_CAPABLE(false),
    }

    fun checkAvailability(context: Context): Availability =
        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_AR)) {
            Availability.SUPPORTED_INSTALLED
        } else {
            Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE
        }

    companion object {
        private val instance = ArCoreApk()

        @JvmStatic
        fun getInstance() = instance
    }
}

enum class TrackingState { TRACKING, PAUSED, STOPPED }

interface Trackable {
    val trackingState: TrackingState
}

/** An image of the session's database that a frame found, by its name in the database. */
class AugmentedImage(
    val name: String,
    override val trackingState: TrackingState,
    val trackingMethod: TrackingMethod,
) : Trackable {
    enum class TrackingMethod { NOT_TRACKING, FULL_TRACKING, LAST_KNOWN_POSE }
}

/** The images a session looks for, as the image database's bytes hold them. */
class AugmentedImageDatabase(val session: Session, val bytes: ByteArray) {
    companion object {
        @JvmStatic
        fun deserialize(session: Session, inputStream: InputStream) = AugmentedImageDatabase(session, inputStream.readBytes())
    }
}

class Config(val session: Session) {
    var augmentedImageDatabase: AugmentedImageDatabase? = null
}

/** One camera frame and the trackables that changed in it. */
class Frame(private val updatedTrackables: Collection<Trackable>) {
    fun <T : Trackable> getUpdatedTrackables(type: Class<T>): Collection<T> = updatedTrackables.filterIsInstance(type)
}

class Session(val context: Context) {
    var config: Config? = null
        private set
    var frameListener: ((Frame) -> Unit)? = null

    fun configure(config: Config) {
        this.config = config
    }

    /** The camera's next [frame]: it reaches the session's listener, as ARCore's update loop hands it on. */
    fun update(frame: Frame): Frame = frame.also { frameListener?.invoke(it) }

    fun close() {
        frameListener = null
        open.remove(this)
    }

    init {
        open.add(this)
    }

    companion object {
        /** The sessions that are running now: the camera feeds each one. */
        val open = mutableListOf<Session>()
    }
}
