package unnamed

/** Settings for starting the REST client; none are read yet. */
class RestApiServiceParameters
