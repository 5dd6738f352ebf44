/*
 * Adds a domain and a second, separate name to BasePair, and includes both in equality, hashing
 * and the string form on top of the base name and value.
 */
package org.ixdetra;

import org.ixdetra.util.HashUtil;

/**
 * Its name field is separate from BasePair's. getName() returns the base name and getScopedName()
 * returns this one.
 */
public class ScopedPair extends BasePair {
    private String name;
    private String domain;

    public String getScopedName() {
        return this.name;
    }

    public String getDomain() {
        return this.domain;
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if(obj != null) {
            if(this == obj) {
                isEqual = true;
            } else if(super.equals(obj) && obj instanceof ScopedPair) {
                ScopedPair other = (ScopedPair)obj;
                isEqual = HashUtil.equal(this.name, other.name) && HashUtil.equal(this.domain, other.domain);
            }
        }

        return isEqual;
    }

    @Override
    public int hashCode() {
        // The base hash is extended with domain first and then the scoped name, so swapping those
        // two values changes the hash.
        int hash = HashUtil.hash(super.hashCode(), this.domain);
        hash = HashUtil.hash(hash, this.name);
        return hash;
    }

    @Override
    public String toString() {
        return (new StringBuffer(super.toString())).append("@").append(this.domain).append(".").append(this.name).toString();
    }

}
