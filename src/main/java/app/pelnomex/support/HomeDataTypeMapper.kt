package app.pelnomex.support

import com.pelnomex.app.domains.home.model.HomeProgramType
import com.pelnomex.app.domains.home.usecase.GetHomeDataUseCase

/** The program type a home tab's programs default to. */
object HomeDataTypeMapper {
    fun map(type: GetHomeDataUseCase.Type): HomeProgramType = when (type) {
        GetHomeDataUseCase.Type.MOVIE -> HomeProgramType.MOVIE
        GetHomeDataUseCase.Type.SERIES -> HomeProgramType.SERIES
    }
}
