/*
 * Looks up the ViewModelStore lazily, calling the owner producer again on every invocation and
 * reading its store.
 */
package com.callanix.weather.ui.weather.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 描述: 天气详情页——ViewModelStore提供者
 */
class ViewModelStoreProducer(
    val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {

    override fun invoke() = ownerProducer().viewModelStore

}
