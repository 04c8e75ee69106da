package storage

/**
 * What a query reads: the columns (null for all), the filter and the optional clauses.
 */
class QueryParams(
    val columns: Array<String>?,
    val queryFilter: QueryFilter?,
    val groupBy: String? = null,
    val having: String? = null,
    val orderBy: String? = null,
    val limit: Int = -1
)
