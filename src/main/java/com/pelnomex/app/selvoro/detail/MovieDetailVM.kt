package com.pelnomex.app.selvoro.detail

/** The name the screen's effect and watch-progress pieces use for MovieDetailViewModel. */
typealias MovieDetailVM = MovieDetailViewModel
