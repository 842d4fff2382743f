/*
 * Holds a user's name and mobile string as Gson binds them from the name and mobile keys, compared
 * by value.
 */
package com.pelnomex.app.data.entity;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class UserProfile{

    @SerializedName("name")
    private String name;

    @SerializedName("mobile")
    private String mobile;

    public final String getMobile(){
        return this.mobile;
    }

    public final String getName(){
        return this.name;
    }

    @Override
    public final boolean equals(Object obj){
        if(this == obj)
            return true;
        if(!(obj instanceof UserProfile))
            return false;
        UserProfile profile = (UserProfile)obj;
        if(!Intrinsics.areEqual(this.name, profile.name))
            return false;
        return Intrinsics.areEqual(this.mobile, profile.mobile);
    }

    @Override
    public final int hashCode(){
        // Both strings must be non-null. Name "a" and mobile "b" give 97*31+98 = 3105.
        return (this.name.hashCode() * 31) + this.mobile.hashCode();
    }

    @Override
    public final String toString(){
        String name = this.name;
        String mobile = this.mobile;
        return "UserProfile(name=" + name + ", mobile=" + mobile + ")";
    }
}
