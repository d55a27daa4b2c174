// Stand-in for Google's android.arch.lifecycle.MutableLiveData (see README).
// No lifecycle: an observer gets the value that is set, now and later.
package android.arch.lifecycle

class MutableLiveData<T> {
    private val observers = ArrayList<Observer<T>>()
    private var hasValue = false

    var value: T? = null
        set(value) {
            field = value
            hasValue = true
            observers.toList().forEach { it.onChanged(value) }
        }

    /**
     * owner is ignored here, so observers are never removed and get values in any lifecycle state,
     * unlike LiveData.
     */
    fun observe(owner: Any, observer: Observer<T>) {
        observers += observer
        if (hasValue) observer.onChanged(value)
    }
}
