package com.jk.libbase.http

/** The state of a request as a view model hands it to its screen. */
sealed class ResultResponse<out T> {
    object Loading : ResultResponse<Nothing>()
    data class Success<out T>(val data: T) : ResultResponse<T>()
    data class Error(val message: String?) : ResultResponse<Nothing>()
}
