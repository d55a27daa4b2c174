package com.yy.mobile

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** [post] hands an event to every subscriber of its type from [register]. */
class RxBus private constructor() {
    /**
     * Serialized so that posts from several threads reach subscribers one at a time. A subscriber
     * only gets events posted after it subscribes.
     */
    private val bus = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) = bus.onNext(event)

    fun <T> register(eventType: Class<T>): Observable<T> = bus.ofType(eventType)

    companion object {
        private val default = RxBus()

        @JvmStatic
        fun getDefault() = default
    }
}
