package com.jk.libbase.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable

/** Clears the screen's subscriptions when its lifecycle ends. */
class DDJKLifeCycleObserver(private val disposable: CompositeDisposable) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        disposable.clear()
    }
}
