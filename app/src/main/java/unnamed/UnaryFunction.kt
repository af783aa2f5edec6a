package unnamed

/** A one-argument function, as the suspend lambdas with one parameter implement it. */
interface UnaryFunction : (Any?) -> Any?
