package ir.dorravo

/** Stages of capturing the automation user id; VALUED once an id is known. */
enum class AutomationUserIdState {
    VALUED
}
