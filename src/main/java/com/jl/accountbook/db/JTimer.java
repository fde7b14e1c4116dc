/*
 * Plain database row with a numeric id and a text `timer` value.
 */
package com.jl.accountbook.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class JTimer extends BaseModel{
    public long id;
    public String timer;
}
