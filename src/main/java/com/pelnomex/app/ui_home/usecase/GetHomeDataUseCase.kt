/*
 * Holds a Type enum that tells movie content apart from series content.
 */
package com.pelnomex.app.ui_home.usecase

class GetHomeDataUseCase {


    enum class Type {
        MOVIE, SERIES
    }
}
