package app.model

/** An item of the category detail list: a title card ([Content]) or a filter ([FilterBase]). */
abstract class ContentBase
