package com.garvoRa.data.exception

/** A failure the server reported in its own words. */
class UnknownException(message: String?) : Exception(message)
