/*
 * A load's state: loading, success holding data, or failure holding its throwable.
 */
package com.dalteza.fusionapplication.data.model

sealed class Resource<out T> {
    object Loading : Resource<Nothing>()
    data class Success<out T>(val data: T) : Resource<T>()
    data class Failure(val throwable: Throwable) : Resource<Nothing>()
}
