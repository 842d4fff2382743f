package com.pelnomex.app.ui_home.usecase

class GetMovieUseCase {
}
