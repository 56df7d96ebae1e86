// Stand-in for Google Play services Tasks (not served by the registry): a task that is complete
// when it is made, and tells each listener at once.
package com.google.android.gms.tasks

class Task<T>(val result: T) {
    val isSuccessful: Boolean = true

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        listener.onComplete(this)
        return this
    }
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}
