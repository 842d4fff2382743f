package usecase

import categorydata.CategoryRepository
import javax.inject.Inject

/** Gives the TV category page its [repository] of categories and genres. */
class CategoryUseCase @Inject constructor(val repository: CategoryRepository)
