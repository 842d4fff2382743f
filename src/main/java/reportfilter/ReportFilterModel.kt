/*
 * Immutable set of filter choices: genre, category and country lists, an age rate and type string,
 * a rating range, two nullable flags and a TV flag.
 */
package reportfilter

data class ReportFilterModel(
    val genres: List<String>,
    val categories: List<String>,
    val countries: List<String>,
    val selectedAgeRate: String,
    val selectedType: String,
    val rateFrom: Int,
    val rateTo: Int,
    val subtitle: Boolean?,
    val double: Boolean?,
    val isTv: Boolean
)
