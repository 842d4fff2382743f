/*
 * Packs an index and two objects into a no-argument function whose behaviour depends on kind.
 * Kinds 0, 1 and 3 hand one list item or slide to a stored callback and return Unit. Kind 2 builds
 * an array of entry descriptors from an enum descriptor's element names, and kind 4 forwards to
 * Http2Connection.r. Any other kind returns ArgumentLists.of with the index and two strings. The
 * fields never change after construction, so each instance always runs the same branch.
 */
package app.toolbar;

import app.encoding2.ArgumentLists;

import app.ui.compose.RadioSelectionTypeData;
import app.ui.compose.SearchFilterItem;

import descriptors.Descriptor;
import descriptors.DescriptorKinds;

import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import home2.HomeSlide;

import serialization.DescriptorBuilders;

import serializers.EnumTypeDescriptor;
import serializers.GeneratedDescriptor;

import java.util.List;

import kotlin.Unit;
import kotlin.d;

import okhttp3.internal.http2.Http2Connection;

public final class ToolbarAction implements Function0 {
    // Selects which action invoke() runs
    public final int kind;
    /**
     * Item position for kinds 0, 1 and 3, element count for kind 2, and the first list argument in
     * the default branch.
     */
    public final int index;
    /**
     * Callback for kinds 0, 1 and 3, descriptor name prefix for kind 2, connection for kind 4, and
     * the second list argument otherwise.
     */
    public final Object target;
    public final Object data;

    /**
     * Stores the string in target and the object in data; kind 2 and the default branch read
     * target as a String.
     */
    public ToolbarAction(Object obj, int i, int i2, String str) {
        this.kind = i2;
        this.index = i;
        this.target = str;
        this.data = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Function1 callback = (Function1) this.target;
                SliderData sliderData = (SliderData) this.data;
                // get throws IndexOutOfBoundsException when index is outside the items list.
                callback.invoke(sliderData.items.get(this.index));
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 callback = (Function1) this.target;
                RadioSelectionTypeData selectionData = (RadioSelectionTypeData) this.data;
                callback.invoke(((SearchFilterItem) selectionData.items.get(this.index)).value);
                return Unit.INSTANCE;
            }
            case 2: {
                String name = (String) this.target;
                GeneratedDescriptor descriptor = (EnumTypeDescriptor) this.data;
                // The count comes from index and must not exceed the length of elementNames, or
                // the loop throws ArrayIndexOutOfBoundsException.
                int count = this.index;
                Descriptor[] elements = new Descriptor[count];
                for (int i = 0; i < count; i++) {
                    // Each entry is named as prefix, dot, element name, with no child descriptors;
                    // for example, name Color with element Red gives Color.Red.
                    elements[i] = DescriptorBuilders.build(name + "." + descriptor.elementNames[i],
                            DescriptorKinds.entryKind, new Descriptor[0]);
                }
                return elements;
            }
            case 3: {
                Function5 callback = (Function5) this.target;
                HomeSlide slide = (HomeSlide) this.data;
                // The callback gets the slide's id, title and image, then the stored index as the
                // position, then the slide itself.
                callback.invoke(slide.id, slide.title, slide.image, this.index, slide);
                return Unit.INSTANCE;
            }
            case 4:
                return Http2Connection.r((Http2Connection) this.target, this.index, (List) this.data);
            // The result list holds the index boxed as an Integer, then target and data as
            // strings, in that order.
            default: {
                Object[] args = new Object[3];
                String first = (String) this.target;
                String second = (String) this.data;
                args[0] = this.index;
                args[1] = first;
                args[2] = second;
                return ArgumentLists.of(args);
            }
        }
    }

    /**
     * Puts the first argument in target and the second in data; invoke casts target to Function1
     * for kinds 0 and 1 and to Function5 for kind 3.
     */
    public ToolbarAction(d function, Object obj, int i, int i2) {
        this.kind = i2;
        this.target = function;
        this.data = obj;
        this.index = i;
    }

    /**
     * Always kind 4, so invoke forwards the connection, index and list to Http2Connection.r.
     */
    public ToolbarAction(Http2Connection http2Connection, int i, List list) {
        this.kind = 4;
        this.target = http2Connection;
        this.index = i;
        this.data = list;
    }
}
