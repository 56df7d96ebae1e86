/*
 * Turns accelerometer readings into shake callbacks. start stores the callback and registers for
 * sensor events. onSensorChanged measures total acceleration in units of gravity and fires the
 * callback when it crosses a threshold, at most once per 500 ms. stop clears the callback and
 * unregisters.
 */
package com.ralnenix.blossom.deals.ui.screens.game.shake

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector(context: Context) : SensorEventListener {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    private var onShakeAction: (() -> Unit)? = null
    private var shakeTimestamp: Long = 0
    private var isStarted = false

    override fun onSensorChanged(event: SensorEvent) {
        val (px, py, pz) = event.values
        val x = px / SensorManager.GRAVITY_EARTH
        val y = py / SensorManager.GRAVITY_EARTH
        val z = pz / SensorManager.GRAVITY_EARTH
        // This is the magnitude in g: a phone at rest reads about 1, while readings of (30, 0,
        // 9.81) give about 3.2 and count as a shake.
        val gForce = sqrt(x * x + y * y + z * z).toFloat()

        if (gForce > SHAKE_THRESHOLD_GRAVITY) {
            val now = System.currentTimeMillis()
            // ignore shake events too close to each other (500ms)
            if (shakeTimestamp + SHAKE_SLOP_TIME_MS > now) return

            shakeTimestamp = now
            onShakeAction?.invoke()
        }
    }

    fun start(onShakeAction: () -> Unit) {
        this.onShakeAction = onShakeAction
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
        isStarted = true
    }

    fun stop() {
        // The callback is cleared first, so any event still delivered reaches only the
        // null-checked invoke and does nothing.
        onShakeAction = null
        sensorManager.unregisterListener(this)
        isStarted = false
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        private const val SHAKE_THRESHOLD_GRAVITY = 2.7f
        private const val SHAKE_SLOP_TIME_MS = 500
    }
}
