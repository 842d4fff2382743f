/*
 * Acts in one of two roles, depending on what target is. As an RxJava CompletableObserver, it
 * treats target as a SubscriberHolder: subscriptions are added to its disposables, and completion
 * or error disposes them all before passing the signal on to downstream. As a
 * DeclarationDescriptorVisitor, it treats target as a DescriptorRendererImpl and appends each
 * descriptor's text to the StringBuilder by calling the matching renderer member. Each method
 * casts target on every call, so using a role whose type target lacks throws ClassCastException.
 */
package app.render.visitor

import app.support.SubscriberHolder
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyAccessorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.renderer.PropertyAccessorRenderingPolicy

class RenderingDescriptorVisitor(val target: Any) : CompletableObserver, DeclarationDescriptorVisitor<Unit, StringBuilder> {
    /**
     * Disposing first cancels every tracked subscription before downstream sees completion.
     * downstream must be non-null here, or the !! throws.
     */
    override fun onComplete() {
        (target as SubscriberHolder).disposables.dispose()
        (target as SubscriberHolder).downstream!!.onComplete()
    }

    override fun onError(e: Throwable) {
        (target as SubscriberHolder).disposables.dispose()
        (target as SubscriberHolder).downstream!!.onError(e)
    }

    /**
     * Kept in the holder's composite, so the dispose in onComplete or onError also cancels this
     * subscription.
     */
    override fun onSubscribe(d: Disposable) {
        (target as SubscriberHolder).disposables.add(d)
    }

    override fun visitClassDescriptor(descriptor: ClassDescriptor, data: StringBuilder) {
        (target as DescriptorRendererImpl).renderClass(descriptor, data)
    }

    override fun visitConstructorDescriptor(constructorDescriptor: ConstructorDescriptor, data: StringBuilder) {
        (target as DescriptorRendererImpl).renderConstructor(constructorDescriptor, data)
    }

    override fun visitFunctionDescriptor(descriptor: FunctionDescriptor, data: StringBuilder) {
        (target as DescriptorRendererImpl).renderFunction(descriptor, data)
    }

    /**
     * Module, type parameter and value parameter visits go through renderer members called with
     * fixed true arguments.
     */
    override fun visitModuleDeclaration(descriptor: ModuleDescriptor, data: StringBuilder) {
        (target as DescriptorRendererImpl).o(descriptor, data, true)
    }

    override fun visitPackageFragmentDescriptor(descriptor: PackageFragmentDescriptor, data: StringBuilder) {
        (target as DescriptorRendererImpl).renderPackageFragment(descriptor, data)
    }

    override fun visitPackageViewDescriptor(descriptor: PackageViewDescriptor, data: StringBuilder) {
        (target as DescriptorRendererImpl).renderPackageView(descriptor, data)
    }

    override fun visitPropertyDescriptor(descriptor: PropertyDescriptor, data: StringBuilder) {
        (target as DescriptorRendererImpl).renderProperty(descriptor, data)
    }

    override fun visitPropertyGetterDescriptor(descriptor: PropertyGetterDescriptor, data: StringBuilder) {
        // Getters and setters share renderAccessor; the keyword changes only the text written in
        // PRETTY mode.
        renderAccessor(descriptor, data, "getter")
    }

    override fun visitPropertySetterDescriptor(descriptor: PropertySetterDescriptor, data: StringBuilder) {
        renderAccessor(descriptor, data, "setter")
    }

    override fun visitReceiverParameterDescriptor(descriptor: ReceiverParameterDescriptor, data: StringBuilder) {
        // Needs no renderer: only the receiver's name is appended, so this visit works whatever
        // target is.
        data.append(descriptor.name)
    }

    override fun visitTypeAliasDescriptor(descriptor: TypeAliasDescriptor, data: StringBuilder) {
        (target as DescriptorRendererImpl).renderTypeAlias(descriptor, data)
    }

    override fun visitTypeParameterDescriptor(descriptor: TypeParameterDescriptor, data: StringBuilder) {
        (target as DescriptorRendererImpl).x(descriptor, data, true)
    }

    override fun visitValueParameterDescriptor(descriptor: ValueParameterDescriptor, data: StringBuilder) {
        (target as DescriptorRendererImpl).B(descriptor, true, data, true)
    }

    /**
     * Chooses the output from the renderer's accessor policy. With PRETTY and keyword "setter",
     * data gets the accessor modifiers, then "setter for ", then the full rendering of the owning
     * property. DEBUG renders the accessor as an ordinary function, and any other policy leaves
     * data unchanged.
     */
    fun renderAccessor(accessor: PropertyAccessorDescriptor, data: StringBuilder, keyword: String) {
        val renderer = target as DescriptorRendererImpl
        when (renderer.propertyAccessorRenderingPolicy) {
            PropertyAccessorRenderingPolicy.PRETTY -> {
                renderer.renderAccessorModifiers(accessor, data)
                data.append("$keyword for ")
                renderer.renderProperty(accessor.correspondingProperty, data)
            }
            PropertyAccessorRenderingPolicy.DEBUG -> renderer.renderFunction(accessor, data)
            else -> Unit
        }
    }

}
