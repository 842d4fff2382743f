/*
 * Holds one tag block of a title as Gson binds it from JSON, where each top-level field is a list
 * of small nested records found by the @SerializedName keys, plus one untyped field. Each nested
 * record is either a flat id/value pair or a wrapper around a bindings object whose inner class
 * carries the real payload, such as a rate, an age, a year or timing offsets. Every class here
 * except the Type enum gives value equality over all of its fields. Object fields are compared
 * with Kotlin's null-safe Intrinsics.areEqual and primitives are compared directly. Each such
 * class also has a 31-based hashCode in field order and a toString that names each field. Payloads
 * are reached by chaining getters, for example an element of getRate(), then
 * getBindings().getRate().
 */
package com.pelnomex.app.data.entity;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Tags{

    /**
     * Gson leaves a list field null when its key is absent from the JSON, so each list getter
     * below can return null as well as an empty list.
     */
    @SerializedName("imdb-rate")
    private List<Rate> rate;

    @SerializedName("pg")
    private List<AgeRestriction> ageRestriction;

    @SerializedName("time-info")
    private List<RunningTime> runningTime;

    @SerializedName("genre")
    private List<Genre> genre;

    @SerializedName("media")
    private List<Image> images;

    @SerializedName("production-year")
    private List<ProductionYear> productionYear;

    @SerializedName("crew")
    private List<Crew> crew;

    /**
     * Declared as Object, so Gson fills it with whatever the JSON holds: a map, list, string,
     * number or boolean. Equality and hashing then use that runtime type's own equals and
     * hashCode.
     */
    @SerializedName("free")
    private Object free;

    @SerializedName("online")
    private List<Online> online;

    @SerializedName("soon")
    private List<Soon> soon;

    @SerializedName("teaser")
    private List<Teaser> teaser;

    /**
     * Gson matches keys case-sensitively, so this capitalised key must stay exactly as written to
     * keep binding.
     */
    @SerializedName("DownloadLinks")
    private List<DownloadLinks> downloadLink;

    @SerializedName("country")
    private List<Country> country;

    /**
     * This key is a non-ASCII literal that must match the JSON key exactly, so the source file has
     * to be compiled with the encoding it was saved in.
     */
    @SerializedName("زبان فیلم")
    private List<MovieLang> movieLang;

    /**
     * Age entry that carries the age twice, once under bindings and once under fields. Only the
     * fields copy has a getter.
     */
    public static final class AgeRestriction{

        @SerializedName("bindings")
        private Bindings bindings;

        @SerializedName("fields")
        private Fields fields;

        public static final class Bindings{

            /**
             * Primitive int, so a missing age key leaves 0 rather than null.
             */
            @SerializedName("age")
            private int age;

            @Override
            public final String toString(){
                return "Bindings(age=" + age + ")";
            }

            @Override
            public final boolean equals(Object obj){
                if(this == obj)
                    return true;
                // instanceof is false for null, so equals(null) returns false without a separate
                // check.
                if(!(obj instanceof Bindings))
                    return false;
                Bindings age = (Bindings)obj;

                // The local named age holds the other Bindings object, not an int. The test is
                // plain int equality.
                return this.age == age.age;
            }

            @Override
            public final int hashCode(){
                // Integer.hashCode returns the value itself, so an age of 12 hashes to 12.
                return Integer.hashCode(this.age);
            }
        }

        public static final class Fields{

            @SerializedName("age")
            private int age;

            /**
             * Returns 0 when the JSON had no age under fields, which cannot be told apart from an
             * explicit 0.
             */
            public final int getAge(){
                return this.age;
            }

            @Override
            public final String toString(){
                return "Fields(age=" + age + ")";
            }

            @Override
            public final boolean equals(Object obj){
                if(this == obj)
                    return true;
                if(!(obj instanceof Fields))
                    return false;
                Fields age = (Fields)obj;

                return this.age == age.age;
            }

            @Override
            public final int hashCode(){
                return Integer.hashCode(this.age);
            }
        }

        /**
         * Null when the pg entry had no fields object.
         */
        public final Fields getFields(){
            return this.fields;
        }

        @Override
        public final boolean equals(Object obj){
            if(this == obj)
                return true;
            if(!(obj instanceof AgeRestriction))
                return false;
            AgeRestriction current = (AgeRestriction)obj;
            // areEqual returns true when both sides are null and otherwise calls equals on the
            // left side, so two entries both lacking bindings still pass this step.
            if(!Intrinsics.areEqual(this.bindings, current.bindings))
                return false;
            return Intrinsics.areEqual(this.fields, current.fields);
        }

        @Override
        public final int hashCode(){
            // Calls hashCode on both parts directly, so bindings and fields must both be non-null
            // before this object is hashed. With age 5 in each, the result is 5*31+5 = 160.
            return (this.bindings.hashCode() * 31) + this.fields.hashCode();
        }

        @Override
        public final String toString(){
            Bindings bindings = this.bindings;
            Fields fields = this.fields;
            return "AgeRestriction(bindings=" + bindings + ", fields=" + fields + ")";
        }
    }

    /**
     * Country entry as an id/value pair. Only value has a getter, while id takes part in equality,
     * hashing and the text form.
     */
    public static final class Country{

        @SerializedName("id")
        private String id;

        @SerializedName("value")
        private String value;

        @Override
        public final boolean equals(Object obj){
            if(this == obj)
                return true;
            if(!(obj instanceof Country))
                return false;
            Country current = (Country)obj;
            if(!Intrinsics.areEqual(this.id, current.id))
                return false;
            return Intrinsics.areEqual(this.value, current.value);
        }

        @Override
        public final int hashCode(){
            // Both strings must be non-null here. With id "a" (hash 97) and value "b" (hash 98),
            // the result is 97*31+98 = 3105.
            return (this.id.hashCode() * 31) + this.value.hashCode();
        }

        @Override
        public final String toString(){
            String id = this.id;
            String value = this.value;
            return "Country(id=" + id + ", value=" + value + ")";
        }

        /**
         * Null when the entry had no value key.
         */
        public final String getValue(){
            return this.value;
        }
    }

    /**
     * Media entry with an id, a value and a nested binding that holds the image string. None of
     * its fields has a getter in this class.
     */
    public static final class Image{

        @SerializedName("id")
        private String id;

        @SerializedName("value")
        private String value;

        @SerializedName("bindings")
        private ImageBindings bindings;

        public enum Type{
            IMAGE,
            BANNER,
            UNKNOWN
        }

        public static final class ImageBindings{

            /**
             * Bound from the JSON key image, not imageUrl.
             */
            @SerializedName("image")
            private String imageUrl;

            @Override
            public final boolean equals(Object obj){
                if(this == obj)
                    return true;
                if(!(obj instanceof ImageBindings))
                    return false;
                ImageBindings current = (ImageBindings)obj;
                // Compares only the image string, and two bindings whose strings are both null
                // count as equal.
                return Intrinsics.areEqual(this.imageUrl, current.imageUrl);
            }

            @Override
            public final int hashCode(){
                return this.imageUrl.hashCode();
            }

            @Override
            public final String toString(){
                String imageUrl = this.imageUrl;
                return "ImageBindings(imageUrl=" + imageUrl + ")";
            }
        }

        @Override
        public final boolean equals(Object obj){
            if(this == obj)
                return true;
            if(!(obj instanceof Image))
                return false;
            Image image = (Image)obj;
            if(!Intrinsics.areEqual(this.id, image.id))
                return false;
            if(!Intrinsics.areEqual(this.value, image.value))
                return false;
            return Intrinsics.areEqual(this.bindings, image.bindings);
        }

        @Override
        public final int hashCode(){
            // Folds the hashes as (id*31 + value)*31 + bindings, so all three must be non-null.
            // Swapping id and value generally changes the result.
            return ((this.id.hashCode() * 31) + this.value.hashCode()) * 31 + this.bindings.hashCode();
        }

        @Override
        public final String toString(){
            String id = this.id;
            String value = this.value;
            ImageBindings bindings = this.bindings;
            return "Image(id=" + id + ", value=" + value + ", bindings=" + bindings + ")";
        }
    }

    /**
     * Language entry reduced to its id, reached in Tags through the non-ASCII key.
     */
    public static final class MovieLang{

        @SerializedName("id")
        private String id;

        @Override
        public final String toString(){
            return "MovieLang(id=" + this.id + ")";
        }

        @Override
        public final boolean equals(Object obj){
            if(this == obj)
                return true;
            if(!(obj instanceof MovieLang))
                return false;
            MovieLang current = (MovieLang)obj;
            return Intrinsics.areEqual(this.id, current.id);
        }

        @Override
        public final int hashCode(){
            // id must be non-null to hash, even though equals accepts two null ids.
            return this.id.hashCode();
        }

        public final String getId(){
            return this.id;
        }
    }

    /**
     * Entry whose only payload is a ticket string inside bindings. Equality and hashing both
     * delegate to that Bindings.
     */
    public static final class Online{

        @SerializedName("bindings")
        private Bindings bindings;

        public static final class Bindings{

            @SerializedName("ticket")
            private String ticket;

            @Override
            public final String toString(){
                return "Bindings(ticket=" + this.ticket + ")";
            }

            @Override
            public final boolean equals(Object obj){
                if(this == obj)
                    return true;
                if(!(obj instanceof Bindings))
                    return false;
                Bindings current = (Bindings)obj;
                return Intrinsics.areEqual(this.ticket, current.ticket);
            }

            @Override
            public final int hashCode(){
                // ticket must be non-null for hashCode, while equals treats two null tickets as
                // equal.
                return this.ticket.hashCode();
            }
        }

        @Override
        public final boolean equals(Object obj){
            if(this == obj)
                return true;
            if(!(obj instanceof Online))
                return false;
            Online current = (Online)obj;
            return Intrinsics.areEqual(this.bindings, current.bindings);
        }

        @Override
        public final int hashCode(){
            return this.bindings.hashCode();
        }

        @Override
        public final String toString(){
            return "Online(bindings=" + this.bindings + ")";
        }
    }

    /**
     * Year entry whose year is kept as a String exactly as bound, with no number parsing in this
     * class.
     */
    public static final class ProductionYear{

        @SerializedName("bindings")
        private Bindings bindings;

        public static final class Bindings{

            @SerializedName("year")
            private String year;

            public final String getYear(){
                // Null when the bindings object had no year key.
                return this.year;
            }

            @Override
            public final String toString(){
                return "Bindings(year=" + this.year + ")";
            }

            @Override
            public final boolean equals(Object obj){
                if(this == obj)
                    return true;
                if(!(obj instanceof Bindings))
                    return false;
                Bindings current = (Bindings)obj;
                return Intrinsics.areEqual(this.year, current.year);
            }

            @Override
            public final int hashCode(){
                return this.year.hashCode();
            }
        }

        /**
         * Null when the entry has no bindings object, so getBindings().getYear() needs a null
         * check first.
         */
        public final Bindings getBindings(){
            return this.bindings;
        }

        @Override
        public final boolean equals(Object obj){
            if(this == obj)
                return true;
            if(!(obj instanceof ProductionYear))
                return false;
            ProductionYear current = (ProductionYear)obj;
            return Intrinsics.areEqual(this.bindings, current.bindings);
        }

        @Override
        public final int hashCode(){
            // Delegates to Bindings.hashCode, so bindings must be non-null.
            return this.bindings.hashCode();
        }

        @Override
        public final String toString(){
            return "ProductionYear(bindings=" + this.bindings + ")";
        }
    }

    /**
     * Rating entry. The float lives in Bindings and is read as getBindings().getRate().
     */
    public static final class Rate{

        @SerializedName("bindings")
        private Bindings bindings;

        public static final class Bindings{

            /**
             * Primitive float, so a missing rate key reads as 0.0.
             */
            @SerializedName("rate")
            private float rate;

            public final float getRate(){
                return this.rate;
            }

            @Override
            public final boolean equals(Object obj){
                if(this == obj)
                    return true;
                if(!(obj instanceof Bindings))
                    return false;
                Bindings current = (Bindings)obj;
                // Float.compare rather than == makes NaN equal to NaN and 0.0f unequal to -0.0f.
                // This matches Float.hashCode, so equal objects hash alike.
                return Float.compare(this.rate, current.rate) == 0;
            }

            @Override
            public final int hashCode(){
                return Float.hashCode(this.rate);
            }

            @Override
            public final String toString(){
                return "Bindings(rate=" + this.rate + ")";
            }
        }

        /**
         * Null when the rate entry has no bindings object.
         */
        public final Bindings getBindings(){
            return this.bindings;
        }

        @Override
        public final boolean equals(Object obj){
            if(this == obj)
                return true;
            if(!(obj instanceof Rate))
                return false;
            Rate current = (Rate)obj;
            return Intrinsics.areEqual(this.bindings, current.bindings);
        }

        @Override
        public final int hashCode(){
            return this.bindings.hashCode();
        }

        @Override
        public final String toString(){
            return "Rate(bindings=" + this.bindings + ")";
        }
    }

    public static final class RunningTime{

        @SerializedName("bindings")
        private Bindings bindings;

        public static final class Bindings{

            /**
             * Boxed Integer, so an absent key stays null instead of 0. The field order puts end
             * before start, but equals, hashCode and toString all handle start first.
             */
            @SerializedName("opening-end")
            private Integer openingEnd;

            @SerializedName("opening-start")
            private Integer openingStart;

            @SerializedName("closing-end")
            private Integer closingEnd;

            @SerializedName("closing-start")
            private Integer closingStart;

            /**
             * Bound from the JSON key duration and exposed as getRunningTime.
             */
            @SerializedName("duration")
            private String runningTime;

            @Override
            public final String toString(){
                Integer openingStart = this.openingStart;
                Integer openingEnd = this.openingEnd;
                Integer closingStart = this.closingStart;
                Integer closingEnd = this.closingEnd;
                String runningTime = this.runningTime;
                return "Bindings(openingStart=" + openingStart +
                                                ", openingEnd=" + openingEnd +
                                                ", closingStart=" + closingStart +
                                                ", closingEnd=" + closingEnd +
                                                ", runningTime=" + runningTime + ")";
            }

            @Override
            public final boolean equals(Object obj){
                if(this == obj)
                    return true;
                if(!(obj instanceof Bindings))
                    return false;
                Bindings current = (Bindings)obj;
                if(!Intrinsics.areEqual(this.openingStart, current.openingStart))
                    return false;
                if(!Intrinsics.areEqual(this.openingEnd, current.openingEnd))
                    return false;
                if(!Intrinsics.areEqual(this.closingStart, current.closingStart))
                    return false;
                if(!Intrinsics.areEqual(this.closingEnd, current.closingEnd))
                    return false;
                return Intrinsics.areEqual(this.runningTime, current.runningTime);
            }

            @Override
            public final int hashCode(){
                // Folds the four nullable offsets in the order openingStart, openingEnd,
                // closingStart, closingEnd, mapping null to 0. runningTime's hash is then added
                // with no final multiply, so runningTime must be non-null. With openingStart 1 and
                // the rest null, the total goes 31, 961, 29791, 923521, and the duration string's
                // hash is added last.
                int result = (this.openingStart == null ? 0 : this.openingStart.hashCode()) * 31;
                result = (result + (this.openingEnd == null ? 0 : this.openingEnd.hashCode())) * 31;
                result = (result + (this.closingStart == null ? 0 : this.closingStart.hashCode())) * 31;
                result = (result + (this.closingEnd == null ? 0 : this.closingEnd.hashCode())) * 31;
                return this.runningTime.hashCode() + result;
            }

            public final Integer getOpeningEnd(){
                // Null when the JSON has no opening-end key.
                return this.openingEnd;
            }

            public final Integer getOpeningStart(){
                return this.openingStart;
            }

            public final String getRunningTime(){
                // Returns the duration string as bound, without converting it to a number.
                return this.runningTime;
            }
        }

        public final Bindings getBindings(){
            return this.bindings;
        }

        @Override
        public final boolean equals(Object obj){
            if(this == obj)
                return true;
            if(!(obj instanceof RunningTime))
                return false;
            RunningTime current = (RunningTime)obj;
            // Nested Bindings equality decides the result, including null offsets on both sides.
            return Intrinsics.areEqual(this.bindings, current.bindings);
        }

        @Override
        public final int hashCode(){
            return this.bindings.hashCode();
        }

        @Override
        public final String toString(){
            return "RunningTime(bindings=" + this.bindings + ")";
        }
    }

    /**
     * Entry holding a single long inside bindings. No getter exposes it in this class.
     */
    public static final class Soon{

        @SerializedName("bindings")
        private Bindings bindings;

        public static final class Bindings{

            /**
             * Primitive long, so a missing key yields 0. Long.hashCode XORs the high and low 32
             * bits.
             */
            @SerializedName("release-date")
            private long releaseDate;

            @Override
            public final boolean equals(Object obj){
                if(this == obj)
                    return true;
                if(!(obj instanceof Bindings))
                    return false;
                Bindings current = (Bindings)obj;
                return this.releaseDate == current.releaseDate;
            }

            @Override
            public final int hashCode(){
                return Long.hashCode(this.releaseDate);
            }

            @Override
            public final String toString(){
                long releaseDate = this.releaseDate;
                return "Bindings(releaseDate=" + releaseDate + ")";
            }
        }

        @Override
        public final boolean equals(Object obj){
            if(this == obj)
                return true;
            if(!(obj instanceof Soon))
                return false;
            Soon current = (Soon)obj;
            return Intrinsics.areEqual(this.bindings, current.bindings);
        }

        @Override
        public final int hashCode(){
            return this.bindings.hashCode();
        }

        @Override
        public final String toString(){
            return "Soon(bindings=" + this.bindings + ")";
        }
    }

    /**
     * Entry whose bindings stay an untyped map, so any keys in that JSON object are kept without a
     * dedicated class.
     */
    public static final class Teaser{

        @SerializedName("id")
        private String id;

        /**
         * Gson fills this map with values of whatever JSON type they have. Map.equals compares
         * entry by entry, regardless of order.
         */
        @SerializedName("bindings")
        private Map<String, Object> bindings;

        @Override
        public final boolean equals(Object obj){
            if(this == obj)
                return true;
            if(!(obj instanceof Teaser))
                return false;
            Teaser current = (Teaser)obj;
            if(!Intrinsics.areEqual(this.id, current.id))
                return false;
            return Intrinsics.areEqual(this.bindings, current.bindings);
        }

        @Override
        public final int hashCode(){
            // id and bindings must be non-null. Map.hashCode sums its entries' hashes, so it is
            // also independent of order.
            return (this.id.hashCode() * 31) + this.bindings.hashCode();
        }

        @Override
        public final String toString(){
            String id = this.id;
            Map bindings = this.bindings;
            return "Teaser(id=" + id + ", bindings=" + bindings + ")";
        }
    }

    /**
     * Returns the bound list itself, not a copy, in JSON array order. Changes made through it
     * change this object's equality and hash.
     */
    public final List<Rate> getRate(){
        return this.rate;
    }

    public final List<RunningTime> getRunningTime(){
        return this.runningTime;
    }

    public final List<Genre> getGenre(){
        return this.genre;
    }

    public final List<ProductionYear> getProductionYear(){
        return this.productionYear;
    }

    public final List<Crew> getCrew(){
        return this.crew;
    }

    public final List<DownloadLinks> getDownloadLink(){
        return this.downloadLink;
    }

    public final List<Country> getCountry(){
        return this.country;
    }

    public final List<MovieLang> getMovieLang(){
        return this.movieLang;
    }

    public final List<AgeRestriction> getAgeRestriction(){
        // Null when the pg key was absent from the JSON.
        return this.ageRestriction;
    }

    /**
     * Compares all fourteen fields in declaration order and stops at the first difference. Lists
     * compare element by element through the nested classes' equals, and null matches only null.
     */
    @Override
    public final boolean equals(Object obj){
        if(this == obj)
            return true;
        if(!(obj instanceof Tags))
            return false;
        Tags current = (Tags)obj;
        if(!Intrinsics.areEqual(this.rate, current.rate))
            return false;
        if(!Intrinsics.areEqual(this.ageRestriction, current.ageRestriction))
            return false;
        if(!Intrinsics.areEqual(this.runningTime, current.runningTime))
            return false;
        if(!Intrinsics.areEqual(this.genre, current.genre))
            return false;
        if(!Intrinsics.areEqual(this.images, current.images))
            return false;
        if(!Intrinsics.areEqual(this.productionYear, current.productionYear))
            return false;
        if(!Intrinsics.areEqual(this.crew, current.crew))
            return false;
        // free uses its runtime type's equals, so two Gson-built maps with the same entries are
        // equal.
        if(!Intrinsics.areEqual(this.free, current.free))
            return false;
        if(!Intrinsics.areEqual(this.online, current.online))
            return false;
        if(!Intrinsics.areEqual(this.soon, current.soon))
            return false;
        if(!Intrinsics.areEqual(this.teaser, current.teaser))
            return false;
        if(!Intrinsics.areEqual(this.downloadLink, current.downloadLink))
            return false;
        if(!Intrinsics.areEqual(this.country, current.country))
            return false;
        return Intrinsics.areEqual(this.movieLang, current.movieLang);
    }

    @Override
    public final int hashCode(){
        // Each null field contributes 0, and each step multiplies the running total by 31 with
        // silent int overflow. A Tags whose only non-null field is movieLang hashes to that list's
        // own hash, because every earlier step stays 0.
        int result = (this.rate == null ? 0 : this.rate.hashCode()) * 31;
        result = (result + (this.ageRestriction == null ? 0 : this.ageRestriction.hashCode())) * 31;
        result = (result + (this.runningTime == null ? 0 : this.runningTime.hashCode())) * 31;
        result = (result + (this.genre == null ? 0 : this.genre.hashCode())) * 31;
        result = (result + (this.images == null ? 0 : this.images.hashCode())) * 31;
        result = (result + (this.productionYear == null ? 0 : this.productionYear.hashCode())) * 31;
        result = (result + (this.crew == null ? 0 : this.crew.hashCode())) * 31;
        result = (result + (this.free == null ? 0 : this.free.hashCode())) * 31;
        result = (result + (this.online == null ? 0 : this.online.hashCode())) * 31;
        result = (result + (this.soon == null ? 0 : this.soon.hashCode())) * 31;
        result = (result + (this.teaser == null ? 0 : this.teaser.hashCode())) * 31;
        result = (result + (this.downloadLink == null ? 0 : this.downloadLink.hashCode())) * 31;
        result = (result + (this.country == null ? 0 : this.country.hashCode())) * 31;
        // The last field is added without a trailing multiply by 31.
        return result + (this.movieLang == null ? 0 : this.movieLang.hashCode());
    }

    @Override
    public final String toString(){
        // Absent fields print as null and present ones through their nested toString. The images
        // field appears under the label images.
        List rate = this.rate;
        List ageRestriction = this.ageRestriction;
        List runningTime = this.runningTime;
        List genre = this.genre;
        List image = this.images;
        List productionYear = this.productionYear;
        List crew = this.crew;
        Object free = this.free;
        List online = this.online;
        List soon = this.soon;
        List teaser = this.teaser;
        List downloadLink = this.downloadLink;
        List country = this.country;
        List movieLang = this.movieLang;
        return "Tags(rate=" + rate +
                ", ageRestriction=" + ageRestriction +
                ", runningTime=" + runningTime +
                ", genre=" + genre +
                ", images=" + image +
                ", productionYear=" + productionYear +
                ", crew=" + crew +
                ", free=" + free +
                ", online=" + online +
                ", soon=" + soon +
                ", teaser=" + teaser +
                ", downloadLink=" + downloadLink +
                ", country=" + country +
                ", movieLang=" + movieLang + ")";
    }
}
