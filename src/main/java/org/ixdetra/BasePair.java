/*
 * Holds a name and value with equality, hashing and string form built from both fields through
 * HashUtil.
 */
package org.ixdetra;

import org.ixdetra.util.HashUtil;

public class BasePair implements Pair {
    private String name;
    private String value;

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if(obj != null) {
            if(this == obj) {
                isEqual = true;
            } else if(this.getClass().equals(obj.getClass())) {
                BasePair other = (BasePair)obj;
                isEqual = HashUtil.equal(this.name, other.name) && HashUtil.equal(this.value, other.value);
            }
        }

        return isEqual;
    }

    @Override
    public int hashCode() {
        // The hash is seeded with 17, then name and value are folded in that order.
        int hash = HashUtil.hash(17, this.name);
        hash = HashUtil.hash(hash, this.value);
        return hash;
    }

    @Override
    public String toString() {
        // For name "k" and value "v" this gives "k:v".
        return (new StringBuffer()).append(this.name).append(":").append(this.value == null?"null":this.value).toString();
    }

}
