package com.norlavo.base.database;

/**
 * Held as a field by its callers, which call none of its members.
 */
public class Helper {
}
