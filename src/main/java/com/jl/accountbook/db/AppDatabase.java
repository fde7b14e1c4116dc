/*
 * Holds the database version constant, set to 1, and nothing else.
 */
package com.jl.accountbook.db;

public class AppDatabase {

    public static final int VERSION = 1;
}
