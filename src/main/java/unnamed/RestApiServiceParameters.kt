package unnamed

/** Settings for starting the REST client; it holds none. */
class RestApiServiceParameters
