package com.norlavo.base.database;

/** The main screen keeps one; it holds nothing yet. */
public class UserStore {
}
