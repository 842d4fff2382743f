/*
 * Represents a person entry that Gson maps from JSON, with the name taken from the value key and
 * Crew's nested CrewFields and CrewBindings types for fields and bindings. Besides id and name, it
 * carries a flat list of CarouselEntry items and a list of DynamicContent carousels, each typed
 * over CarouselEntry. Only carousels, fields and name have getters, and equals, hashCode and
 * toString cover all six fields.
 */
package com.pelnomex.app.data.entity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Person {

    @SerializedName("bindings")
    private Crew.CrewBindings bindings;
    @SerializedName("carousels")
    private List<DynamicContent<CarouselEntry>> carousels;
    @SerializedName("fields")
    private Crew.CrewFields fields;
    @SerializedName("id")
    private String id;
    @SerializedName("items")
    private List<CarouselEntry> items;
    @SerializedName("value")
    private String name;

    public final List<DynamicContent<CarouselEntry>> getCarousels() {
        return this.carousels;
    }

    public final Crew.CrewFields getFields() {
        return this.fields;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final int hashCode() {
        // id, fields, bindings and carousels are dereferenced directly, so each must be non-null;
        // name and items are combined through the helpers, and carousels' hash is added last
        // without scaling.
        return this.carousels.hashCode() + androidx.compose.foundation.lazy.grid.a_2.e(this.items, (this.bindings.hashCode() + ((this.fields.hashCode() + androidx.compose.foundation.lazy.grid.a_2.d(this.name, this.id.hashCode() * 31, 31)) * 31)) * 31, 31);
    }

    @Override
    public final String toString() {
        String id = this.id;
        String name = this.name;
        Crew.CrewFields crewFields = this.fields;
        Crew.CrewBindings crewBindings = this.bindings;
        List<CarouselEntry> items = this.items;
        List<DynamicContent<CarouselEntry>> carousels = this.carousels;
        StringBuilder builder = androidx.compose.foundation.lazy.grid.a_2.w("Person(id=", id, ", name=", name, ", fields=");
        builder.append(crewFields);
        builder.append(", bindings=");
        builder.append(crewBindings);
        builder.append(", items=");
        builder.append(items);
        builder.append(", carousels=");
        builder.append(carousels);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Person)) {
            return false;
        }
        Person person = (Person) obj;
        // The two list fields compare with List.equals, so they match only when they hold equal
        // elements in the same order.
        return Intrinsics.areEqual(this.id, person.id) && Intrinsics.areEqual(this.name, person.name) && Intrinsics.areEqual(this.fields, person.fields) && Intrinsics.areEqual(this.bindings, person.bindings) && Intrinsics.areEqual(this.items, person.items) && Intrinsics.areEqual(this.carousels, person.carousels);
    }
}
