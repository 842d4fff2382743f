package app.categorydetail.state

/** The user picked the item [id] named [name] on the category page. */
data class ItemSelected(val id: String, val name: String) : BaseAction()
