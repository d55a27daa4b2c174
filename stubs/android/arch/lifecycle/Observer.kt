// Stand-in for Google's android.arch.lifecycle.Observer (see README).
package android.arch.lifecycle

fun interface Observer<T> {
    fun onChanged(t: T?)
}
