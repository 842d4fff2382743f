/*
 * Pairs a token string with a user profile as Gson binds them from the token and userProfile keys,
 * and compares both by value.
 */
package com.pelnomex.app.data.entity;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Token{

    @SerializedName("token")
    private String token;

    @SerializedName("userProfile")
    private UserProfile userProfile;

    public final String getToken(){
        return this.token;
    }

    public final UserProfile getUserProfile(){
        return this.userProfile;
    }

    @Override
    public final boolean equals(Object obj){
        if(this == obj)
            return true;
        if(!(obj instanceof Token))
            return false;
        Token token = (Token)obj;
        // areEqual treats two null tokens as equal.
        if(!Intrinsics.areEqual(this.token, token.token))
            return false;
        return Intrinsics.areEqual(this.userProfile, token.userProfile);
    }

    @Override
    public final int hashCode(){
        // Both fields must be non-null to hash. The profile part comes from UserProfile.hashCode.
        return (this.token.hashCode() * 31) + this.userProfile.hashCode();
    }

    @Override
    public final String toString(){
        String token = this.token;
        UserProfile userProfile = this.userProfile;
        return "Token(token=" + token + ", userProfile=" + userProfile + ")";
    }
}
