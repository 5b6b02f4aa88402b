package com.rallarex.basecomponent.http.error

/**
 * A failed request: the server's res code and msg, or the code ExceptionHandler gives a local
 * failure.
 */
class ApiException(val code: Int, override val message: String?) : Exception(message)
