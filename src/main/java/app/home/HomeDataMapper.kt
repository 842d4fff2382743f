/*
 * Function object that turns a list of home-section DTOs into sections, using the form of type
 * that HomeDataTypeMapper returns. Both kind branches run the same conversion.
 */
package app.home

import app.encoding2.toSections
import app.pelnomex.support.HomeDataTypeMapper
import com.pelnomex.app.api_pelnomex.home.model.HomeSectionDto
import com.pelnomex.app.domains.home.usecase.GetHomeDataUseCase.Type

class HomeDataMapper(
    private val type: Type,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Unchecked cast: a non-list argument throws ClassCastException, while wrong
                // element types surface only when the elements are read.
                val input = p1 as List<HomeSectionDto>
                return input.toSections(
                    HomeDataTypeMapper.map(type),
                )
            }

            else -> {
                val input = p1 as List<HomeSectionDto>
                return input.toSections(HomeDataTypeMapper.map(type))
            }
        }
    }
}
