/*
 * Writes each emitted value into TvProfileViewModel's state, and kind picks the field: 0 sets the
 * login flag, 1 the user number, 2 the email, and any other value the name. Changes to the number
 * or the name rebuild the menu items from both values.
 */
package app.tvprofile.state

import com.pelnomex.app_tv.tv_profile.TvProfileViewModel
import kotlinx.coroutines.flow.FlowCollector

class TvProfileCollector(
    private val owner: TvProfileViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> owner.state.value = owner.state.value.copy(isLoggedIn = value as Boolean)
            1 -> {
                // A value of any other type makes this cast throw ClassCastException.
                val number = value as String
                val oldState = owner.state.value
                owner.state.value = oldState.copy(
                    userNumber = number,
                    menuItems = owner.getMenuItems(number, oldState.name),
                )
                // An empty number while logged in triggers fetchUserProfile, and a null or false
                // isLoggedIn skips the fetch.
                if (number.isEmpty() && owner.state.value.isLoggedIn == true) {
                    owner.fetchUserProfile()
                }
            }
            2 -> owner.state.value = owner.state.value.copy(email = value as String)
            else -> {
                val name = value as String
                val oldState = owner.state.value
                owner.state.value = oldState.copy(
                    name = name,
                    menuItems = owner.getMenuItems(oldState.userNumber, name),
                )
            }
        }
    }
}
