package com.pelnomex.app.selvoro.comments

/** The name the Koin definition uses for CommentsVM. */
typealias CommentsViewModel = CommentsVM
