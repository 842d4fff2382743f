package app.core

/**
 * Calls a library's own private function by its real name. The dispatcher classes hold merged
 * copies of some library lambdas whose bodies call such functions; javac and kotlinc refuse a
 * private call, so those lines go through here.
 */
object LibraryCalls {
    /** The static function [name] of [owner] with [args]. */
    @JvmStatic
    fun call(owner: Class<*>, name: String, vararg args: Any?): Any? = invoke(owner, null, name, args)

    /** The member function [name] of [target] (declared on [owner] or its supertypes) with [args]. */
    @JvmStatic
    fun callOn(owner: Class<*>, target: Any, name: String, vararg args: Any?): Any? = invoke(owner, target, name, args)

    private fun invoke(owner: Class<*>, target: Any?, name: String, args: Array<out Any?>): Any? {
        var type: Class<*>? = owner
        while (type != null) {
            type.declaredMethods.firstOrNull { it.name == name && it.parameterCount == args.size }?.let {
                it.isAccessible = true
                return it.invoke(target, *args)
            }
            type = type.superclass
        }
        throw NoSuchMethodException("${owner.name}.$name")
    }
}
