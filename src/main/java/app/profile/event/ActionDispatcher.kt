/*
 * A single one-argument function whose behaviour is chosen by kind: each branch casts target and
 * input to the types it expects. Depending on the branch, it forwards a UI event, resumes a
 * continuation, or performs one step of Kotlin reflection type resolution. A kind paired with the
 * wrong target fails with ClassCastException. Branches 3, 4 and 5 return a result; all others
 * return Unit.
 */
package app.profile.event

import app.category.OnItemClick
import app.category.ui.CategoryItemData
import app.detail.composables.HorizontalListItemData
import com.pelnomex.app.ui_category.category.CategoryViewModel
import com.pelnomex.app.ui_profile.screens.profile.ProfileViewModel
import com.pelnomex.app.ui_profile.screens.profile.composable.ProfileType
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazySubstitutingClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleAwareClassDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import resolver.ResolverStrategy
import suspension.ResumableContinuation
import typeinfo.DefaultTypeSupplier

// One callback class serving several call sites; "kind" selects the behaviour.
class ActionDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val type = input as ProfileType
                (target as ProfileViewModel).onEvent(ProfileTypeSelected(type))
                return Unit
            }

            1 -> {
                // Passes the item's id, title and type to the three-argument callback held in
                // target.
                val item = input as HorizontalListItemData
                (target as (Any?, Any?, Any?) -> Any?).invoke(item.id, item.title, item.type)
                return Unit
            }

            2 -> {
                (target as ResumableContinuation).resumeWith(Result.success(Unit))
                return Unit
            }

            3 -> {
                // A missing name or a classifier that is not a class raises AssertionError instead
                // of returning null.
                val name = input as Name
                val contributedClassifier = (target as KotlinBuiltIns).builtInsPackageScope
                    .getContributedClassifier(name, NoLookupLocation.FROM_BUILTINS)
                if (contributedClassifier == null) {
                    throw AssertionError(
                        "Built-in class " + StandardNames.BUILT_INS_PACKAGE_FQ_NAME.child(name) + " is not found"
                    )
                }
                if (contributedClassifier !is ClassDescriptor) {
                    throw AssertionError("Must be a class descriptor " + name + ", but was " + contributedClassifier)
                }
                return contributedClassifier
            }

            4 -> {
                val refiner = input as KotlinTypeRefiner
                val supplier = target as DefaultTypeSupplier
                // With no refined descriptor, falls back to the lazy default type. Type aliases
                // expand with default projections. Module-aware classes build an unsubstituted
                // type from the refined constructor and scope, passing this dispatcher as the
                // refinement function.
                val descriptor = refiner.refineDescriptor(supplier.classDescriptor)
                return when (descriptor) {
                    null -> supplier.classDescriptor.lazyDefaultType.invoke() as SimpleType
                    is TypeAliasDescriptor -> KotlinTypeFactory.computeExpandedType(
                        descriptor,
                        TypeUtils.getDefaultTypeProjections(descriptor.typeConstructor.parameters)
                    )

                    is ModuleAwareClassDescriptor -> TypeUtils.makeUnsubstitutedType(
                        descriptor.typeConstructor.refine(refiner),
                        descriptor.getUnsubstitutedMemberScope(refiner),
                        this as (KotlinTypeRefiner) -> SimpleType
                    )

                    else -> descriptor.defaultType
                }
            }

            5 -> {
                // A null type comes back as null; otherwise it is substituted with INVARIANT
                // variance unless the isEmpty check holds.
                var type = input as SimpleType?
                val descriptor = target as LazySubstitutingClassDescriptor
                if (type != null) {
                    if (!descriptor.b.isEmpty()) {
                        type = descriptor.b().substitute(type, Variance.INVARIANT) as SimpleType
                    }
                }
                return type
            }

            6 -> {
                val descriptor = input as CallableMemberDescriptor
                (target as ResolverStrategy).errorReporter.reportCannotInferVisibility(descriptor)
                return Unit
            }

            else -> {
                // Any kind not listed above, including negative values, sends a category click
                // with the item's id and title.
                val item = input as CategoryItemData
                (target as CategoryViewModel).onEvent(OnItemClick(item.id, item.title))
                return Unit
            }
        }
    }
}
