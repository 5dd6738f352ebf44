package com.norlavo.base.database;

/**
 * Held as a field by PersonViewFragment, which calls none of its members.
 */
public class JokeDao {
}
