package unnamed

/**
 * Outcome of a load or fetch: [SuccessResult] with its value or [FailureResult] with what went
 * wrong. Callers switch on the two cases.
 */
sealed interface LoadResult<out T>

/** Marks the results [CatalogueLoader] and [CatalogueParser] hand back. */
interface CatalogueResult

class SuccessResult<out T>(@JvmField val value: T) : LoadResult<T>, CatalogueResult {
    override fun equals(other: Any?): Boolean = other is SuccessResult<*> && other.value == value
    override fun hashCode(): Int = value?.hashCode() ?: 0
    override fun toString(): String = "Success(value=$value)"
}

class FailureResult(@JvmField val error: Any) : LoadResult<Nothing>, CatalogueResult {
    override fun equals(other: Any?): Boolean = other is FailureResult && other.error == error
    override fun hashCode(): Int = error.hashCode()
    override fun toString(): String = "Failure(error=$error)"
}

/** Why fetching the city catalogue failed. */
sealed interface CatalogueError

/** The server answered with a non-success HTTP status. */
data class HttpError(@JvmField val code: Int) : CatalogueError

/** The request timed out. */
object TimeoutError : CatalogueError {
    override fun toString(): String = "TimeoutError"
}

/** The network could not be reached or the connection broke. */
object NetworkError : CatalogueError {
    override fun toString(): String = "NetworkError"
}

/** A document (catalogue, city configuration) that could not be read, with the reason. */
data class ErrorMessage(@JvmField val message: String) : CatalogueError

/** Normalisation rules that could not be read, with the reason. */
data class RulesError(@JvmField val message: String)

/** A result of a type no branch expects. */
class UnexpectedResult(code: Int) : IllegalStateException("unexpected result (code $code)")

/** Outcome of a search request: the found value or the failure. */
sealed class RequestResult<out T> {
    data class Success<out T>(val value: T) : RequestResult<T>()
    data class Failure(val error: Any) : RequestResult<Nothing>()
}

/** Events a search sends to its screen. */
sealed class SearchEvent {
    data class Failed(val error: Any) : SearchEvent()
}

/** A search started without any query to run. */
object MissingQuery {
    override fun toString(): String = "MissingQuery"
}
