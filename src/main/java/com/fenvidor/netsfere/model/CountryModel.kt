/*
 * Holds one country entry as five nullable strings with value semantics: equals, hashCode and
 * toString all use the same five fields.
 */
package com.fenvidor.netsfere.model

class CountryModel(var code: String? = null, var countryName: String? = null, var cc: String? = null, var mcc: String? = null, var tc: String? = null) {

    /**
     * Two instances are equal only when every field matches, and two nulls count as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountryModel) return false

        if (code != other.code) return false
        if (countryName != other.countryName) return false
        if (cc != other.cc) return false
        if (mcc != other.mcc) return false
        if (tc != other.tc) return false

        return true
    }

    /**
     * Fields are folded in declaration order with multiplier 31, and a null field adds 0, so an
     * all-null model hashes to 0. The fields are var, so changing one after the object is used as
     * a hash key changes its hash.
     */
    override fun hashCode(): Int {
        var result = code?.hashCode() ?: 0
        result = 31 * result + (countryName?.hashCode() ?: 0)
        result = 31 * result + (cc?.hashCode() ?: 0)
        result = 31 * result + (mcc?.hashCode() ?: 0)
        result = 31 * result + (tc?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CountryModel(code=$code, countryName=$countryName, cc=$cc, mcc=$mcc, tc=$tc)"
    }
}
