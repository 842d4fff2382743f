/*
 * On first access, resolves the class names of AppCompatActivity and LifecycleComponent through
 * ClassNameCache and exposes a TypeKey for Fragment.
 */
package app.lifecycle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.keys.TypeKey
import app.reflect.ClassNameCache

object ComponentTypes {
    init {
        ClassNameCache.nameOf(AppCompatActivity::class)
        ClassNameCache.nameOf(LifecycleComponent::class)
    }

    val fragmentType = TypeKey(Fragment::class)
}
