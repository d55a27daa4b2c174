// Stand-in for Google's android.arch.lifecycle.ViewModelProviders (see README).
package android.arch.lifecycle

import android.app.Fragment
import java.util.WeakHashMap

object ViewModelProviders {
    /**
     * Unlike the library, models here are never cleared when the fragment is destroyed.
     */
    private val stores = WeakHashMap<Fragment, MutableMap<Class<*>, ViewModel>>()

    @JvmStatic
    fun of(fragment: Fragment) = ViewModelProvider(stores.getOrPut(fragment) { HashMap() })
}

class ViewModelProvider(private val store: MutableMap<Class<*>, ViewModel>) {
    fun <T : ViewModel> get(modelClass: Class<T>): T =
        modelClass.cast(store.getOrPut(modelClass) { modelClass.getDeclaredConstructor().newInstance() })
}
