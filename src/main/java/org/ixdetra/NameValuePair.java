/*
 * Holds a mutable, serializable name and value, both null when built with no arguments. Equality
 * and hash combine both fields through HashUtil, so two pairs with the same name and value compare
 * equal.
 */
package org.ixdetra;

import java.io.Serializable;

import org.ixdetra.util.HashUtil;

public class NameValuePair implements Serializable {
    private String name = null;
    private String value = null;

    public NameValuePair() {
        this(null, null);
    }

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if(obj != null) {
            if(this == obj) {
                isEqual = true;
            } else if(obj instanceof NameValuePair) {
                NameValuePair other = (NameValuePair)obj;
                isEqual = HashUtil.equal(this.name, other.name) && HashUtil.equal(this.value, other.value);
            }
        }

        return isEqual;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Both fields can change through setters, so changing a pair after it is placed in a
     * hash-based collection changes its hash and the collection may no longer find it.
     */
    @Override
    public int hashCode() {
        int hash = HashUtil.hash(17, this.name);
        hash = HashUtil.hash(hash, this.value);
        return hash;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // A pair with name "a" and a null value prints as "name=a, value=null".
        return (new StringBuffer()).append("name=").append(this.name).append(", ").append("value=").append(this.value).toString();
    }

}
